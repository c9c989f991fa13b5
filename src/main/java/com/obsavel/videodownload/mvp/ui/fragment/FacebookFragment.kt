/*
 * Hosts an in-app browser on the mobile Facebook site and turns tapped inline videos into
 * downloads or playback. After a page load, handlePageLoad dismisses the loading dialog and
 * injects scripts whose click and play handlers call the "FBDownloader" bridge. The bridge hands
 * the source, the base64 manifest and the video id to FacebookPresenter.resolveVideo, and the
 * outcome returns through onVideoUrlResolved. There the AdDialogFactory dialog offers watch or
 * download, and a download runs only after MainPresenter grants permission. DownloadListener then
 * keeps file_info rows, SharedPreferences counters and app events in step with the task. A single
 * loadingDialog is shared by the button, the bridge and the result callback.
 */
package com.obsavel.videodownload.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.base.RxBaseFragment
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.maincomponent.util.DebugConfig
import com.obsavel.maincomponent.util.DownloadReport
import com.obsavel.maincomponent.util.FileNameUtils
import com.obsavel.maincomponent.widget.RobotoMediumButton
import com.obsavel.videodownload.ViewIds
import com.obsavel.videodownload.analytics.Analytics
import com.obsavel.videodownload.db.PlaybackPositionStore
import com.obsavel.videodownload.mvp.presenter.CommonPresenter
import com.obsavel.videodownload.mvp.presenter.FacebookPresenter
import com.obsavel.videodownload.mvp.presenter.MainPresenter
import com.obsavel.videodownload.mvp.ui.activity.MainActivity
import com.obsavel.videodownload.mvp.ui.dialog.AdDialogFactory
import com.obsavel.videodownload.mvp.view.FacebookView
import com.obsavel.videodownload.player.VideoPlayerActivity
import com.obsavel.videodownload.util.AnalyticsTracker
import com.obsavel.videodownload.util.storage.DownloadDirs
import java.io.File

/**
 * 该fragment用于浏览facebook网页和下载视频
 */
