/*
 * Presenter classes for the link-download screen and for storage permission. UrlResolveEmitter
 * fetches the page behind a pasted link on whatever thread subscribes and pulls out video links
 * with regular expressions. UrlResolveSubscriber passes the result, or null on any error, to the
 * UrlView held by UrlDownloadPresenter.
 */
package com.obsavel.videodownload.mvp.presenter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.videodownload.mvp.contract.UrlView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection
import java.net.URL

/**
 * Base presenter holding the view and an optional model for subclasses.
 */
open class CommonPresenter<V, M>(@JvmField val view: V, @JvmField val model: M?)

/** Storage permission for downloads. */
class MainPresenter {
    interface PresenterCallback {
        fun onResult(granted: Boolean)
    }

    fun requestStoragePermission(activity: Activity, callback: PresenterCallback?) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        if (!granted) ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
        // Reports the state at call time. When permission is not granted, false arrives at once
        // while the system prompt is still open, and the user's answer comes back to the activity
        // under request code 1.
        callback?.onResult(granted)
    }
}

class UrlDownloadPresenter(view: UrlView) : CommonPresenter<UrlView, Any>(view, null)

/** Reads the page a pasted link points at and finds its video (the page's hd_src/sd_src, or og:video). */
class UrlResolveEmitter(val presenter: UrlDownloadPresenter, val url: String) : ObservableOnSubscribe<FacebookUrlBean> {
    override fun subscribe(emitter: ObservableEmitter<FacebookUrlBean>) {
        val connection = URL(url.trim()).openConnection() as HttpURLConnection
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10) Mobile")
        // Network and read failures throw here; Observable.create routes them to onError, so the
        // subscriber passes null to the view.
        val page = connection.inputStream.bufferedReader().use { it.readText() }
        // Takes the first capture group and unescapes "\/" and "&amp;": a match of a\/b&amp;c
        // yields a/b&c, and no match gives null.
        fun find(regex: String) = Regex(regex).find(page)?.groupValues?.get(1)?.replace("\\/", "/")?.replace("&amp;", "&")
        val bean = FacebookUrlBean()
        bean.hd_src = find("\"hd_src\":\"([^\"]+)\"")
        bean.sd_src = find("\"sd_src\":\"([^\"]+)\"")
        // Prefers hd_src, then sd_src, then the og:video meta tag; description defaults to an
        // empty string.
        bean.src = bean.hd_src ?: bean.sd_src ?: find("<meta property=\"og:video\" content=\"([^\"]+)\"")
        bean.description = find("<meta property=\"og:description\" content=\"([^\"]*)\"") ?: ""
        emitter.onNext(bean)
        emitter.onComplete()
    }
}

class UrlResolveSubscriber(val presenter: UrlDownloadPresenter) : Observer<FacebookUrlBean> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(bean: FacebookUrlBean) = presenter.view.showFacebookUrl(bean)
    override fun onError(e: Throwable) = presenter.view.showFacebookUrl(null)
    override fun onComplete() {}
}
