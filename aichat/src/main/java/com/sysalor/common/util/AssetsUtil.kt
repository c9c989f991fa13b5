package com.sysalor.common.util

import android.content.Context

object AssetsUtil {
    /** The text of an asset file. */
    @JvmStatic
    fun getAssetsFile(context: Context, path: String): String = context.assets.open(path).bufferedReader().use { it.readText() }
}
