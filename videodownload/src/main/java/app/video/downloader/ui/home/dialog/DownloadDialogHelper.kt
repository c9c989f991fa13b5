/*
 * Builds the download dialog for a parsed video. It picks the stream URLs, starts the size lookup,
 * and passes each choice to the listener after closing the dialog.
 */
package app.video.downloader.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.video.common.model.VideoParseResult
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import video.studio.app.mvvm.ui.dialog.AppDialog

/** The choice for a tapped video: download it (best quality), download its sound, or watch it. */
object DownloadDialogHelper {
    interface DownloadDialogListener {
        fun onDownloadClick(v: View, downloadUrl: String?)
        fun onWatchClick(path: String?)
    }

    @JvmStatic fun showDownloadDialog(context: Context?, viewModel: DownloadDialogViewModel, info: FacebookUrlBean?, result: VideoParseResult, listener: DownloadDialogListener) {
        // Without a context, no dialog is shown.
        val dialog = AppDialog(context ?: return, R.layout.dialog_facebook_download)
        // Takes the best quality first: hd_src, then sd_src, then src. The watch button uses the
        // same URL.
        val video = info?.hd_src ?: info?.sd_src ?: info?.src
        // The base URL of the first audio entry, if there is one. Without one, the audio row is
        // hidden.
        val audio = info?.audioUrlList?.firstOrNull()?.baseUrl
        // The view model fills in the size text and progress bar, even when the video URL is null.
        viewModel.getDownloadFileLength(video, dialog.findViewById<TextView>(R.id.tvDialogFacebookDownloadSize), dialog.findViewById<ProgressBar>(R.id.pbDialogFacebookDownloadSize))
        dialog.findViewById<View>(R.id.rlDialogFacebookDownloadAudio).visibility = if (audio == null) View.GONE else View.VISIBLE
        // The dialog closes before the listener runs. The URL may be null if no stream was found.
        dialog.findViewById<View>(R.id.rlDialogFacebookDownloadVideo).setOnClickListener { dialog.dismiss(); listener.onDownloadClick(it, video) }
        dialog.findViewById<View>(R.id.rlDialogFacebookDownloadAudio).setOnClickListener { dialog.dismiss(); listener.onDownloadClick(it, audio) }
        dialog.findViewById<View>(R.id.rlDialogFacebookWatch).setOnClickListener { dialog.dismiss(); listener.onWatchClick(video) }
        dialog.show()
    }
}
