package com.sysalor.aichatnew.mvvm.model.bean.chat

/** The voice chat's settings from the remote config: its prompt, voice model and tone, and switch. */
class ChatVoiceConfigBean(
    val voiceSwitch: String = "0",
    val voiceSystem: String = "",
    val voiceModel: String = "",
    val voiceToneModel: String = "",
    val voiceTone: String = ""
)
