/*
 * Checks connectivity through the deprecated activeNetworkInfo. No active network counts as
 * unavailable.
 */
package com.sysalor.common.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
