/*
 * Click listeners and a callback for the main screen. Each tab listener switches MainActivity to a
 * fixed page index from 0 to 3. LaunchDialogRunnable shows the VIP offer when it runs.
 * DownloadContinueCallback accepts both download outcomes and does nothing with them.
 */
package video.studio.app.mvvm.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import downloader.core.api.DownloadListener
import java.io.File
import vip.billing.common.pref.VipSharePreference
import video.studio.app.mvvm.ui.dialog.DownloadDialogHelper

class PlayTabListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.setCurrentPage(0)
}

class StoryTabListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.setCurrentPage(1)
}

class UrlTabListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.setCurrentPage(2)
}

class RecordTabListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.setCurrentPage(3)
}

/** After the first-launch disclaimer: the VIP offer, for users who are not VIP. */
class LaunchDialogRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        // Skips a finishing activity, because a posted runnable can run after the screen has
        // closed, and skips VIP users. The value 2 goes to the offer as its from argument.
        if (!activity.isFinishing && !VipSharePreference.isVip(activity)) {
            DownloadDialogHelper.showGoogleVipDialog(activity, 2)
        }
    }
}

/** Listener of the resumed downloads. */
class DownloadContinueCallback(val observer: Observer<*>) : DownloadListener {
    /**
     * Both callbacks are empty, and the observer passed in is not called here.
     */
    override fun onComplete(url: String, file: File) {}
    override fun onError(url: String, e: Exception?) {}
}
