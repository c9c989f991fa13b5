package app.video.downloader.data.prefs.local

import android.content.Context

object DownloadInfoPrefs {
    /** Whether the downloads screen was opened for a download before; it opens for the first one only. */
    @JvmStatic fun isDownloadInfoShown(context: Context): Boolean {
        val prefs = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
        val shown = prefs.getBoolean("download_info_shown", false)
        if (!shown) prefs.edit().putBoolean("download_info_shown", true).apply()
        return shown
    }
}
