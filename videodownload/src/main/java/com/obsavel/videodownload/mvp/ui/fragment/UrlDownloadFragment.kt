/*
 * Takes a pasted link from the edit box, checks that it contains "facebook" or "fb", shows a
 * blocking loading dialog and resolves the link through the presenter on an IO thread. The UrlView
 * method showFacebookUrl takes the resolved bean and opens VideoUrlResolver, which can start
 * playback or, after storage permission, a download into the download panel. Each download gets
 * its own DownloadListener, which updates the progress bar, the file_info table, shared
 * preferences, analytics and EventBus subscribers. loadingRequestId ties each 20-second timeout to
 * the click that posted it. Only the newest listener has isActive set, so older downloads leave
 * the shared views alone.
 */
package com.obsavel.videodownload.mvp.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obsavel.videodownload.base.RxBaseFragment
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.maincomponent.util.DebugConfig
import com.obsavel.maincomponent.util.DownloadReport
import com.obsavel.maincomponent.util.FileNameUtils
import com.obsavel.maincomponent.widget.RobotoMediumTextView
import com.obsavel.videodownload.ad.banner.AdBannerLoader
import shared.app.core.database.DatabaseManager as PlaybackPositionStore
import com.obsavel.videodownload.mvp.contract.UrlView
import com.obsavel.videodownload.mvp.presenter.CommonPresenter
import com.obsavel.videodownload.mvp.presenter.MainPresenter
import com.obsavel.videodownload.mvp.presenter.UrlDownloadPresenter
import com.obsavel.videodownload.mvp.presenter.UrlResolveEmitter
import com.obsavel.videodownload.mvp.presenter.UrlResolveSubscriber
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import com.obsavel.videodownload.mvp.ui.dialog.VideoUrlResolver
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.videodownload.statistics.Analytics
import com.obsavel.videodownload.statistics.Analytics as AnalyticsTracker
import com.obsavel.videodownload.util.ImageLoader
import video.studio.app.util.PathConstants as DownloadDirs
import java.io.File
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view holds two panels: svFacebookFragmentContent for entering a link and svDownloadInfo for
 * the running download. A successful download request swaps from the first to the second.
 */
class UrlDownloadFragment : RxBaseFragment<UrlDownloadPresenter>(), UrlView {
    val logTag = UrlDownloadFragment::class.java.simpleName
    /**
     * Holds the edit-box text as read by onDownloadClick, and it is later passed to
     * UrlResolveEmitter.
     */
    var videoUrl: String
    /**
     * Created lazily on the first click and reused for later ones. It is dismissed by
     * showFacebookUrl, by the timeout runnable or by onDestroyView.
     */
    var loadingDialog: Dialog? = null
    var sourceUrl: String? = null
    /**
     * Filled from the fragment arguments under the key "shareText" in onViewCreated.
     */
    var shareText: String? = null
    /**
     * Reset to null when a new download starts and set only by an active listener's completed(). A
     * non-null value means the current panel has a finished file.
     */
    var downloadedFile: File? = null
    /**
     * Listener of the newest download. The previous one is marked inactive before it is replaced.
     */
    var downloadListener: DownloadListener? = null
    /**
     * Incremented on every download click. Each timeout runnable compares its captured value with
     * this field, so only the latest request's timeout can fire.
     */
    private var loadingRequestId = 0

    init {
        videoUrl = ""
    }

