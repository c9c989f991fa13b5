/*
 * Writes billing debug messages to logcat under the tag "billing".
 */
package billing

import android.util.Log

object DebugLogger {
    fun log(msg: String) {
        Log.d("billing", msg)
    }
}
