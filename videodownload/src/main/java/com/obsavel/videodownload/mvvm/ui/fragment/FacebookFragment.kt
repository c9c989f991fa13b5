/*
 * Hosts a WebView on the mobile Facebook site and prepares each inline video on a loaded page, so
 * that tapping one sends the video's details back to Kotlin. Those details become a
 * watch-or-download dialog and then a tracked download. Control runs from the page load into
 * injectVideoScript, whose JavaScript calls VideoScriptBridge.processVideo; that method checks the
 * page host, decodes the payload and passes it to FacebookViewModel.parseVideo, whose LiveData
 * result reaches onVideoInfo. The download branch stores downloadAudio, asks
 * DownloadPermissionHelper for the download, and onDownloadUrl starts it with a new
 * DownloadCallback that writes file_info rows and pushes VideoFileData through
 * DownloadLiveDataBus. loadingDialog is shared by processVideo, onVideoInfo and onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.widget.RobotoMediumButton
import com.obsavel.videodownload.base.BaseStoragePermissionFragment
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import com.obsavel.videodownload.mvvm.viewmodel.FacebookViewModel

import shared.app.core.database.DatabaseManager as DatabaseHelper
import app.video.common.model.VideoParseResult
import com.obsavel.maincomponent.util.DebugConfig
import com.obsavel.maincomponent.util.DownloadReport as DownloadManager
import video.studio.base.util.ToastHelper
import app.video.common.util.VideoFileLoader
import app.video.downloader.data.prefs.local.DownloadInfoPrefs
import com.obsavel.videodownload.statistics.Analytics as EventTracker
import app.video.downloader.permission.DownloadPermissionHelper
import app.video.downloader.ui.home.browser.FacebookRefreshListener
import app.video.downloader.ui.home.browser.FacebookWebViewClient
import app.video.downloader.ui.home.dialog.DownloadDialogHelper
import app.video.downloader.util.FileUtil
import video.studio.app.util.PathConstants
import app.video.core.bus.DownloadLiveDataBus
import com.obsavel.maincomponent.event.MyEvent
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import org.greenrobot.eventbus.EventBus
import app.video.player.model.FileEditType



import org.json.JSONObject

import java.net.URLDecoder
import java.util.ArrayList

/**
 * Fragment that provides the ability to browse through the Facebook mobile site, and consequently
 * provide the ability to download the videos they come across.
 */
class FacebookFragment : BaseStoragePermissionFragment(), View.OnClickListener {

    private val TAG = FacebookFragment::class.java.simpleName

    /**
     * Created lazily by processVideo and kept for reuse, so later taps show the same Dialog
     * instead of stacking new ones; onVideoInfo dismisses it on both success and failure, and
     * onDestroyView dismisses it with the view.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Serves two purposes: it is the first page the WebView loads, and isFacebookPage derives the
     * allowed base domain from its host.
     */
    private val facebookUrl = "https://m.facebook.com/"
    /**
     * Written in onDownloadClick just before the permission request and read later in
     * onDownloadUrl, so it must be set before requestDownload runs; true picks the mp3 branch.
     */
    private var downloadAudio = false

