/*
 * Serializable record with the same four fields as AdPlacementBean.
 */
package com.sysalor.aichat.bean.ad

import java.io.Serializable

data class DetailBean(
    val bl: Int,
    val des: String,
    val name: String,
    val type: String,
) : Serializable
