package com.sysalor.aichat.mvvm.model.bean.home

import com.sysalor.aichat.bean.old.expert.ExpertBean
import java.io.Serializable

/**
 * One AI tool of the store, or a list row (itemType 9: a category header, 8: the VIP banner).
 * system is the tool's prompt; styleInt its style.
 */
data class ToolsDetailBean(
    val themePackageDescription: String = "",
    val sort: String = "",
    val themeId: String = "",
    val themeTitle: String = "",
    val themeDescription: String = "",
    val themeDescription2: String = "",
    val themeImage2: String = "",
    val themeAdLock: Int = 0,
    val color: String? = null,
    val style: String = "0",
    val system: String = "",
    val styleInt: Int = 0,
    val isGPT4: Boolean = false,
    val itemType: Int = 0
) : Serializable

/** A store category and its tools. */
data class ToolsBean(
    val title: String,
    val themePackageDescription: String,
    val themePackageId: String,
    val isNMore: Boolean,
    val data: List<ToolsDetailBean>?
)

/** A store row of up to three experts. */
data class StoreExpertsBean(val first: ExpertBean, val second: ExpertBean?, val third: ExpertBean?)

/** A store row of up to two recommended tools. */
data class StoreRecommendBean(val first: ToolsDetailBean, val second: ToolsDetailBean?)
