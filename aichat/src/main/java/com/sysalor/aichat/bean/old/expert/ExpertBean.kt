package com.sysalor.aichat.bean.old.expert

import java.io.Serializable

/**
 * An AI expert: its id, its name, the system prompt it answers with, and its banner card (a
 * description, a static picture, and an animation as a raw resource or a zipped Lottie file).
 */
data class ExpertBean(
    var id: Int = 0,
    var name: String? = null,
    var system: String? = null,
    var describe: String? = null,
    var staticImageUri: String? = null,
    var imageUri: String? = null,
    var imageRes: Int = 0
) : Serializable
