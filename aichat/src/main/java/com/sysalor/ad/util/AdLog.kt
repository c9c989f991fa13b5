/*
 * Logcat wrappers for debug and error messages; a null error message is logged as empty.
 */
package com.sysalor.ad.util

import android.util.Log

fun adLog(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun adLogE(tag: String, msg: String?) {
    Log.e(tag, msg ?: "")
}