    /**
     * The loading dialog is dismissed first, whatever the result. A pending timeout then finds it
     * hidden and stays silent, unless a newer click has reshown it; in that case the ids no longer
     * match.
     */
    override fun showFacebookUrl(bean: FacebookUrlBean?) {
        loadingDialog?.dismiss()
        // A null bean, or one without a URL, takes the else branch: a failure event is logged and
        // a toast is shown.
        if (bean != null && bean.isHasUrl) {
            try {
                // A failed cast, or any exception thrown inside resolve, is caught below and
                // produces no toast.
                val presenter = mRxPresenter as CommonPresenter<*, *>
                VideoUrlResolver.resolve(context, presenter, bean.src, bean, object : VideoUrlResolver.ResolveCallback {
                    override fun onDownloadReady(url: String?) {
                        val mainActivity = activity as MainActivity
                        // The download only starts when onResult reports granted. A refusal leaves
                        // the link panel as it is.
                        MainPresenter().requestStoragePermission(mainActivity, object : MainPresenter.PresenterCallback {
                            override fun onResult(granted: Boolean) {
                                if (granted) {
                                    // TextUtils.isEmpty returns true for null, so path!! below
                                    // cannot meet a null url.
                                    if (!TextUtils.isEmpty(url)) {
                                        val path = url
                                        view?.findViewById<View>(R.id.svFacebookFragmentContent)?.visibility = View.GONE
                                        view?.findViewById<View>(R.id.svDownloadInfo)?.visibility = View.VISIBLE
                                        // Clearing this and hiding tvDownloadPlay keeps a file
                                        // from an earlier download from showing as the result of
                                        // this one.
                                        downloadedFile = null
                                        view?.findViewById<TextView>(R.id.tvDownloadPlay)?.visibility = View.GONE
                                        view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.visibility = View.GONE
                                        // Lazily creates the shared banner loader the first time a
                                        // download starts.
                                        if (AdBannerLoader.instance == null){
                                            AdBannerLoader.instance = AdBannerLoader()
                                        }
                                        AdBannerLoader.instance!!.load(context, view?.findViewById<RelativeLayout>(R.id.rlItemUrlDownloadAds))
                                        requireView().findViewById<View>(R.id.svDownloadInfo).invalidate()
                                        // Must stay 0 before the new listener's first progress
                                        // callback, because progress() treats a bar at 0 as the
                                        // start of a download.
                                        view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.progress = 0
                                        view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.visibility = View.VISIBLE
                                        // Clearing the image lets the new listener's progress()
                                        // pass its drawable == null check and load a fresh
                                        // thumbnail.
                                        requireView().findViewById<AppCompatImageView>(R.id.ivDownloadVideo).setImageDrawable(null)
                                        if (!TextUtils.isEmpty(bean.description)) {
                                            requireView().findViewById<TextView>(R.id.tvDownloadContent).text = bean.description
                                        }
                                        // The old listener is deactivated before the new one is
                                        // created, so the two never update the same progress bar
                                        // together.
                                        downloadListener?.isActive = false
                                        downloadListener = DownloadListener()
                                        DownloadReport.startDownload(path!!, DownloadDirs.getDownloadDir(), downloadListener!!)
                                    }
                                    val log = "-------------download:$url"
                                    if (DebugConfig.isDebug) {
                                        val message = log + " | " + Thread.currentThread().name
                                        logTag.length
                                    }
                                }
                            }
                        })
                    }

                    // Opens the player with a VideoFileData carrying only the path, under an extra
                    // key made from the package name.
                    override fun onWatch(path: String?) {
                        val videoData = VideoFileData()
                        val intent = Intent(context, VideoPlayerActivity::class.java)
                        videoData.path = path
                        intent.putExtra("${context?.packageName}.videoData", videoData)
                        this@UrlDownloadFragment.startActivity(intent)
                        val log = "-------------watch:$path"
                        if (DebugConfig.isDebug) {
                            val message = log + " | " + Thread.currentThread().name
                            logTag.length
                        }
                        Analytics.getInstance(activity).logEvent("HOME_FACEBOOK_CLICK_WATCH", "url界面点击观看")
                    }
                })
                Analytics.getInstance(activity).logEvent("FACEBOOK_DOWNlOAD_SHOW", "url下载弹窗展示")
            } catch (e: Exception) {
                val log = e.toString()
                if (DebugConfig.isDebug) {
                    val message = log + " | " + Thread.currentThread().name
                    logTag.length
                }
            }
        } else {
            Analytics.getInstance(activity).logEvent("LOADING_FAIL_FB", "FB获取链接失败")
            val applicationContext = context?.applicationContext
            applicationContext?.let {
                Toast.makeText(it, R.string.str_loading_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The presenter is built here, before any click can use mRxPresenter. EventBus registration is
     * paired with the unregister in onDestroyView, which keeps the two calls balanced across view
     * recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRxPresenter = UrlDownloadPresenter(this)
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_url_download, container, false)
    }

    /**
     * The dialog is dismissed only while an activity is still attached.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        if (loadingDialog != null && activity != null) {
            loadingDialog!!.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread. When the event tag is VIP_SUCCESS, the ad container is hidden
     * for the rest of this view's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(myEvent: MyEvent) {
        if (myEvent.tag == MyEvent.VIP_SUCCESS) {
            view?.findViewById<RelativeLayout>(R.id.rlItemUrlDownloadAds)?.visibility = View.GONE
        }
    }

    /**
     * Posts ShowKeyboardRunnable on the edit box with a 1000 ms delay. Nothing is posted if the
     * view is gone.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<EditText>(R.id.etUrlDownload)?.postDelayed(ShowKeyboardRunnable(this), 1000)
    }

    /**
     * Starts with the link panel visible and the download panel hidden. Each clickable view gets a
     * ButtonClickListener with its own index from 0 to 4.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.svFacebookFragmentContent)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.svDownloadInfo)?.visibility = View.GONE
        shareText = arguments?.getString("shareText")
        requireView().findViewById<RelativeLayout>(R.id.btnSure)?.setOnClickListener(ButtonClickListener(0, this))
        requireView().findViewById<RelativeLayout>(R.id.btnHow)?.setOnClickListener(ButtonClickListener(1, this))
        requireView().findViewById<RobotoMediumTextView>(R.id.tvDownloadCopyAll)?.setOnClickListener(ButtonClickListener(2, this))
        requireView().findViewById<AppCompatImageView>(R.id.ivDownloadVideo)?.setOnClickListener(ButtonClickListener(3, this))
        requireView().findViewById<EditText>(R.id.etUrlDownload)?.addTextChangedListener(UrlTextWatcher(this))
        requireView().findViewById<TextView>(R.id.tvDownloadShare)?.setOnClickListener(ButtonClickListener(4, this))
    }

    /**
     * Receives okdownload callbacks for one download. It checks context before touching anything,
     * so callbacks that arrive after the fragment has detached are ignored.
     */
    inner class DownloadListener : DownloadListener3() {
        // Cleared once a newer download replaces this listener, so it stops touching the UI.
        var isActive = true
        /**
         * Reset in started(). progress() loads a thumbnail only while this is false and the image
         * view has no drawable.
         */
        var thumbnailLoaded = false

        override fun connected(task: DownloadTask, pending: Int, soFarBytes: Long, totalBytes: Long) {}

        override fun progress(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
            if (context == null){
               return
            }
            try {
                // A progress of 0 marks the first callback of this download, because the line
                // below never stores 0, so this block runs once per download and again after started()
                // resets the bar.
                if (view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.progress == 0 && isActive) {
                    // A row with download_type 0 is inserted only if none exists for this path, so
                    // a repeated first callback adds no duplicate. completed() later moves the row
                    // to type 1.
                    if (task.file != null && !PlaybackPositionStore.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                        PlaybackPositionStore.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", arrayOf(task.file?.path, task.url, 0))
                    }
                    // Falls back to the file name when showFacebookUrl had no description to show.
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tvDownloadContent).text.toString().trim())) {
                        requireView().findViewById<TextView>(R.id.tvDownloadContent).text = task.filename
                    }
                    Analytics.getInstance(context).logEvent("DOWNLOAD_START_FB", "FB开始下载")
                    Analytics.getInstance(context).logEvent("URL_DOWNLOAD_START", "链接下载开始")
                }
                if (isActive) {
                    // Float division avoids Long truncation. For example, 2,500,000 of 10,000,000
                    // bytes gives 0.25 × 100 = 25.
                    val value = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                    // A computed 0 is stored as 1. For example, 40,000 of 10,000,000 bytes gives
                    // 0.4, truncated to 0, so the bar is set to 1 and the first-callback block
                    // does not run again.
                    view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.progress = if (value != 0) value else 1
                    // The thumbnail is tried only once progress passes 5 percent, so a value of 5
                    // waits and 6 proceeds.
                    if (view?.findViewById<AppCompatImageView>(R.id.ivDownloadVideo) != null && !thumbnailLoaded && value > 5) {
                        val videoFileData = VideoFileData()
                        videoFileData.name = task.file?.name
                        videoFileData.path = task.file?.path

                        if(context != null){
                            if (requireView().findViewById<AppCompatImageView>(R.id.ivDownloadVideo).drawable ==null){
                                ImageLoader.load(context!!, videoFileData.path, requireView().findViewById<AppCompatImageView>(R.id.ivDownloadVideo), 0)
                            }
                        }
                    }
                }
                val log = "dListener==>" + totalBytes + "://" + soFarBytes + "file->" + task.file
                if (DebugConfig.isDebug) {
                    val message = log + " | " + Thread.currentThread().name
                    logTag.length
                }
            } catch (e: Exception) {
                val log = e.toString()
                if (DebugConfig.isDebug) {
                    val message = log + " | " + Thread.currentThread().name
                    logTag.length
                }
            }

        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

        /**
         * The toast, the HISTORY_REFRESH event and the analytics events fire even for an inactive
         * listener. Only the progress bar change is limited to the active one.
         */
        override fun error(task: DownloadTask, e: Exception) {
            if (context == null){
                return
            }
            context?.let {
                Toast.makeText(it, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
            }
            EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
            Analytics.getInstance(activity).logEvent("DOWNLOAD_FAIL_FB", "FB下载失败")
            Analytics.getInstance(activity).logEvent("URL_DOWNLOAD_FAIL_FB", "链接下载失败")
            if (isActive) {
                view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.visibility = View.GONE
            }
        }

        /**
         * Unlike error(), this sends no HISTORY_REFRESH event and logs no analytics.
         */
        override fun canceled(task: DownloadTask) {
            if (context == null){
                return
            }
            context?.let {
                Toast.makeText(it, R.string.str_download_cancel, Toast.LENGTH_SHORT).show()
            }
            if (isActive) {
                view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.visibility = View.GONE
            }
        }

        /**
         * A task with no file name is treated as a failure: a toast is shown and the history is
         * refreshed, but nothing is recorded.
         */
        override fun completed(task: DownloadTask) {
            if (context == null){
                return
            }
            // This local variable shadows the fragment's downloadedFile field, which is written
            // explicitly through this@UrlDownloadFragment below.
            var downloadedFile: File?
            if (task.file?.name != null) {
                downloadedFile = task.file
                // A file saved without an extension is renamed to .mp4
                if (TextUtils.isEmpty(FileNameUtils.splitName(task.file?.name)[1]) && FileNameUtils.renameFile(task.file?.path, task.file?.path + ".mp4")) {
                    // The renamed file is used only when renameFile reports success; otherwise the
                    // original file is kept. For example, "clip" becomes "clip.mp4".
                    downloadedFile = File(task.file?.path + ".mp4")
                }
                // The lookup uses the original path because that is the key progress() inserted
                // under. Without a rename, only the type changes; after a rename, the stored path
                // is also moved to the new name.
                if (PlaybackPositionStore.exists("select id from file_info where file_path = ?", arrayOf(task.file?.path))) {
                    if (TextUtils.equals(downloadedFile?.name, task.file?.name)) {
                        PlaybackPositionStore.execute("update file_info set download_type=? where file_path=?", arrayOf(1, downloadedFile?.path))
                    } else {
                        PlaybackPositionStore.execute("update file_info set download_type=?,file_path=? where file_path=?", arrayOf(1, downloadedFile?.path, task.file?.path))
                    }
                } else {
                    // When there is no row, for example because the first-progress block never ran
                    // while active, the row is inserted directly as finished with type 1.
                    PlaybackPositionStore.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", arrayOf(downloadedFile?.path, task.url, 1))
                }
                if (context != null) {
                    context!!.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + downloadedFile?.path)))
                }
                // Only the active listener changes the panel or the field, so a replaced download
                // never overwrites downloadedFile.
                if (isActive) {
                    val contentView = view?.findViewById<TextView>(R.id.tvDownloadContent)
                    if (contentView != null && TextUtils.isEmpty(contentView.text.toString().trim())) {
                        contentView.text = downloadedFile?.name
                    }
                    view?.findViewById<TextView>(R.id.tvDownloadPlay)?.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
                    view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.visibility = View.INVISIBLE
                    this@UrlDownloadFragment.downloadedFile = downloadedFile
                }
                if (context != null) {
                    try {
                        // Stores the completion time in milliseconds, as a string.
                        val editor = context!!.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                        editor.putString("download_success_last_time", System.currentTimeMillis().toString())
                        editor.apply()
                    } catch (e: Exception) {
                        val log = e.toString()
                        if (DebugConfig.isDebug) {
                            val message = log + " | " + Thread.currentThread().name
                        }
                    }

                }
                // Reads the running success count, defaulting to 0, and the block below writes it
                // back plus one. For example, a stored 4 becomes 5. Without a context, or when the
                // read throws, the count starts again from 0.
                val success_count = if (context != null) { try {
                    val sharedPreferences = context!!.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    sharedPreferences.getInt("download_success_count", 0)
                } catch (e: Exception) {
                    val log = e.toString()
                    if (DebugConfig.isDebug) {
                        val message = log + " | " + Thread.currentThread().name
                    }
                    0
                }} else {
                    0
                }
                if (context != null) {
                    try {
                        val editor = context!!.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                        editor.putInt("download_success_count", success_count + 1)
                        editor.apply()
                    } catch (e: Exception) {
                        val log = e.toString()
                        if (DebugConfig.isDebug) {
                            val message = log + " | " + Thread.currentThread().name
                        }
                    }

                }
                // Logs the event name DOWNLOADER_SUCCESS.
                AnalyticsTracker.getInstance().logEvent("DOWNLOADER_" + "SUCCESS")
                EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
                val bundle = Bundle()
                bundle.putString("key_download_success", downloadedFile?.path)
                // Subscribers get the final file path in the bundle under key_download_success.
                EventBus.getDefault().post(MyEvent(MyEvent.DOWNLOAD_SUCCESS, bundle))
                Toast.makeText(context, R.string.str_download_success, Toast.LENGTH_SHORT).show()
                Analytics.getInstance(context).logEvent("DOWNLOAD_SUCCESS_FB", "FB下载成功")
                Analytics.getInstance(context).logEvent("URL_DOWNLOAD_SUCCESS", "链接下载成功")
                DownloadReport.reportSuccess(task.url)
            } else {
                context?.let {
                    Toast.makeText(it, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
                }
                EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
            }
        }

