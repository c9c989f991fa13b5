/*
 * Shows a full-screen dialog that loads a recommended app's page in a WebView and switches between
 * loading, error and page views. The companion's show function puts the link, title and type into
 * the arguments Bundle. initView reads them back, logs an open event, wires the back key and the
 * dismiss line, installs the progress and error clients, and then loads the page. The isError flag
 * is shared by the two WebView callbacks: once either error callback sets it, later progress
 * updates no longer bring the page view back. onDestroyView logs a matching close event with the
 * same type and title.
 */
package com.sysalor.librecommend.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.SslErrorHandler
import android.net.http.SslError
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.sysalor.librecommend.R
import com.sysalor.librecommend.RecommendLib

/**
 * 自定义内置的浏览器，显示推荐的App详情
 */
class RecommendAppDialog : BaseDialogFragment() {

    private var webView: WebView? = null
    private var clError: ConstraintLayout? = null
    private var clLoading: ConstraintLayout? = null
    private var viewLine: View? = null
    /**
     * Set by either error callback and never cleared here, so after a failed load the error view
     * stays even if progress later passes 80.
     */
    private var isError = false
    private var isFirst = false
    /**
     * Used with title to build the analytics event names on open and close; it is null if no
     * arguments Bundle was set.
     */
    private var type: String? = ""
    private var title: String? = null

    override fun layoutId(): Int {
        return R.layout.dialog_recommend_app
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Mode 1 shows only the page, 2 only the error layout and 3 only the loading layout; any other
     * value hides all three.
     */
    private fun setViewVisible(type: Int) {
        webView?.visibility = if (type == 1) View.VISIBLE else View.GONE
        clError?.visibility = if (type == 2) View.VISIBLE else View.GONE
        clLoading?.visibility = if (type == 3) View.VISIBLE else View.GONE
    }

    /**
     * Back presses are consumed while the page has history, so the dialog stays open. goBack runs
     * only on ACTION_UP, so one press steps back once rather than on both DOWN and UP. With no
     * history it returns false and the dialog handles back normally.
     */
    private fun onBackKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val webView = webView
            if (webView?.canGoBack() == true) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    webView.goBack()
                }
                return true
            }
        }
        return false
    }

    override fun initView(view: View?) {
        viewLine = view?.findViewById(R.id.view_line)
        webView = view?.findViewById(R.id.webView)
        clError = view?.findViewById(R.id.cl_error)
        clLoading = view?.findViewById(R.id.cl_loading)
        // The loading view shows first; the progress client swaps in the page later.
        setViewVisible(3)
        // The default "" applies only when the key is missing; with no arguments Bundle at all the
        // result is null.
        val url = arguments?.getString(SUGGEST_WEB_LINK, "")
        //App点击处理
        title = arguments?.getString(SUGGEST_TITLE, "")
        type = arguments?.getString(INTENT_CLICK_TYPE, "")

        // For example, type "a" and title "b" give the event "a_产品推荐_页面打开_b".
        RecommendLib.instance.analytics.analysis("${type}_产品推荐_页面打开_$title")

        viewLine?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        //返回键优先让网页后退
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onBackKey(dialogInterface, keyCode, event)
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (!isFirst) {
                    if (!isError) {
                        // The page is revealed at 80% progress rather than waiting for 100, but
                        // only while no error has been flagged.
                        if (newProgress >= 80) {
                            setViewVisible(1)
                        }
                    }
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only main-frame failures switch to the error view; a failed subresource such as
                // an image leaves the page showing.
                if (request?.isForMainFrame == true) {
                    isError = true
                    setViewVisible(2)
                }
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Unlike onReceivedError, this switches to the error view for every SSL error,
                // whether or not it is for the main frame.
                isError = true
                setViewVisible(2)
                super.onReceivedSslError(view, handler, error)
            }
        }
        // Without a context, both the settings setup and the page load are skipped.
        if (context != null) {
            val settings = webView?.settings
            settings?.javaScriptEnabled = true // 设置WebView可使用JavaScript
            settings?.useWideViewPort = true // 设置此属性，可任意比例缩放
            settings?.loadWithOverviewMode = true // 缩放至屏幕的大小
            // 隐藏原生的缩放控件
            settings?.displayZoomControls = false
            settings?.allowFileAccess = false // 禁止访问文件
            settings?.setJavaScriptCanOpenWindowsAutomatically(true) // 支持通过JS打开新窗口
            settings?.loadsImagesAutomatically = true // 支持自动加载图片
            settings?.defaultTextEncodingName = "utf-8" //设置编码格式
            settings?.domStorageEnabled = true
            // The stored link is loaded with "&hl=" appended to its end.
            webView?.loadUrl("$url&hl=")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Logs the close event with the same type and title that the open event in initView used.
        RecommendLib.instance.analytics.analysis("${type}_产品推荐_页面关闭_$title")
        super.onDestroyView()
    }

    companion object {
        const val SUGGEST_WEB_LINK = "suggest_web_link"
        const val SUGGEST_TITLE = "suggest_title"
        const val INTENT_CLICK_TYPE = "intent_click_type"
        /**
         * 展示查看详情的弹窗，查看详情，非app的下载
         * @param webLink 内置的Url链接
         */
        fun showRecommendAppDownloadDialog(fragmentManager: FragmentManager, webLink: String, title: String, type: String) {
            // The Bundle keys must match the ones initView reads back.
            val dialog = RecommendAppDialog()
            val bundle = Bundle()
            bundle.putString(SUGGEST_WEB_LINK, webLink)
            bundle.putString(SUGGEST_TITLE, title)
            bundle.putString(INTENT_CLICK_TYPE, type)
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }

    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
    }
}
