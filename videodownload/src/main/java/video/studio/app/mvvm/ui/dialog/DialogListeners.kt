/*
 * Click handlers for dialogs: the disclaimer confirm only dismisses its dialog, and the continue
 * handler dismisses its dialog before restarting downloads.
 */
package video.studio.app.mvvm.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import downloader.core.api.DownloadListener

class DisclaimerConfirmListener(val activity: Activity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Restarts the unfinished downloads, each into the folder it was started in. */
class DownloadContinueListener(
    val activity: MainActivity,
    val dialog: Dialog,
    val urls: ArrayList<String>,
    val paths: ArrayList<String>,
    val listener: DownloadListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // urls and paths are paired by index, so paths must be at least as long as urls. Each url
        // is started on its own, and all of them share the one listener.
        for (i in urls.indices) activity.startDownload(listOf(urls[i]), paths[i], listener)
    }
}