        /**
         * Only the active listener resets the bar, so an old task restarting cannot clear the new
         * download's progress.
         */
        override fun started(task: DownloadTask) {
            if (context == null){
                return
            }
            if (isActive) {
                thumbnailLoaded = false
                view?.findViewById<ProgressBar>(R.id.pbDownloadVideo)?.progress = 0
            }
        }

        override fun warn(task: DownloadTask) {}
    }

    companion object {

        /**
         * The checks run in order: activity attached, storage permission, non-empty text, then the
         * substring check. Only after all of them does it show the dialog and resolve the link.
         */
        @JvmStatic
        fun onDownloadClick(fragment: UrlDownloadFragment) {
            val activity = fragment.activity ?: return
            val main = activity as MainActivity
            // Without permission, it requests permission with a null callback and returns, so the
            // user must tap again afterwards.
            if (!RxPermissions(activity).isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MainPresenter().requestStoragePermission(main, null)
                return
            }
            Analytics.getInstance(fragment.activity).logEvent("URL_CLICK_PASTE", "URL点击粘贴")
            val editText = fragment.view?.findViewById<EditText>(R.id.etUrlDownload)
            // If the edit box is missing, the text is null, and Kotlin's toString on null gives
            // "null". That string is not empty and then fails the substring check.
            fragment.videoUrl = editText?.text.toString()
            if (TextUtils.isEmpty(fragment.videoUrl)) {
                fragment.activity?.let {
                    Toast.makeText(it, R.string.str_url_empty, Toast.LENGTH_SHORT).show()
                }
                return
            }
            if (!(fragment.videoUrl.contains("facebook") || fragment.videoUrl.contains("fb"))) {
                if (fragment.activity != null) {
                    fragment.view?.findViewById<EditText>(R.id.etUrlDownload)?.setTextColor(ContextCompat.getColor(fragment.activity!!, R.color.color_url_error))
                }
                val context = fragment.context
                val value = String.format(fragment.resources.getString(R.string.str_url_error), fragment.resources.getString(R.string.str_facebook))
                context?.let {
                    Toast.makeText(it, value, Toast.LENGTH_SHORT).show()
                }
                return
            }
            val currentActivity = fragment.activity
            val loadingText = fragment.resources.getString(R.string.str_loading)
            // The id is incremented before the dialog is shown, and the runnables capture it. For
            // example, a first click gets id 1 and a second click 15 s later gets id 2. The first
            // runnable fires at 20 s, sees 1 ≠ 2 and does nothing; the second fires at 35 s.
            val requestId = ++fragment.loadingRequestId
            var dialog = fragment.loadingDialog
            if (dialog == null) {
                // The dialog is built once, non-cancelable, with the loading text. Later clicks
                // reuse it.
                dialog = Dialog(currentActivity!!, R.style.loading_dialog_style)
                dialog.setContentView(R.layout.dialog_loading)
                dialog.findViewById<TextView>(R.id.tv_loading_des).text = loadingText
                dialog.setCancelable(false)
                dialog.show()
                // Handler() binds to the calling thread's Looper. After 20000 ms it dismisses the
                // dialog and shows a timeout toast, but only if the id still matches and the
                // dialog is still showing.
                Handler().postDelayed(Runnable {
                    if (requestId == fragment.loadingRequestId && dialog.isShowing && currentActivity != null) {
                        dialog.dismiss()
                        val applicationContext = currentActivity.applicationContext
                        applicationContext?.let {
                            Toast.makeText(it, R.string.str_loading_out_time, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }
                }, 20000)
            } else {
                dialog.show()
                Handler().postDelayed(Runnable {
                    if (requestId == fragment.loadingRequestId && dialog.isShowing && currentActivity != null) {
                        dialog.dismiss()
                        val applicationContext = currentActivity.applicationContext
                        applicationContext?.let {
                            Toast.makeText(it, R.string.str_loading_out_time, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }
                }, 20000)
            }
            // Stored so that showFacebookUrl, the timeout and onDestroyView can reach the dialog.
            fragment.loadingDialog = dialog
            val presenter = fragment.mRxPresenter
            presenter?.let {
                // UrlResolveEmitter runs on the IO scheduler and UrlResolveSubscriber receives the
                // results on the main thread. If the presenter is null, nothing is resolved and
                // only the timeout closes the dialog.
                Observable.create(UrlResolveEmitter(it, fragment.videoUrl))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UrlResolveSubscriber(it))
            }
        }
    }
}
