package com.sysalor.aichat.bean.setting

/** A chat-bubble skin: its message and voice backgrounds, preview and name; vip skins need VIP. */
class BubbleBean(
    val id: Int,
    var textBubble: Int,
    val radioBubble: Int,
    val preview: Int,
    val nameRes: Int,
    var select: Boolean,
    val vip: Boolean
)

/** The backgrounds a chat screen draws its messages with. */
class SkinBean(
    var textLeftBubble: Int,
    var textRightBubble: Int,
    var radioLeftBubble: Int,
    var radioRightBubble: Int,
    var textSize: Int,
    var background: String?
)
