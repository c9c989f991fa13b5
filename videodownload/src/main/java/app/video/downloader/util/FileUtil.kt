package app.video.downloader.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import video.studio.app.mvvm.ui.dialog.DownloadDialogHelper
import vip.billing.common.pref.VipSharePreference

object FileUtil {
    /** Downloads free of charge; each rewarded ad adds StringUtils.REWARD_TIMES to pref reward_times. */
    const val FREE_TIMES = 3

    /** Stops a download past the free and rewarded count (pref download_success_count) unless the user is VIP, and offers VIP. */
    @JvmStatic fun shouldStopDownload(activity: Activity): Boolean {
        val prefs = activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
        val stop = !VipSharePreference.isVip(activity) &&
            prefs.getInt("download_success_count", 0) >= FREE_TIMES + prefs.getInt("reward_times", 0)
        if (stop) {
            Toast.makeText(activity, R.string.str_download_quota, Toast.LENGTH_LONG).show()
            DownloadDialogHelper.showGoogleVipDialog(activity, 2)
        }
        return stop
    }
}
