package com.sysalor.common.util

/** Drops a second click on the same view within the interval. */
object ClickUtil {
    private var lastId: Int? = null
    private var lastTime = 0L

    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(id: Int?, interval: Long = 500L): Boolean {
        val now = System.currentTimeMillis()
        val fast = id == lastId && now - lastTime < interval
        lastId = id
        lastTime = now
        return fast
    }
}
