/*
 * Reads the current screen width in pixels and the display density from resources.
 */
package com.sysalor.ad.util

import android.content.Context

object DensityUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getDensity(context: Context): Float = context.resources.displayMetrics.density
}
