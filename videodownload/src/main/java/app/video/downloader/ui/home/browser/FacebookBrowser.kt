/*
 * WebView callbacks for the Facebook tab. A finished page stops the pull-to-refresh spinner and is
 * handed to the fragment, and a pull reloads the page.
 */
package app.video.downloader.ui.home.browser

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment

/** Marks the videos of each loaded page for the app's bridge. */
class FacebookWebViewClient(val fragment: FacebookFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Both lookups are null-safe, so a callback that arrives after the fragment's view is gone
        // changes nothing here.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment)?.isRefreshing = false
        fragment.onPageLoaded(view)
    }
}

class FacebookRefreshListener(val fragment: FacebookFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.view?.findViewById<WebView>(R.id.webViewFacebookFragment)?.reload()
    }
}
