/*
 * Formats Date values or epoch milliseconds by pattern in the device's default locale. Each call
 * makes its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.sysalor.aichat.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date texts of exported chats and their file names. */
object DateFormats {
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm"
    const val FILE_NAME_PATTERN = "yyyyMMdd_HHmmss"

    fun formatDay(date: Date) = formatDate(date, "yyyy-MM-dd")

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun formatMillis(millis: Long, pattern: String) = formatDate(Date(millis), pattern)
}
