package app.video.downloader.util

import android.app.Activity
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import video.studio.app.util.PathConstants
import java.io.File

object FileUtil {
    /** Stops a download when the download folder has no room left (under 10 MB). */
    @JvmStatic fun shouldStopDownload(activity: Activity): Boolean {
        val full = File(PathConstants.getDownloadDir()).usableSpace < 10L * 1024 * 1024
        if (full) Toast.makeText(activity, R.string.str_storage_full, Toast.LENGTH_SHORT).show()
        return full
    }
}
