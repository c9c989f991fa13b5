package logging

import android.util.Log

/** The app's debug log; a format with args is filled in first. */
object AppLogger {
    fun log(format: String, vararg args: Any?) {
        Log.d("AppLogger", if (args.isEmpty()) format else String.format(format, *args))
    }
}
