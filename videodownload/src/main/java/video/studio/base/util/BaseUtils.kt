/*
 * Preference and toast helpers, each taking its context on every call.
 */
package video.studio.base.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Values in prefs video_download_info, where MainActivity also reads them. */
object MyPreferenceUtilTwoImpl {
    private fun prefs(context: Context) = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
    /**
     * A missing key returns "", not null, even though the return type allows null.
     */
    @JvmStatic fun getStringValue(context: Context, key: String): String? = prefs(context).getString(key, "")
    /**
     * apply makes the value visible to reads in this process at once but writes it to disk later.
     */
    @JvmStatic fun saveStringValue(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
    @JvmStatic fun saveIntValue(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
}

object ToastHelper {
    /**
     * A null context is ignored without any message.
     */
    @JvmStatic fun show(context: Context?, text: String, duration: Int) {
        if (context != null) Toast.makeText(context, text, duration).show()
    }
    @JvmStatic fun show(fragment: Fragment, @StringRes text: Int, duration: Int) {
        // A fragment that is not attached to a context shows nothing.
        fragment.context?.let { Toast.makeText(it, text, duration).show() }
    }
}