    /**
     * Fragment-scoped view model; processVideo feeds it parse requests and onActivityCreated
     * observes its result.
     */
    private val facebookViewModel by viewModels<FacebookViewModel>()
    /**
     * Handed unchanged to DownloadDialogHelper.showDownloadDialog.
     */
    private val downloadDialogViewModel by viewModels<DownloadDialogViewModel>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_facebook, container, false)

    /**
     * Everything here uses requireView(), so it relies on onCreateView having already inflated
     * fragment_facebook.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment starts on the instruction screen; the WebView content group stays hidden
        // until onClick swaps the two groups.
        requireView().findViewById<Group>(R.id.groupFacebookFragmentInstruction).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.groupFacebookFragmentContent).visibility = View.GONE
        requireView().findViewById<RobotoMediumButton>(R.id.btnTitleFacebookFragment).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment).setColorSchemeResources(R.color.color_theme)
        // Pull-to-refresh is handed to FacebookRefreshListener, which is given this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment).setOnRefreshListener(FacebookRefreshListener(this))

        // Hook onto the LiveData lifecycle and allow it to callback our function once a new value has been
        // generated.
        facebookViewModel.getVideoResult().observe(viewLifecycleOwner, Observer { result ->
            onVideoInfo(result)
        })

        // We would like to add the ability to process the data that we do receive upon our request. To
        // do this, we add a JavaScript bridge via an interface.
        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).addJavascriptInterface(VideoScriptBridge(), "FBDownloader")

        // Perform the following configurations with our web view so that it can function properly.
        val settings = requireView().findViewById<WebView>(R.id.webViewFacebookFragment).settings
        // JavaScript is required because both the injected script and the FBDownloader bridge
        // depend on it.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are stale, and uses the
        // network only when no cached copy exists.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        // The client is given this fragment, so it can call back into public methods such as
        // onPageLoaded.
        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).webViewClient = FacebookWebViewClient(this)

        // Load the Facebook URL and have the WebView navigate to that page.
        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).loadUrl(facebookUrl)
    }

    /**
     * Prepares the videos of the page shown in the given WebView.
     *
     * @param webView - The WebView used to load the page.
     */
    fun onPageLoaded(webView: WebView?) {
        // Public entry point that re-runs the injection on the page now shown; a null WebView
        // makes the call do nothing.
        injectVideoScript(webView)
    }

    /**
     * Checks whether the given URL is an https page on the Facebook domain this fragment browses.
     *
     * @param url - The URL of the page currently shown.
     */
    private fun isFacebookPage(url: String?): Boolean {
        // A null or empty URL is never treated as a Facebook page, so processVideo ignores taps
        // while no page URL is known.
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val host = uri.host?.lowercase() ?: return false
        // The base domain drops the first label of facebookUrl's host: "m.facebook.com" gives
        // "facebook.com".
        val baseDomain = Uri.parse(facebookUrl).host?.lowercase()?.substringAfter('.') ?: return false
        return uri.scheme.equals("https", ignoreCase = true) &&
                (host == baseDomain || host.endsWith(".$baseDomain"))
    }

    /**
     * Injects JavaScript into the WebView that hooks the page's inline videos up to the FBDownloader bridge.
     *
     * @param webView - The WebView used to load the page.
     */
    private fun injectVideoScript(webView: WebView?) {
        // The script first removes every video element and shows elements with class _1o0y. For
        // each story container that holds a div with data-sigil inlineVideo, it collects the
        // header thumbnail, the author name, the post text and the video thumbnail, plus videoID,
        // src and any dashManifest from the div's data-store JSON. It then encodes the result with
        // JSON.stringify, encodeURI and btoa, and sets the div's onClick to call
        // FBDownloader.processVideo with that string. Deleting the inlineVideo sigils afterwards
        // means a later run on the same page no longer matches these divs, so they are not wired a
        // second time.
        webView?.loadUrl("javascript: (function prepareVideo(e) {\n" +
                "    var videoDoc=document.querySelectorAll('video');\n" +
                "    for(var h=0;h<videoDoc.length;h++){\n" +
                "        videoDoc[h].remove();\n" +
                "    }\n" +
                "    var playBtns = document.getElementsByClassName('_1o0y');\n" +
                "    for(var g=0;g<playBtns.length;g++){\n" +
                "       playBtns[g].style.display = \"inline\";\n" +
                "    }\n" +
                "    var el = document.querySelectorAll('.story_body_container,#story_bucket_viewer_content');\n" +
                "    for (var i = 0; i < el.length; i++) {\n" +
                "        var videoContentDoc = el[i].querySelector(\"div[data-sigil='inlineVideo']\");\n" +
                "        if(videoContentDoc!=null){\n" +
                "            var headThumbText = '';\n" +
                "            var headNameText = '';\n" +
                "            var text = '';\n" +
                "            var videoThumbText = '';\n" +
                "            if(el[i].id=='story_bucket_viewer_content'){\n" +
                "               var headDoc = el[i].querySelector('#m-stories-card-header');\n" +
                "               if(headDoc!=null){\n" +
                "                   var headThumbDoc = headDoc.querySelector('i');\n" +
                "                   if(headThumbDoc!=null){\n" +
                "                       headThumbText = headThumbDoc.style.backgroundImage;\n" +
                "                   }\n" +
                "                   var headNameDoc = headDoc.querySelector('.overflowText');\n" +
                "                   if(headNameDoc!=null){\n" +
                "                       headNameText = headNameDoc.innerHTML;\n" +
                "                   }\n" +
                "               }\n" +
                "               var videoThumbDoc = videoContentDoc.querySelector('img');\n" +
                "               if(videoThumbDoc!=null){\n" +
                "                   videoThumbText = videoThumbDoc.getAttribute('src');" +
                "               }\n" +
                "            }\n" +
                "            else{\n" +
                "               var headDoc = el[i].querySelector('header');\n" +
                "               if(headDoc!=null){\n" +
                "                   var headThumbDoc = headDoc.querySelector('i');\n" +
                "                   if(headThumbDoc!=null){\n" +
                "                       headThumbText = headThumbDoc.style.backgroundImage;\n" +
                "                   }\n" +
                "                   var headNameDoc = headDoc.querySelector('strong');\n" +
                "                   if(headNameDoc!=null){\n" +
                "                       headNameText = headNameDoc.innerHTML;\n" +
                "                   }\n" +
                "               }\n" +
                "               var textDoc = el[i].querySelector(\"div[data-ft='{\\\"tn\\\":\\\"*s\\\"}']\");\n" +
                "               if(textDoc!=null){\n" +
                "                   var pDoc = textDoc.querySelector('p');\n" +
                "                   if(pDoc!=null){" +
                "                       text = pDoc.innerHTML;\n" +
                "                   }\n" +
                "               }\n" +
                "               var videoThumbDoc = videoContentDoc.querySelector('i');\n" +
                "               if(videoThumbDoc!=null){\n" +
                "                   videoThumbText = videoThumbDoc.style.backgroundImage;" +
                "               }\n" +
                "            }\n" +
                "            var jsonData = JSON.parse(videoContentDoc.dataset.store);\n" +
                "            var videoID =jsonData['videoID'];\n" +
                "            var src =jsonData['src'];\n" +
                "            var store  ='';\n" +
                "            if(jsonData.hasOwnProperty('dashManifest')){\n" +
                "                store =jsonData['dashManifest'];\n" +
                "            }\n" +
                "            var videoInfo=new Object();\n" +
                "            videoInfo.src=src;\n" +
                "            videoInfo.store=store;\n" +
                "            videoInfo.videoID=videoID;\n" +
                "            videoInfo.text=text;\n" +
                "            videoInfo.headThumbText=headThumbText;\n" +
                "            videoInfo.headNameText=headNameText;\n" +
                "            videoInfo.videoThumbText=videoThumbText;" +
                "            var videoInfoStr=JSON.stringify(videoInfo);\n" +
                "            var encode = encodeURI(videoInfoStr);\n" +
                "            var base64Str = btoa(encode);\n" +
                "            videoContentDoc.setAttribute('onClick', 'FBDownloader.processVideo(\\'' + base64Str + '\\')');\n" +
                "            delete videoContentDoc.dataset.sigil;\n" +
                "        }\n" +
                "    }\n" +
                "    var inlineVideoDoc=document.querySelectorAll('[data-sigil]');\n" +
                "    for(var k=0;k<inlineVideoDoc.length;k++){\n" +
                "        var sigil = inlineVideoDoc[k].dataset.sigil;\n" +
                "        if (sigil.indexOf('inlineVideo') > -1 || sigil.indexOf('playInlineVideo') > -1) {\n" +
                "           delete inlineVideoDoc[k].dataset.sigil;\n" +
                "        }\n" +
                "    }\n" +
                "})()")
    }

    override fun onClick(view: View?) {
        // Leaving the instruction screen shows the WebView group and stops MainActivity's pager
        // from scrolling. The cast requires the host activity to be MainActivity.
        if (view?.id == R.id.btnTitleFacebookFragment) {
            // Analytics event for the browse button; the second argument is the event's label
            // text.
            EventTracker.getInstance(activity).onEvent("HOME_CLICK_BROWSE_FACEBOOK", "主页点击浏览FB")
            requireView().findViewById<Group>(R.id.groupFacebookFragmentInstruction).visibility = View.GONE
            requireView().findViewById<Group>(R.id.groupFacebookFragmentContent).visibility = View.VISIBLE
            (this.activity as MainActivity).setViewPagerScrollable(false)
        }
    }

    override fun onDestroyView() {
        // The activity check skips the dismiss once the fragment is detached; the dialog reference
        // itself is not cleared here.
        if (loadingDialog != null && activity != null) {
            loadingDialog!!.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Called when a Facebook video has been scraped from Facebook. Once a video was successfully scraped, then
     * show information about it, otherwise, close the loading dialog and record the failure.
     *
     * @param result - The video information that has been scraped.
     */
    private fun onVideoInfo(result: VideoParseResult?) {
        // Both a null result and an unsuccessful one end up in the else branch, which only closes
        // the loader and logs the failure.
        if (result != null && result.isSuccess()) {
            // Any exception from building or showing the dialog is caught here, so a failure
            // leaves no dialog and only a debug-side trace.
            try {
                // The loader is dismissed before the download dialog appears, so the two are never
                // on screen together.
                loadingDialog?.dismiss()
                // Provide a dialog allowing the user to either watch or download the video.
                DownloadDialogHelper.showDownloadDialog(
                    context, downloadDialogViewModel, result.videoInfo, result,
                    object : DownloadDialogHelper.DownloadDialogListener {
                        // An empty or null URL ignores the tap. The view id tells which button was
                        // pressed: only rlDialogFacebookDownloadAudio sets the audio flag, and
                        // every other button means video.
                        override fun onDownloadClick(v: View, downloadUrl: String?) {
                            if (!downloadUrl.isNullOrEmpty()) {
                                downloadAudio = v.id == R.id.rlDialogFacebookDownloadAudio
                                DownloadPermissionHelper.requestDownload(this@FacebookFragment, downloadUrl)
                            }
                        }

                        override fun onWatchClick(path: String?) {
                            // The player receives a one-item list holding only the local path,
                            // typed as "video".
                            val videoFileData = VideoFileData()
                            videoFileData.path = path
                            videoFileData.type = "video"

                            val videoFileDataList = ArrayList<VideoFileData>()
                            videoFileDataList.add(videoFileData)
                            VideoPhotoActivity.start(activity, videoFileDataList, FileEditType.DEFAULT)

                            // Debug-only trace message.
                            if (DebugConfig.isDebug) {
                                "-------------watch:$path | ${Thread.currentThread().name}"
                            }
                            EventTracker.getInstance(activity).onEvent("HOME_FACEBOOK_CLICK_WATCH", "facebook界面点击观看")
                        }
                    })
                // Logged once the dialog has been shown; an exception thrown before this line
                // skips the event.
                EventTracker.getInstance(activity).onEvent("FACEBOOK_DOWNlOAD_SHOW", "FB下载弹窗展示")
            } catch (e: Exception) {
                // Debug-only trace message.
                if (DebugConfig.isDebug) {
                    "$e | ${Thread.currentThread().name}"
                }
            }
        } else {
            loadingDialog?.dismiss()
            // A failed or null parse records this event and shows nothing more to the user.
            EventTracker.getInstance(activity).onEvent("LOADING_FAIL_FB", "FB获取链接失败")
        }
    }

    /**
     * Process the download URL so that it can be downloaded by our download engine and dependencies.
     *
     * @param downloadUrl - The URL of the video that is to be downloaded.
     */
    override fun onDownloadUrl(downloadUrl: String) {
        // Nothing happens once the fragment is detached. FileUtil.shouldStopDownload can also stop
        // the download before any task is created.
        activity?.let { activity ->
            if (FileUtil.shouldStopDownload(activity)) {
                return
            }
            // Each download gets its own listener, so the downloadStarted flag inside it belongs
            // to that task alone and is not shared across downloads.
            val mDownloadListener = DownloadCallback()
            if (downloadAudio) {
                // The audio branch passes "mp3" as the extra argument and does not start
                // DownloadObserveService; the video branch does start it.
                DownloadManager.startDownload(downloadUrl, PathConstants.getDownloadDir(), mDownloadListener, "mp3")
            } else {
                DownloadManager.startDownload(downloadUrl, PathConstants.getDownloadDir(), mDownloadListener)
                // startForegroundService from ContextCompat falls back to a plain startService
                // call on API levels below 26.
                ContextCompat.startForegroundService(activity, Intent(activity, DownloadObserveService::class.java))
            }
            // DownloadInfoActivity opens on each download until DownloadInfoPrefs reports it as
            // shown.
            if (!DownloadInfoPrefs.isDownloadInfoShown(activity)) DownloadInfoActivity.start(activity)
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "-------------download:$downloadUrl | ${Thread.currentThread().name}"
            }
        }
    }

    /**
     * Inner class to handle callbacks that we receive from the download library.
     */
    private inner class DownloadCallback : DownloadListener3() {

        /**
         * Guards the one-time work in progress(); started() clears it when a task begins, and the
         * first progress call sets it.
         */
        private var downloadStarted = false

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            // Nothing to do here.
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "dListener==>retry | ${Thread.currentThread().name}"
            }
        }

        /**
         * A cancel is recorded like a failure: the file_info row for the path gets download_type
         * 2, inserted if missing and updated if present. The reloaded file data is then pushed on
         * the bus. With no file, only the toast is shown.
         */
        override fun canceled(task: DownloadTask) {
            if (task.file != null) {
                // The exists check makes this an upsert, so repeated cancels or errors for the
                // same path never create duplicate rows.
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                    DatabaseHelper.execute(
                        "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                        arrayOf(task.file?.path, task.url, 2)
                    )
                } else {
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", arrayOf(2, task.file?.path))
                }
                val videoFileData = VideoFileLoader.load(context, task.file?.path, false)
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.url
                    videoFileData.downloadType = 2
                    // Assigning value on the shared LiveData notifies every observer of
                    // downloadData with the same VideoFileData.
                    DownloadLiveDataBus.instance.downloadData().value = videoFileData
                }
            }
            ToastHelper.show(this@FacebookFragment, R.string.str_download_cancel, Toast.LENGTH_SHORT)
        }

        /**
         * On the first progress call, the row is written with download_type 0 and
         * DOWNLOAD_START_FB is logged. After that, only the percentage logic runs.
         */
        override fun progress(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
            // The file_info row and the start event are written only on the first progress
            // callback of a task. started() resets the flag when a task starts.
            if (!downloadStarted) {
                if (task.file != null) {
                    if (!DatabaseHelper.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                        DatabaseHelper.execute(
                            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                            arrayOf(task.file?.path, task.url, 0)
                        )
                    } else {
                        DatabaseHelper.execute("update file_info set download_type=? where file_path=?", arrayOf(0, task.file?.path))
                    }
                }
                EventTracker.getInstance(activity).onEvent("DOWNLOAD_START_FB", "FB开始下载--${task.file?.name}")
                downloadStarted = true
            }
            // The percentage is truncated toward zero. For example, 5,300 of 10,000 bytes gives
            // 53, and 10,000 of 100,000 gives 10.
            val progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
            // File data is pushed only when the truncated percent is a multiple of ten. Several
            // callbacks that land on the same value, such as 10.2% and 10.9%, each push again.
            if (progress % 10 == 0) {
                // The file is reloaded from disk on each qualifying step; a null result skips the
                // bus update for that step.
                val videoFileData = VideoFileLoader.load(context, task.file?.path, false)
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.url
                    // Marks the pushed data as in progress, matching the type 0 written to
                    // file_info on the first progress call.
                    videoFileData.downloadType = 0
                    DownloadLiveDataBus.instance.downloadData().value = videoFileData
                }
            }
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "dListener==>$totalBytes://${soFarBytes}file->${task.file} | ${Thread.currentThread().name}"
            }
        }

        /**
         * Success is decided only by whether task.file has a non-null name. That case logs
         * DOWNLOAD_SUCCESS_FB and posts the path and URL; a null file or name falls through to the
         * same type 2 recording used by error().
         */
        override fun completed(task: DownloadTask) {
            if (task.file?.name != null) {
                EventTracker.getInstance(activity).onEvent("DOWNLOAD_SUCCESS_FB", "FB下载成功")
                val bundle = Bundle()
                // Only the file path and URL travel in the bundle; the receiver of
                // MyEvent.DOWNLOAD_SUCCESS reads them under these exact keys.
                bundle.putString("key_download_success_task_file_path", task.file?.path)
                bundle.putString("key_download_success_task_url", task.url)
                // Posts the finished path and URL under DOWNLOAD_SUCCESS through EventBus; the bundle keys
                // are the ones read on the receiving side.
                EventBus.getDefault().post(MyEvent(MyEvent.DOWNLOAD_SUCCESS, bundle))
            } else {
                // In this branch the name is null, so a row is written only when a File object
                // still exists. The fail toast is shown in every case.
                if (task.file != null) {
                    if (!DatabaseHelper.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                        DatabaseHelper.execute(
                            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                            arrayOf(task.file?.path, task.url, 2)
                        )
                    } else {
                        DatabaseHelper.execute("update file_info set download_type=? where file_path=?", arrayOf(2, task.file?.path))
                    }
                    val videoFileData = VideoFileLoader.load(context, task.file?.path, false)
                    if (videoFileData != null) {
                        videoFileData.downloadUrl = task.url
                        videoFileData.downloadType = 2
                        DownloadLiveDataBus.instance.downloadData().value = videoFileData
                    }
                }
                ToastHelper.show(this@FacebookFragment, R.string.str_download_fail, Toast.LENGTH_SHORT)
            }
        }

        override fun started(task: DownloadTask) {
            // Resetting the flag on start means a task that restarts on this same listener records
            // its row and start event again on its next progress call.
            downloadStarted = false
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "dListener==>start${task.file} | ${Thread.currentThread().name}"
            }
        }

        override fun warn(task: DownloadTask) {
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "dListener==>warn | ${Thread.currentThread().name}"
            }
        }

        /**
         * Records the failure with download_type 2 in the same way canceled() does, then shows the
         * fail toast and logs DOWNLOAD_FAIL_FB. The toast and event happen even when task.file is
         * null.
         */
        override fun error(task: DownloadTask, e: Exception) {
            if (task.file != null) {
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                    DatabaseHelper.execute(
                        "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                        arrayOf(task.file?.path, task.url, 2)
                    )
                } else {
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", arrayOf(2, task.file?.path))
                }
                val videoFileData = VideoFileLoader.load(context, task.file?.path, false)
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.url
                    videoFileData.downloadType = 2
                    DownloadLiveDataBus.instance.downloadData().value = videoFileData
                }
            }
            ToastHelper.show(this@FacebookFragment, R.string.str_download_fail, Toast.LENGTH_SHORT)
            EventTracker.getInstance(activity).onEvent("DOWNLOAD_FAIL_FB", "FB下载失败")
            // Debug-only trace message.
            if (DebugConfig.isDebug) {
                "error==>$e | ${Thread.currentThread().name}"
            }
        }
    }

    /**
     * Inner class to handle and process the defined Javascript code embedded into this web view. Its handlers
     * are called from the page's JavaScript.
     */
    private inner class VideoScriptBridge {

        /**
         * Base64 encoded information about any video that has been processed.
         *
         * @param base64VideoInfoStr - The JSON information detailing the video as base64 encoded.
         */
        @JavascriptInterface
        fun processVideo(base64VideoInfoStr: String) {
            // JavascriptInterface methods run on a WebView background thread, so all work is
            // posted to the UI thread, where the WebView, dialogs and view model calls belong. If
            // the fragment is detached, the call is dropped.
            activity?.runOnUiThread {
                // The URL check reads the page currently shown when the block runs. If the view is
                // gone, the URL is null and the call is ignored.
                val pageUrl = this@FacebookFragment.view?.findViewById<WebView>(R.id.webViewFacebookFragment)?.url
                // Payloads are handled only while the WebView is on an https page under the
                // facebookUrl base domain; calls from any other page return here.
                if (!isFacebookPage(pageUrl)) {
                    return@runOnUiThread
                }
                try {
                    // Base64 decode the response, it should be in JSON format once decoded.
                    val data = Base64.decode(base64VideoInfoStr, Base64.DEFAULT)
                    // Undoes the script's encoding in reverse order: btoa is reversed by
                    // Base64.decode, encodeURI by URLDecoder, and the UTF-8 text is then parsed as
                    // JSON.
                    val videoInfoStr = URLDecoder.decode(String(data, charset("UTF-8")), "utf-8")
                    val videoInfoJsonObject = JSONObject(videoInfoStr)
                    // optString returns an empty string when src is missing, so a missing src
                    // takes the else branch and is sent to the parser.
                    val src = videoInfoJsonObject.optString("src")

                    // Check to make sure that the saved source of the video is both not empty, and that when
                    // not empty, it does not contain 'live-dash'.
                    if (!TextUtils.isEmpty(src) && src.contains("live-dash")) {
                        var string: String? = null
                        activity?.resources?.let { res ->
                            string = res.getString(R.string.str_video_live_dash)
                        }

                        // The toast is shown on whichever activity VideoDownApplication reports as
                        // current, and is skipped when there is none or the message is empty.
                        VideoDownApplication.instance.currentActivity?.let { activity ->
                            string?.let { msg ->
                                if (!TextUtils.isEmpty(msg)) {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } else {
                        // Show a loading dialog to the user to make them aware that we are currently processing
                        // their request.
                        val string = resources.getString(R.string.str_loading)

                        // A Dialog built earlier is reused and shown again; otherwise one is
                        // created with the loading layout and text. The result is null once the
                        // activity is gone.
                        loadingDialog = activity?.let { activity ->
                            val loading: Dialog = loadingDialog ?: Dialog(activity, R.style.loading_dialog_style).apply {
                                setContentView(R.layout.dialog_loading)
                                findViewById<TextView>(R.id.tv_loading_des).text = string
                                // Cancelable, so the user can dismiss the loader; onVideoInfo and
                                // onDestroyView still call dismiss safely on it later.
                                setCancelable(true)
                            }
                            loading.show()
                            loading
                        }

                        // Parse the video within this request.
                        facebookViewModel.parseVideo(videoInfoJsonObject)
                    }
                } catch (e: Exception) {
                    // Bad Base64, bad percent-encoding or bad JSON end up here; the tap is dropped
                    // without any message to the user.
                    e.printStackTrace()
                }
            }
        }
    }
}
