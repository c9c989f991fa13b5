package com.sysalor.librecommend.bean

import androidx.annotation.IntDef

/** One of the maker's apps to recommend. */
class RecommendAppBean {
    var packageName = ""
    var appName = ""
    var appIcon = ""
    var appDes = ""
    var webLinkUrl = ""
    var shareIcon = ""

    override fun toString() = "$appName($packageName)"
}

/** 1: the first app not installed, 2: all apps, 3: all apps not installed. */
@IntDef(1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class RecommendType
