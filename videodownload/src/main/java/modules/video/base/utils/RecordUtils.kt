package modules.video.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obsavel.maincomponent.app.VideoDownApplication

/** Opens an app's store page (when the app itself cannot be started). */
object AppLauncher {
    fun launch(context: Context, packageName: String) = context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** The links downloaded before (prefs video_download_info, download_history). */
object DownloadHistoryHelper {
    fun addHistory(url: String) {
        val prefs = VideoDownApplication.instance.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
        prefs.edit().putStringSet("download_history", prefs.getStringSet("download_history", emptySet())!! + url).apply()
    }
}
