/*
 * Shows a short-lived success card for a downloaded path. The view model is asked to load that
 * path. Whatever videoFile yields fills in the name, the tap action and a second thumbnail load,
 * and the bitmap observer fills in the image. Observers are attached before loading starts, and
 * the timer starts last.
 */
package com.obsavel.videodownload.mvvm.ui.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentDialog
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.videodownload.mvvm.viewmodel.DownloadSuccessViewModel

/** "Download success": the file's thumbnail and name; it closes after an 8-second countdown, a tap plays the file. */
class DownloadSuccessDialog(activity: Activity, path: String) : ComponentDialog(activity) {
    private val model = DownloadSuccessViewModel()
    private val countdown = object : CountDownTimer(8000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tvItemDownloadSuccessCountdown).text =
                    context.getString(R.string.str_download_success_countdown, (millisUntilFinished + 999) / 1000)
        }

        override fun onFinish() = dismiss()
    }

    init {
        setContentView(R.layout.dialog_download_success)
        model.videoFile.observe(this) { data ->
            findViewById<TextView>(R.id.tvItemName).text = data.name
            findViewById<android.view.View>(R.id.cvItemDownloadSuccess).setOnClickListener {
                dismiss()
                VideoPlayerActivity.start(activity, data)
            }
            model.loadThumbnail(activity, data)
        }
        model.bitmap.observe(this) { findViewById<ImageView>(R.id.ivItemDownloadSuccess).setImageBitmap(it) }
        // Any dismissal, whether by tap, Back or the timer, stops the countdown so it cannot tick
        // against a closed dialog.
        setOnDismissListener { countdown.cancel() }
        model.loadThumbnailFromPath(activity, path)
        countdown.start()
    }
}
