package unnamed

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R

/** Closes a loading dialog still showing after the wait, telling that it timed out. */
class LoadingTimeoutRunnable(val mode: Int, val dialog: Dialog, val activity: Activity) : Runnable {
    override fun run() {
        if (dialog.isShowing && !activity.isFinishing) {
            dialog.dismiss()
            Toast.makeText(activity, R.string.str_loading_out_time, Toast.LENGTH_SHORT).show()
        }
    }
}
