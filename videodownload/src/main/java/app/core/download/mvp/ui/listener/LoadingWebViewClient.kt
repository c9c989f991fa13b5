package app.core.download.mvp.ui.listener

import android.webkit.WebView
import android.webkit.WebViewClient
import com.obsavel.videodownload.mvp.ui.activity.WebViewActivity

/** Closes the loading dialog once the page is loaded. */
class LoadingWebViewClient(val activity: WebViewActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!activity.isFinishing) activity.loadingDialog?.dismiss()
    }
}
