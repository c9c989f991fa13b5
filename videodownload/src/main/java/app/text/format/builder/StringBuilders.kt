/*
 * Writes a debug log line and joins two strings.
 */
package app.text.format.builder

import android.util.Log

object StringBuilders {
    @JvmStatic fun append(tag: String, message: String) = Log.d(tag, message)
    @JvmStatic fun join(a: String, b: String) = a + b
}
