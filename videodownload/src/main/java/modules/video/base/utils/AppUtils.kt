package modules.video.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import shared.app.core.database.DatabaseManager

object AppLauncher {
    /** An app that is not installed: its store page. */
    fun launch(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            Toast.makeText(context, R.string.str_no_store, Toast.LENGTH_SHORT).show()
        }
    }
}

object DownloadHistoryHelper {
    /** The record of a finished download is marked done. */
    fun addHistory(url: String?) = DatabaseManager.execute("UPDATE file_info SET download_type = 1 WHERE download_url = ?", arrayOf(url))
}
