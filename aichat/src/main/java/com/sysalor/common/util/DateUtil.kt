/*
 * Formats epoch-millisecond times with SimpleDateFormat in the default locale.
 */
package com.sysalor.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getDate(): String = formatDate(System.currentTimeMillis(), "yyyy-MM-dd")

    /**
     * A new formatter is made on each call, so threads share no formatter state.
     */
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
