package com.sysalor.aichat.mvvm.model.bean.chat

/** One point of the voice chat's intro. */
data class ChatVoiceIntroBean(val title: String, val des: String, val icon: Int)
