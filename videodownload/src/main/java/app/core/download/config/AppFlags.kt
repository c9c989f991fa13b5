/*
 * Keeps the url_flag switch from prefs video_download_info in memory, loading it once per process.
 */
package app.core.download.config

import android.content.Context
import com.obsavel.maincomponent.app.VideoDownApplication

/** Switches kept in prefs video_download_info, read once. */
object AppFlags {
    var isUrlFlag = false
    private var loaded = false

    fun ensureLoaded() {
        // Once loaded, later changes to the pref are not read again.
        if (loaded) return
        isUrlFlag = VideoDownApplication.instance.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("url_flag", false)
        loaded = true
    }
}
