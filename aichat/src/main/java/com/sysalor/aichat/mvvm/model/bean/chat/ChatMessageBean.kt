package com.sysalor.aichat.mvvm.model.bean.chat

import java.io.Serializable

/** A message as the chat screen shows it and hands to SendMsgService. */
class ChatMessageBean : Serializable {
    var msgId = 0L
    var expertId = 0
    var msgType = 0
    var msgContent = ""
    var msgFilePath: String? = null
    var msgStatus = 0
    var time = 0L
    /** 1: the AI's message, 2: the user's. */
    var itemType = 2
}
