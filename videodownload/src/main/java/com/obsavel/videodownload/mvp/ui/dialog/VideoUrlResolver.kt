/*
 * Shows a dialog for a resolved link with two buttons, one for download and one for watching.
 * Either button dismisses the dialog and passes the same chosen link to the callback.
 */
package com.obsavel.videodownload.mvp.ui.dialog

import android.content.Context
import android.view.View
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.videodownload.mvp.presenter.CommonPresenter
import video.studio.app.mvvm.ui.dialog.AppDialog

/** Offers a resolved video: download it (HD when there is one) or watch it. */
object VideoUrlResolver {
    interface ResolveCallback {
        fun onDownloadReady(url: String?)
        fun onWatch(path: String?)
    }

    @JvmStatic fun resolve(context: Context?, presenter: CommonPresenter<*, *>, src: String?, bean: FacebookUrlBean, callback: ResolveCallback) {
        // A null context returns without showing anything.
        val dialog = AppDialog(context ?: return, R.layout.dialog_video_resolve)
        // Picks hd_src, then sd_src, then the src argument; if all are null, null reaches the
        // callback.
        val url = bean.hd_src ?: bean.sd_src ?: src
        dialog.findViewById<View>(R.id.btnResolveDownload).setOnClickListener { dialog.dismiss(); callback.onDownloadReady(url) }
        dialog.findViewById<View>(R.id.btnResolveWatch).setOnClickListener { dialog.dismiss(); callback.onWatch(url) }
        dialog.show()
    }
}
