/*
 * Runnables that close a login loading dialog after a wait, and the two buttons of a dialog shown
 * on the login screen.
 */
package app.video.download.screen.login.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity
import org.greenrobot.eventbus.EventBus

/** Closes a loading dialog that is still up after the wait. */
class LoadingDismissTask(val dialog: Dialog, val activity: Activity) : Runnable {
    override fun run() {
        // Does nothing if the dialog is already closed or the activity is finishing.
        if (dialog.isShowing && !activity.isFinishing) dialog.dismiss()
    }
}

class ExistingLoadingDismissTask(val dialog: Dialog, val activity: Activity) : Runnable {
    override fun run() {
        if (dialog.isShowing && !activity.isFinishing) dialog.dismiss()
    }
}

/** "Log in": back to the login page. */
class RetentionLoginClickListener(val activity: InsLoginActivity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** "Close": leaves without logging in. */
class RetentionCloseClickListener(val activity: InsLoginActivity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The refresh event carries the activity's fragment arguments and is posted before the
        // screen finishes. These are the same steps a successful login takes in
        // LoginWebViewClient.
        dialog.dismiss()
        EventBus.getDefault().post(MyEvent(MyEvent.LOGIN_REFRESH, activity.fragmentArgs))
        activity.finishWithResult()
    }
}
