/*
 * Serializable record of a placement's bl, des, name and type.
 */
package com.sysalor.aichat.bean.ad

import java.io.Serializable

data class AdPlacementBean(
    val bl: Int,
    val des: String,
    val name: String,
    val type: String,
) : Serializable
