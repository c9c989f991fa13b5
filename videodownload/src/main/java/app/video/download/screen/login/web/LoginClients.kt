/*
 * WebView clients for the login page. Both close the loading dialog when the page is done, and the
 * page client also checks the cookies for a logged-in session.
 */
package app.video.download.screen.login.web

import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.account.store.LoginStore
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity
import org.greenrobot.eventbus.EventBus

/** Once a page carries a session cookie the user is logged in: it is kept, and the login screen closes. */
class LoginWebViewClient(val activity: InsLoginActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!activity.isFinishing) activity.loadingDialog?.dismiss()
        // If there is no cookie for the URL, there is nothing to check.
        val cookie = CookieManager.getInstance().getCookie(url) ?: return
        // The user id is the value of the ds_user_id cookie; for example, "ds_user_id=42;
        // sessionid=x" gives 42.
        val userId = Regex("ds_user_id=([^;]+)").find(cookie)?.groupValues?.get(1)
        // Both a sessionid cookie and a user id are needed. Nothing is saved once the screen is
        // finishing.
        if (cookie.contains("sessionid=") && userId != null && !activity.isFinishing) {
            LoginStore.save(activity, userId, cookie)
            EventBus.getDefault().post(MyEvent(MyEvent.LOGIN_REFRESH, activity.fragmentArgs))
            activity.finishWithResult()
        }
    }
}

class LoginWebChromeClient(val activity: InsLoginActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress == 100 && !activity.isFinishing) activity.loadingDialog?.dismiss()
    }
}
