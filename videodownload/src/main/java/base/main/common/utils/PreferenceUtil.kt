/*
 * Reads and writes single values in prefs video_download_info.
 */
package base.main.common.utils

import android.content.Context

/** Values in prefs video_download_info, where ForInsApplication also reads them. */
object PreferenceUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)

    /**
     * Returns a value of any stored type in its string form, or null when the key is absent.
     */
    fun get(context: Context, key: String): String? = prefs(context).all[key]?.toString()

    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        // Ints are stored as ints, and every other value is stored as its string.
        if (value is Int) editor.putInt(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }
}