class FacebookFragment : RxBaseFragment<FacebookPresenter>(), View.OnClickListener,
    FacebookView {

    private val tag: String = FacebookFragment::class.java.simpleName

    /**
     * Created lazily the first time a loading spinner is needed, then re-shown rather than
     * rebuilt, so every path that shows or dismisses it works on the same instance.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Set on each finished download; it may point at a ".mp4" variant of the task's file, and that
     * path is what gets stored, scanned and broadcast.
     */
    private var downloadedFile: File? = null
    /**
     * Used both as the first page to load and as the key for the cookie check that decides which
     * group is shown.
     */
    private val facebookUrl = "https://m.facebook.com/"


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The presenter must exist before the JavaScript bridge can call resolveVideo, so it is
        // assigned here, before any page is loaded.
        presenter = FacebookPresenter(this)
        return inflater.inflate(R.layout.fragment_facebook, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tapping this button reveals the browser; it is dispatched by id in onClick.
        val btnFacebook = requireView().findViewById<RobotoMediumButton>(ViewIds.btnTitleFacebookFragment)
        btnFacebook.setOnClickListener(this)
        requireView().apply {
            findViewById<SwipeRefreshLayout>(ViewIds.srlFacebookFragment).setColorSchemeResources(
                R.color.color_theme)
            findViewById<SwipeRefreshLayout>(ViewIds.srlFacebookFragment)
                .setOnRefreshListener(RefreshListener(this@FacebookFragment))
            findViewById<WebView>(ViewIds.webViewFacebookFragment).apply {
                // The name "FBDownloader" must match the object the injected scripts call, and the
                // interface is added before loadUrl so the first page can reach it.
                addJavascriptInterface(VideoJsBridge(), "FBDownloader")
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    // LOAD_CACHE_ELSE_NETWORK serves cached resources even when stale and only
                    // goes to the network on a cache miss.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    allowFileAccess = true
                    javaScriptCanOpenWindowsAutomatically = true
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "utf-8"
                }
                webViewClient =
                        PageWebViewClient(this@FacebookFragment)
            }
            // Loading starts before the cookie check, so the page loads in the background even
            // while the instruction group is shown.
            findViewById<WebView>(ViewIds.webViewFacebookFragment).loadUrl(facebookUrl)
            //显示按钮区域
            val cookie = CookieManager.getInstance().getCookie(facebookUrl)
            // A null or empty cookie for the site counts as "not yet used": the instruction group
            // shows and the browser stays hidden. Any stored cookie skips straight to the browser
            // and stops the host pager from scrolling, which requires the host to be a
            // MainActivity.
            if (cookie == null || cookie.isEmpty()) {
                findViewById<Group>(ViewIds.groupFacebookFragmentInstruction).visibility = View.VISIBLE
                findViewById<Group>(ViewIds.groupFacebookFragmentContent).visibility = View.GONE
            } else {
                findViewById<Group>(ViewIds.groupFacebookFragmentInstruction).visibility = View.GONE
                findViewById<Group>(ViewIds.groupFacebookFragmentContent).visibility = View.VISIBLE
                (activity as MainActivity).setViewPagerScrollable(false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Switches from the instruction group to the browser and shows the loading dialog,
            // which stays up until handlePageLoad or a video result dismisses it.
            R.id.btnTitleFacebookFragment -> {
                //开启 隐藏指引
                Analytics.get(activity)
                    .logEvent("HOME_CLICK_BROWSE_FACEBOOK", "主页点击浏览FB")
                requireView().findViewById<Group>(ViewIds.groupFacebookFragmentInstruction).visibility =
                        View.GONE
                requireView().findViewById<Group>(ViewIds.groupFacebookFragmentContent).visibility =
                        View.VISIBLE
                (activity as MainActivity).setViewPagerScrollable(false)
                val fragmentActivity = activity
                val des = resources.getString(R.string.str_loading)
                // If a dialog already exists, apply shows it and returns the same instance, so the
                // assignment keeps it; otherwise a cancelable dialog is built, labelled and shown.
                // fragmentActivity!! throws if the fragment is detached.
                loadingDialog = loadingDialog?.apply { show() } ?: Dialog(fragmentActivity!!,
                        R.style.loading_dialog_style).apply {
                    setContentView(R.layout.dialog_loading)
                    findViewById<TextView>(ViewIds.tv_loading_des).text = des
                    setCancelable(true)
                    show()
                }
            }
        }
    }

    /**
     * Dismissing first means the spinner from onClick goes away on every page load, even if script
     * injection fails.
     */
    fun handlePageLoad(view: WebView?, url: String?) {
        loadingDialog?.dismiss()
        injectVideoScripts(view)
    }

    fun injectVideoScripts(view: WebView?) {
        // For every video element, stops preloading and, once it can play, pauses it and may swap
        // its display with a sibling whose class contains the given token.
        val vjs = "javascript: " + "(function prepareVideo1() {\n" + "    var el = document.querySelectorAll('video');\n" + "    for (var i = 0; i < el.length; i++) {\n" + "        var src = el[i].getAttribute('src');\n" + "        el[i].setAttribute('preload', 'none');\n" + "        let video = el[i];\n" + "        el[i].addEventListener('canplay',\n" + "        function() {\n" + "            console.log('111111111111111111111111111111111111111111111:' + src);\n" + "            video.pause();\n" + "            var childNodes = video.parentNode.childNodes;\n" + "            for(var j = 0 ; j < childNodes.length; j++){\n" + "              if(childNodes[j].className.indexOf('_1o0y')>-1){\n" + "                   childNodes[j].style.display='block';\n" + "                   video.style.display='none';\n" + "                 };\n" + "            };\n" + "        },\n" + "        {\n" + "            capture: true\n" + "        });\n" + "    }\n" + "})()"
        view?.loadUrl(vjs)
        // Tags each div whose data-sigil contains "inlineVideo" with an onClick that calls the
        // bridge with the stored src, the base64-encoded dashManifest (empty when absent) and
        // videoID. Deleting the sigil removes it from later data-sigil queries, so re-injection on
        // another load does not rewire it. The Kotlin \\\" becomes \" in JS, which yields quoted
        // arguments like processVideo("a","","7").
        view?.loadUrl(
            "javascript: " + "(function prepareVideo(e) {\n" + "    var el = document.querySelectorAll('div[data-sigil]');\n" + "    for (var i = 0; i < el.length; i++) {\n" + "        var sigil = el[i].dataset.sigil;\n" + "        if (sigil.indexOf('inlineVideo') > -1) {\n" + "            delete el[i].dataset.sigil;\n" + "            var jsonData = JSON.parse(el[i].dataset.store);\n" + "            var videoID =jsonData['videoID'];\n" + "            var src =jsonData['src'];\n" + "            var store  ='';\n" + "            if(jsonData.hasOwnProperty('dashManifest')){\n" + "             var dashManifest =jsonData['dashManifest'];\n" + "              store=  window.btoa(dashManifest);\n" + "            }" + "            el[i].setAttribute('onClick', 'FBDownloader.processVideo(\\\"' + src + '\\\",\\\"' + store + '\\\",\\\"' + videoID + '\\\")');\n" + "        }\n" + "    }\n" + "})()")
        // Covers bare video elements: any play is paused at capture time, and both onPlay and
        // onClick call the bridge with only the src, passing empty strings for data and videoId.
        view?.loadUrl(
            "javascript: " + "(function prepareVideo1() {\n" + "    var el = document.querySelectorAll('video');\n" + "    for (var i = 0; i < el.length; i++) {\n" + "        var src = el[i].getAttribute('src');\n" + "        let video = el[i];\n" + "        var store ='';\n" + "        var videoID ='';\n" + "        el[i].addEventListener('play',\n" + "        function() {\n" + "                 video.pause();\n" + "             },\n" + "            {\n" + "                  capture: true\n" + "            });\n" + "        el[i].setAttribute('onPlay', 'FBDownloader.processVideo(\\\"' + src + '\\\",\\\"' + store + '\\\",\\\"' + videoID + '\\\")');\n" + "        el[i].setAttribute('onClick', 'FBDownloader.processVideo(\\\"' + src + '\\\",\\\"' + store + '\\\",\\\"' + videoID + '\\\")');\n" + "    }\n" + "})()")
    }

    override fun onDestroyView() {
        // The dialog is dismissed only while an activity is still attached; otherwise it is left
        // alone.
        loadingDialog?.run {
            if (activity != null) {
                dismiss()
            }
        }
        super.onDestroyView()
    }

    // Logs only when debugging is enabled, with the current thread name appended
    private fun logDebug(tag: String?, msg: String?) {
        if (DebugConfig.isDebug && msg != null) {
            Log.d(tag, "$msg | ${Thread.currentThread().name}")
        }
    }

    inner class VideoJsBridge {
        @JavascriptInterface
        fun processVideo(src: String, data: String, videoId: String) {
            // Live streams stop here: a src containing "live-dash" only shows a toast and never
            // reaches the presenter; an empty src falls through to resolution.
            if (!TextUtils.isEmpty(src) && src.contains("live-dash")) {
                activity?.runOnUiThread {
                    val liveDashTip =
                        (activity?.resources)?.getString(R.string.str_video_live_dash)
                    val applicationContext =
                        VideoDownApplication.appContext()
                    if (applicationContext != null && liveDashTip != null && !TextUtils.isEmpty(
                                    liveDashTip)) {
                        Toast.makeText(applicationContext, liveDashTip, Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
            // Only the dialog is posted to the UI thread; resolveVideo on the next step runs
            // straight away on the bridge thread, without waiting for the dialog to appear.
            activity?.runOnUiThread {
                val fragmentActivity = activity
                val des = resources.getString(R.string.str_loading)
                loadingDialog = loadingDialog?.apply { show() } ?: Dialog(fragmentActivity!!,
                        R.style.loading_dialog_style).apply {
                    setContentView(R.layout.dialog_loading)
                    findViewById<TextView>(ViewIds.tv_loading_des).text = des
                    setCancelable(true)
                    show()
                }
            }
            presenter.resolveVideo(src, data, videoId)
        }
    }

    /**
     * A result counts as usable when src contains "mp4" in any case (so "clip.MP4" passes) or
     * urlBean reports a URL. An empty src with isHasUrl true still proceeds, while a null urlBean
     * and a non-mp4 src log LOADING_FAIL_FB.
     */
    override fun onVideoUrlResolved(src: String, urlBean: FacebookUrlBean?) {
        if ((!TextUtils.isEmpty(src) && src.contains("mp4", true)) || (urlBean?.isHasUrl == true)) {
            try {
                loadingDialog?.dismiss()
                // The presenter is cast to CommonPresenter for the resolver. Any exception from
                // the cast or the resolver is caught below and only logged in debug builds.
                AdDialogFactory.VideoUrlResolver.resolve(context,
                                                         presenter as CommonPresenter<*, *>,
                                                         src, urlBean,
                                                         object : AdDialogFactory.ResolveCallback {
                    // The host activity's presenter checks permission first. Only a grant with a
                    // non-empty url starts a download into DownloadDirs.downloadDir, with a new
                    // DownloadListener for each download.
                    override fun onDownload(url: String?) {
                        val da = activity as MainActivity
                        (da.presenter as MainPresenter).requestPermission(da,
                                                                          object :
                                                                                  MainPresenter.PresenterCallback {
                            override fun onResult(b: Boolean) {
                                if (b) {
                                    //授权通过
                                    val fdListener = DownloadListener()
                                    if (!TextUtils.isEmpty(url)) {
                                        DownloadReport.download(url!!,
                                                                DownloadDirs.downloadDir(),
                                                                fdListener)
                                    }
                                    logDebug(tag, "-------------download:$url")
                                }
                            }
                        })
                    }

                    // Opens the player with a VideoFileData carrying only the path, under the
                    // extra key built from the package name plus ".videoData".
                    override fun onWatch(path: String?) {
                        val msg = VideoFileData()
                        val intent = Intent(context, VideoPlayerActivity::class.java)
                        msg.path = path
                        intent.putExtra(context?.packageName + ".videoData", msg)
                        startActivity(intent)
                        logDebug(tag, "-------------watch:$path")
                        Analytics.get(activity).logEvent("HOME_FACEBOOK_CLICK_WATCH",
                                                         "facebook界面点击观看")
                    }
                })
                Analytics.get(activity).logEvent("FACEBOOK_DOWNlOAD_SHOW", "FB下载弹窗展示")
            } catch (e: Exception) {
                logDebug(tag, e.toString())
            }
        } else {
            loadingDialog?.dismiss()
            Analytics.get(activity).logEvent("LOADING_FAIL_FB", "FB获取链接失败")
        }
    }

    /**
     * Reacts to the download's callbacks; each override returns early when the fragment has no
     * context, except the logging-only ones and the Exception overload, which still logs.
     */
    private inner class DownloadListener : e.f.a.f.k.b() {

        /**
         * Cleared in d and set by the first three-argument a call after it, so the start row and
         * the DOWNLOAD_START_FB event happen once per run.
         */
        private var startHandled = false

        override fun a(task: e.f.a.b,
            blockCount: Int,
            soFarBytes: Long,
            totalBytes: Long) {
        }

        /**
         * On the first call after d, inserts a file_info row with download_type 0 unless one
         * already exists for the task's file path.
         */
        override fun a(task: e.f.a.b, soFarBytes: Long, totalBytes: Long) {
            logDebug(null, "startState==>$startHandled")
            context ?: return
            if (!startHandled) {
                startHandled = true
                task.f()?.run {
                    if (!PlaybackPositionStore.exists("select id from file_info where file_path = ?",
                                                      task.f()?.path)) {
                        PlaybackPositionStore.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                                                      task.f()?.path,
                                                      task.c,
                                                      0)
                    }
                }
                Analytics.get(context).logEvent("DOWNLOAD_START_FB", "FB开始下载")
            }
            logDebug(null, "dListener==>" + totalBytes + "://" + soFarBytes + "file->" + task.f())
        }

        /**
         * The failure toast, the 10001 event and the analytics run only while attached; the debug
         * log runs either way.
         */
        override fun a(task: e.f.a.b, e: Exception) {
            if (context != null) {
                Toast.makeText(context, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
                n.a.a.c.b().a(MyEvent(10001, null))
                Analytics.get(context).logEvent("DOWNLOAD_FAIL_FB", "FB下载失败")
            }
            logDebug(tag, "=========$e")
        }

        /**
         * Shows the cancel toast and posts the same 10001 event as the failure path.
         */
        override fun b(task: e.f.a.b) {
            context ?: return
            Toast.makeText(context, R.string.str_download_cancel, Toast.LENGTH_SHORT).show()
            n.a.a.c.b().a(MyEvent(10001, null))
        }

        /**
         * Marks the download finished: it decides the final path, stores it with download_type 1,
         * triggers a media scan, updates the success counters, then posts events. A task file with
         * a null name only shows the failure toast.
         */
        override fun c(task: e.f.a.b) {
            context ?: return
            if (task.f()?.name != null) {
                downloadedFile = task.f()
                val parseName = FileNameUtils.splitName((task.f()?.name))
                // When the second element of splitName's result is empty and isSameFile matches
                // the path with its ".mp4" form, the ".mp4" path is recorded instead.
                if (TextUtils.isEmpty(parseName[1])) {
                    if (FileNameUtils.isSameFile(task.f()?.path, task.f()?.path + ".mp4")) {
                        downloadedFile = File(task.f()?.path + ".mp4")
                    }
                }
                // A row made in a then gets download_type 1, and its file_path is rewritten to the
                // ".mp4" path when the names differ. With no row, a new one is inserted directly
                // with download_type 1.
                if (PlaybackPositionStore.exists("select id from file_info where file_path = ?",
                                                 task.f()?.path)) {
                    if (TextUtils.equals(downloadedFile?.name, task.f()?.name)) {
                        PlaybackPositionStore.execute("update file_info set download_type=? where file_path=?",
                                                      1,
                                                      downloadedFile?.path)
                    } else {
                        PlaybackPositionStore.execute("update file_info set download_type=?,file_path=? where file_path=?",
                                                      1,
                                                      downloadedFile?.path,
                                                      task.f()?.path)
                    }
                } else {
                    PlaybackPositionStore.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                                                  downloadedFile?.path,
                                                  task.c,
                                                  1)
                }
                context?.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                                "file://${downloadedFile?.path}")))

                val context = context
                // Wall-clock milliseconds as a string, stored as download_success_last_time.
                val time = System.currentTimeMillis().toString()
                if (context != null) {
                    try {
                        val sharedPreferences = context.getSharedPreferences("video_download_info",
                                                                             Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putString("download_success_last_time", time)
                        editor.apply()
                    } catch (e: Exception) {
                        logDebug(null, e.toString())
                    }
                }

                val context1 = context
                var currentDownloadSuccessCount = 0
                if (context1 != null) {
                    try {
                        val sharedPreferences = context1.getSharedPreferences("video_download_info",
                                                                              Context.MODE_PRIVATE)
                        currentDownloadSuccessCount = sharedPreferences.getInt(
                                "download_success_count",
                                0)
                    } catch (e: Exception) {
                        logDebug(null, e.toString())
                    }
                }

                // The count is read and written back as separate steps; a stored 4 becomes 5, and
                // a missing key or a failed read starts from 0, giving 1.
                val newDownloadSuccessCount = currentDownloadSuccessCount + 1
                val context2 = context
                if (context2 != null) {
                    try {
                        val sharedPreferences = context2.getSharedPreferences("video_download_info",
                                                                              Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putInt("download_success_count", newDownloadSuccessCount)
                        editor.apply()
                    } catch (e: Exception) {
                        logDebug(null, e.toString())
                    }
                }
                AnalyticsTracker.get().track("DOWNLOADER_SUCCESS")

                // The 10001 event goes first, then 10013 with the final path under
                // "key_download_success".
                n.a.a.c.b().a(MyEvent(10001, null))
                val bundle = Bundle()
                bundle.putString("key_download_success", downloadedFile?.path)
                n.a.a.c.b().a(MyEvent(10013, bundle))
                Toast.makeText(context, R.string.str_download_success, Toast.LENGTH_SHORT).show()
                Analytics.get(context).logEvent("DOWNLOAD_SUCCESS_FB", "FB下载成功")
                // Reports the same task.c value that was saved as download_url.
                DownloadReport.report(task.c)
            } else {
                Toast.makeText(context, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
            }
        }

        override fun e(task: e.f.a.b) {
            logDebug(null, "dListener==>warn")
        }

        /**
         * Resets startHandled so the next three-argument a call records the start again.
         */
        override fun d(task: e.f.a.b) {
            context ?: return
            startHandled = false
            Toast.makeText(context, R.string.str_download_start, Toast.LENGTH_SHORT).show()
            logDebug(tag, "dListener==>start${task.f()}")
        }

        override fun a(task: e.f.a.b, cause: e.f.a.f.e.b) {
            logDebug(null, "dListener==>retry")
        }
    }

}
