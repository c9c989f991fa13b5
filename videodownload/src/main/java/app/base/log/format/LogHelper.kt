/*
 * Writes debug log lines, with an optional source put before the message, and joins two strings.
 */
package app.base.log.format

import android.util.Log

object LogHelper {
    @JvmStatic @JvmOverloads fun log(tag: String, message: String, source: String = "") = Log.d(tag, source + message)
    @JvmStatic fun join(a: String, b: String) = a + b
}
