/*
 * Writes the throwable to logcat at error level under the tag "Crashlytics".
 */
package com.sysalor.router.service.crashlytics.wrap

import android.util.Log

/** Reports a caught crash. */
object CrashlyticsServiceWrap {
    fun uploadException(e: Throwable) {
        Log.e("Crashlytics", "uploadException", e)
    }
}
