package com.sysalor.librecommend.analytics

/** Where the library reports its events; the app hands in its own analytics. */
fun interface IAnalytics {
    fun analysis(event: String)
}
