/*
 * Hosts the app's main screen: a four-page ViewPager (play, container, URL, history) paired with a
 * TabLayout, a start-side navigation drawer and a toolbar whose menu items change with the
 * selected tab. Much of the coordination runs through EventBus. The activity registers in
 * onCreate; it receives download requests, selection counts, login changes, ad results and action
 * codes, and it posts select-mode, refresh and click events back to the pages. Download requests
 * arrive as VideoPhotoDownloadEvent and go through startDownload to DownloadAgent and the
 * observing service. A later DOWNLOAD_SUCCESS saves the file, lights the history red dot and shows
 * the success dialog, either directly or after the completion ad closes. The fields sourceType,
 * tabPosition, isSelectMode, selectedCount and isResumed decide which menu items show.
 * setupFragments must run before the adapter is built, because other methods reach the pages by
 * fixed index into the fragments list.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.ads.AdUtil
import com.obsavel.videodownload.ads.event.AdEvent
import com.obsavel.videodownload.ads.util.AdsShowUtils
import com.obsavel.videodownload.base.BaseStoragePermissionActivity
import com.obsavel.videodownload.mvvm.ui.dialog.DownloadSuccessDialog
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment
import com.obsavel.videodownload.mvvm.ui.fragment.MainContainerFragment
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment
import com.obsavel.videodownload.mvp.ui.activity.InstructionsDetailActivity
import com.obsavel.videodownload.mvp.ui.activity.MoreAppsActivity
import com.obsavel.videodownload.mvp.ui.activity.WebViewActivity
import com.obsavel.videodownload.mvp.ui.fragment.UrlDownloadFragment
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import downloader.core.api.DownloadListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.studio.app.data.event.ActionEvent
import video.studio.app.data.player.PlayerLaunchState
import video.studio.app.mvvm.ui.activity.DownloadContinueCallback
import video.studio.app.mvvm.ui.activity.LaunchDialogRunnable
import video.studio.app.mvvm.ui.activity.PlayTabListener
import video.studio.app.mvvm.ui.activity.RecordTabListener
import video.studio.app.mvvm.ui.activity.StoryTabListener
import video.studio.app.mvvm.ui.activity.UrlTabListener
import video.studio.app.mvvm.ui.dialog.AppDialog
import video.studio.app.mvvm.ui.dialog.DisclaimerConfirmListener
import video.studio.app.mvvm.ui.dialog.DownloadContinueListener
import video.studio.app.mvvm.ui.dialog.DownloadDialogHelper
import video.studio.app.startup.StartupHelper
import com.obsavel.videodownload.statistics.Analytics as EventTracker
import video.studio.app.util.LifecycleManager
import video.studio.app.util.PathConstants
import video.studio.app.util.PopupHolder
import video.studio.app.util.ShareUtils
import video.studio.app.util.StringUtils
import video.studio.app.util.VideoSourceDownloadListener
import shared.app.core.database.DatabaseManager
import video.studio.base.db.DownloadEntity
import com.obsavel.maincomponent.util.DebugConfig
import video.studio.base.util.DownloadAgent
import video.studio.base.util.MyPreferenceUtilTwoImpl
import video.studio.base.util.ToastHelper
import video.studio.player.data.VideoPhotoSource
import vip.billing.common.pref.VipSharePreference

/**
 * Overrides the startDownload and prepareDatabase hooks declared by BaseStoragePermissionActivity.
 * It is also the click listener for every drawer row and the VIP row wired at the end of onCreate.
 */
class MainActivity : BaseStoragePermissionActivity(), View.OnClickListener {

    companion object {
        /**
         * The shareText extra is added only when the text is neither null nor empty. Everything
         * else checks whether the extra is present, so an empty string opens the activity on page
         * 0 with sourceType 2, just as no text does.
         */
        fun start(context: Context, shareText: String?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                if (!TextUtils.isEmpty(shareText)) {
                    putExtra("shareText", shareText)
                }
            })
        }
    }

    /**
     * Log tag used by the debug-only Log.d calls in the cookie and item_type readers. onDestroy
     * logs under its own literal tag instead.
     */
    private val className2: String = MainActivity::class.java.simpleName
    /**
     * The viewModels delegate creates this lazily on first access and scopes it to this activity,
     * so it survives configuration changes. onCreate hands it the activity as lifecycle owner, and
     * prepareDatabase and onEventSticky call into the same instance.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * The page list handed to MainPagerAdapter. setupFragments clears it and refills it with
     * exactly four pages. Code that casts an entry by index first checks size >= 4, so nothing is
     * cast before the list is filled.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Written by setupFragments from the share text and by the two drawer source rows. It selects
     * tab 1's analytics event, the type extra for the how-to screen and which drawer check mark
     * shows.
     */
    private var sourceType: Int = 2// 1 : ins 2 : fb
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread. It is passed to getAllDownloadFileInfo when the sticky SDK-ready event
     * arrives.
     */
    private val handler = Handler()

    /**
     * Stays null until onCreate builds the adapter after setupFragments. The safe calls in
     * setupFragments and onBackPressed cover that window.
     */
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Holds only the VIP purchase dialog returned by showGoogleVipDialog. Each new purchase dialog
     * replaces the reference, and onDestroy dismisses whichever one is stored if it is still
     * showing.
     */
    private var currentDialog: Dialog? = null
    // 收到返回事件时要切换到的页面
    private var pendingPosition = 0
    /**
     * Re-read from the video_download_info preferences on each Instagram drawer click and each
     * LOGIN_REFRESH. Blank selects container tab 0 and non-blank selects tab 1; for example, the
     * default "" gives showTab(0, true).
     */
    private var userCookie: String? = ""

    /**
     * True only between onResume and onPause. It keeps CHOOSE_NUM and DOWNLOAD_INFO_CHANGE from
     * touching the toolbar or menu while the activity is in the background.
     */
    private var isResumed = false
    /**
     * Each of these getters runs findViewById on every access and caches nothing. They are usable
     * only after setContentView in onCreate, and each use costs a fresh lookup.
     */
    private val toolBarMainActivity get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBarMainActivity)
    private val drawerMainActivity get() = findViewById<DrawerLayout>(R.id.drawerMainActivity)
    private val viewPagerMainActivity get() = findViewById<com.obsavel.ijkplayer_ui.view.CustomViewPager>(R.id.viewPagerMainActivity)
    private val tabLayoutMainActivity get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutMainActivity)
    private val tvTabPlay get() = findViewById<TextView>(R.id.tvTabPlay)
    private val tvTabStory get() = findViewById<TextView>(R.id.tvTabStory)
    private val tvTabUrl get() = findViewById<TextView>(R.id.tvTabUrl)
    private val tvTabDownloadRecord get() = findViewById<TextView>(R.id.tvTabDownloadRecord)
    private val ivTabHistoryRedCircle get() = findViewById<View>(R.id.ivTabHistoryRedCircle)
    private val ivNavigationDownloadFromInsSelected get() = findViewById<View>(R.id.ivNavigationDownloadFromInsSelected)
    private val ivNavigationDownloadFromFacebookSelected get() = findViewById<View>(R.id.ivNavigationDownloadFromFacebookSelected)
    private val tvNavigationDownloadLocationPath get() = findViewById<TextView>(R.id.tvNavigationDownloadLocationPath)
    private val llNavigationDownloadFromFacebook get() = findViewById<View>(R.id.llNavigationDownloadFromFacebook)
    private val llNavigationDownloadFromInstagram get() = findViewById<View>(R.id.llNavigationDownloadFromInstagram)
    private val tvNavigationInstruction get() = findViewById<View>(R.id.tvNavigationInstruction)
    private val llNavigationMoreApps get() = findViewById<View>(R.id.llNavigationMoreApps)
    private val tvNavigationPrivacy get() = findViewById<View>(R.id.tvNavigationPrivacy)
    private val tvNavigationAgreement get() = findViewById<View>(R.id.tvNavigationAgreement)
    private val tvNavigationShareApp get() = findViewById<View>(R.id.tvNavigationShareApp)
    private val tvRateUs get() = findViewById<View>(R.id.tvRateUs)
    private val tvDisclaimer get() = findViewById<View>(R.id.tvDisclaimer)
    private val tvGoogleVip get() = findViewById<View>(R.id.tvGoogleVip)
    /**
     * The inner tab index of the history page, last reported by DOWNLOAD_INFO_CHANGE. On tab 3,
     * only the value 1 makes the choose, delete, select-all and lock items available.
     */
    private var tabPosition: Int = 0
    /**
     * Read by onPrepareOptionsMenu on tab 3 to choose between the choose item and the delete and
     * select-all pair, and by DOWNLOAD_INFO_CHANGE to leave select mode.
     */
    private var isSelectMode = false
    /**
     * Only CHOOSE_NUM updates this, and it starts at 0. Entering select mode before any count has
     * arrived titles the toolbar with 0.
     */
    private var selectedCount: Int = 0
    // The finished file whose success dialog waits for the download-complete ad to close
    private var downloadedPath: String? = null

    /**
     * 开启下载
     */
    override fun startDownload(
            urls: List<String>,
            parentPath: String,
            listener: DownloadListener
    ) {
        // The database is opened before anything is queued. When the current activity's share path
        // is empty, nothing is started and the listener is never called.
        openDatabase()
        //下载
        if (!StringUtils.isEmpty((VideoDownApplication.instance.currentActivity as? BaseActivity)?.getSharePath())) {
            DownloadAgent.downloadMore(urls, parentPath, listener)
            // The foreground service is started only after the downloads are queued. The progress
            // screen opens only when it is not already showing, so it is never stacked twice.
            ContextCompat.startForegroundService(this, Intent(this, DownloadObserveService::class.java))
            if (!PlayerLaunchState.isInDownloadPage(this)) {
                DownloadInfoActivity.startActivity(this)
            }
        }
    }

    /**
     * 进出选择模式
     */
    fun setSelectMode(isSelect: Boolean) {
        // The toolbar is rebuilt on every call, even when the mode does not change. This matters
        // because onPrepareOptionsMenu calls this with false on each menu rebuild for tabs 0 to 2.
        isSelectMode = isSelect
        if (isSelect) {
            toolBarMainActivity.setNavigationIcon(R.drawable.ic_titlebar_back)
            // The title reads like "3 Selected", using the last count received with CHOOSE_NUM.
            toolBarMainActivity.title = "$selectedCount ${resources.getString(R.string.str_select)}"
            // Leaving select mode also invalidates the menu so the selection items are swapped
            // back.
            toolBarMainActivity.setNavigationOnClickListener {
                setSelectMode(false)
                invalidateOptionsMenu()
            }
        } else {
            // In normal mode the navigation icon reverts to the menu icon, and tapping it opens
            // the start drawer instead of leaving select mode.
            toolBarMainActivity.setNavigationIcon(R.drawable.ic_titlebar_menu)
            toolBarMainActivity.setTitle(R.string.app_name)
            toolBarMainActivity.setNavigationOnClickListener {
                drawerMainActivity.openDrawer(Gravity.START)
            }
        }
        // Applied after both branches, so the title keeps the same appearance in either mode.
        toolBarMainActivity.setTitleTextAppearance(this, R.style.MainBarPlayTitleTextAppearance)
        // CHOOSE_DEL_OPEN carries isShow. It is posted on every call, including each
        // onPrepareOptionsMenu on tabs 0–2.
        EventBus.getDefault().post(MyEvent(MyEvent.CHOOSE_DEL_OPEN,
                Bundle().apply {
                    putBoolean("isShow", isSelect)
                }))
    }

    /**
     * 设置ViewPager是否可以滑动
     */
    fun setViewPagerScrollable(isScrollable: Boolean) {
        // Forwards to the custom pager's setCanScroll. Every call in this activity passes true, so
        // swiping is only ever re-enabled here.
        viewPagerMainActivity.setCanScroll(isScrollable)
    }

    /**
     * Tab index to label: 0 play, 1 story, 2 URL, 3 history. Only the selected label gets the
     * theme colour. The menu is invalidated first so onPrepareOptionsMenu rebuilds it for the new
     * tab.
     */
    private fun onTabSelected(position: Int) {
        invalidateOptionsMenu()
        // Each branch sets all four labels, so no highlight from the previous tab survives. A
        // position outside 0..3 changes no colour but still invalidates the menu.
        when (position) {
            0 -> {
                tvTabStory.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabUrl.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabPlay.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
                tvTabDownloadRecord.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
            }
            1 -> {
                tvTabStory.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
                tvTabUrl.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabPlay.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabDownloadRecord.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
            }
            2 -> {
                tvTabStory.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabUrl.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
                tvTabPlay.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabDownloadRecord.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
            }
            3 -> {
                tvTabStory.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabUrl.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabPlay.setTextColor(ContextCompat.getColor(this, R.color.color_B0B0B0))
                tvTabDownloadRecord.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
            }
        }
        // For example, position 3 logs the history event and also hides the red dot that
        // DOWNLOAD_SUCCESS made visible.
        if (position == 0) {
            EventTracker.getInstance(this).setEvent("HOME_CLICK_PLAY", "点击play页tab")
        } else if (position == 1) {
            // Tab 1's event name depends on sourceType; any value other than 1 or 2 logs nothing.
            if (sourceType == 1) {

                EventTracker.getInstance(this).setEvent("HOME_CLICK_INSTAGRAM", "主页点击INS")
            } else if (sourceType == 2) {
                EventTracker.getInstance(this).setEvent("HOME_CLICK_FACEBOOK", "主页点击FB")
            }
        } else if (position == 2) {
            EventTracker.getInstance(this).setEvent("HOME_CLICK_URL", "主页点击URL")
        } else if (position == 3) {
            EventTracker.getInstance(this).setEvent("HOME_CLICK_DOWNLOAD_RECORD", "主页点击历史记录")
            ivTabHistoryRedCircle.visibility = View.INVISIBLE
        }
    }

    /**
     * The database file "file.db" is opened at version 3 before HISTORY_REFRESH and PERMISSION_SD_SUCCESS are posted, so
     * their subscribers find it initialized.
     */
    override fun prepareDatabase() {
        // Debug builds log the thread this runs on. The database, the two events and the
        // view-model calls below all run on that same thread.
        if (DebugConfig.isDebug) {
            Log.d(className2, "--------------------000000000-----initDb | ${Thread.currentThread().name}")
        }
        DatabaseManager.initDatabase(this, "file.db", 3)
        EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
        EventBus.getDefault().post(MyEvent(MyEvent.PERMISSION_SD_SUCCESS, null))
        LifecycleManager.getInstance().getAppGlobalContext()

        // Inside run, the view model is this. deleteAllDownloadOnPause therefore receives the
        // activity and the view model itself, and getLoadList is called on the same instance right
        // after.
        viewModel.run {
            deleteAllDownloadOnPause(this@MainActivity, this)
            getLoadList()
        }
    }

    /**
     * 设置位置
     */
    fun setCurrentPage(position: Int) {
        // Smooth-scrolls to the page. When the position differs from the current one, the
        // OnPageChangeListener from onCreate recolours the tabs, rebuilds the menu and selects the
        // matching tab. When it is already current, nothing fires.
        viewPagerMainActivity.setCurrentItem(position, true)
    }

    /**
     * 更新侧滑栏选择
     */
    fun updateNavigationIcons(sourceType: Int) {
        // Any value other than 2 marks the Instagram entry.
        if (sourceType != 2) {
            // The parameter shadows the sourceType field. Callers in onClick pass the field after
            // setting it, so the two agree there.
            ivNavigationDownloadFromInsSelected.visibility = View.VISIBLE

            ivNavigationDownloadFromFacebookSelected.visibility = View.GONE
        } else {
            ivNavigationDownloadFromInsSelected.visibility = View.GONE

            ivNavigationDownloadFromFacebookSelected.visibility = View.VISIBLE
        }
    }

    /**
     * While a PopupHolder popup is showing, a touch only dismisses it and is not dispatched to any
     * view. An IllegalArgumentException from normal dispatch is swallowed and reported as
     * unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val popupWindow = PopupHolder.popupWindow
        // The popup is global state in PopupHolder and is read fresh on every touch. Any touch,
        // wherever it lands, closes it first.
        if (popupWindow != null && popupWindow.isShowing) {
            PopupHolder.popupWindow?.dismiss()
            return false
        }
        var handled = false
        try {
            handled = super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.toString()
        }
        return handled
    }

    /**
     * Does nothing when the start drawer is already closed, so the drawer handlers can call it
     * unconditionally.
     */
    fun closeDrawer2() {
        if (drawerMainActivity.isDrawerOpen(Gravity.START)) {
            drawerMainActivity.closeDrawer(Gravity.START)
        }
    }

    /**
     * Rebuilds all four pages in a fixed order: play (0), container (1), URL (2), history (3).
     * Other methods cast fragments[0] to PlayFragment and fragments[1] to MainContainerFragment by
     * index, and page numbers double as tab numbers, so this order must not change. Called from
     * onCreate and onNewIntent.
     */
    private fun setupFragments() {
        // The same list object is emptied and refilled. onNewIntent then relies on the
        // updateFragments call at the end and on notifyDataSetChanged to bring the adapter up to
        // date.
        fragments.clear()

        fragments.add(PlayFragment())
        fragments.add(MainContainerFragment())

        // 第三个页面为url页面
        val urlFragment = UrlDownloadFragment()
        val bundle = Bundle()
        intent.getStringExtra("shareText")?.let {
            // contains is case-sensitive and matches substrings. Text with "fb" anywhere, even
            // inside another word, gives sourceType 2, any other shared text gives 1, and a
            // missing extra gives 2.
            if (it.contains("facebook") || it.contains("fb")) {
                sourceType = 2
            } else {
                sourceType = 1
            }

            // The shared text goes to UrlDownloadFragment under the same key. With no extra, the
            // fragment still receives an empty bundle as its arguments.
            bundle.putString("shareText", it)
        } ?: run {
            sourceType = 2
        }
        urlFragment.arguments = bundle
        fragments.add(urlFragment)

        // 第四个页面为历史下载页面
        fragments.add(DownloadInfoFragment.newInstance(1))

        // This is null on the first call from onCreate, because the adapter is built afterwards
        // from the same list.
        pagerAdapter?.updateFragments(fragments)
    }

    override fun onBackPressed() {
        // Closing the drawer takes priority. After that, when page 1 shows the FacebookFragment, back
        // walks its WebView history before leaving the activity.
        val facebookFragment = (pagerAdapter?.getItem(1) as? MainContainerFragment)?.currentFragment
        when {
            drawerMainActivity.isDrawerOpen(Gravity.START) -> drawerMainActivity.closeDrawer(Gravity.START)
            facebookFragment is FacebookFragment -> if (facebookFragment.view!!.findViewById<WebView>(R.id.webViewFacebookFragment).canGoBack()) facebookFragment.view!!.findViewById<WebView>(
                    R.id.webViewFacebookFragment
            ).goBack() else super.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id. A null view or an id not listed here falls through and does
        // nothing.
        when (v?.id) {
            R.id.llNavigationDownloadFromFacebook -> {
                // Choosing the Facebook source always shows container tab 2. The Instagram row
                // instead picks tab 0 or 1 from the stored cookie.
                sourceType = 2
                updateNavigationIcons(sourceType)
                // This guard is needed before the cast of fragments[1], which holds only while
                // setupFragments keeps the container at index 1.
                if (fragments.size >= 4) {
                    (fragments[1] as MainContainerFragment).showTab(2, true)
                }
                // After the container's inner tab is set, the pager moves to page 1, the drawer
                // closes and swiping is re-enabled. The Instagram row repeats this sequence.
                setCurrentPage(1)
                closeDrawer2()
                setViewPagerScrollable(true)
                EventTracker.getInstance(this).setEvent(
                        "SETTINGS_CLICK_FOR_FACEBOOK",
                        "设置点击Facebook下载器"
                )
            }
            R.id.llNavigationDownloadFromInstagram -> {
                sourceType = 1

                updateNavigationIcons(sourceType)

                // Any failure reading the cookie counts as no cookie. A blank cookie selects
                // adapter mode 0, a non-blank one mode 1.
                userCookie = try {
                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                            .getString("current_user_cookie", "") ?: ""
                } catch (e: Exception) {
                    val s = e.toString()
                    if (DebugConfig.isDebug) {
                        Log.d(className2, "$s | ${Thread.currentThread().name}")
                    }
                    ""
                }

                if (fragments.size >= 4) {
                    (fragments[1] as MainContainerFragment).showTab(
                            if (userCookie.isNullOrBlank()) 0 else 1, true
                    )
                }
                setCurrentPage(1)
                closeDrawer2()
                setViewPagerScrollable(true)
                EventTracker.getInstance(this).setEvent(
                        "SETTINGS_CLICK_FOR_INSTAGRAM",
                        "设置点击Ins下载器"
                )
            }
            // Opening the instructions screen and logging the event are independent, so the event
            // is logged even though the new screen has already been requested.
            R.id.tvNavigationInstruction -> {
                startActivity(Intent(this, InstructionsActivity::class.java))
                EventTracker.getInstance(this).setEvent(
                        "SETTINGS_CLICK_INSTRUCTIONS", "设置点击使用说明"
                )
            }
            R.id.llNavigationMoreApps -> {
                startActivity(Intent(this, MoreAppsActivity::class.java))
                EventTracker.getInstance(this).setEvent(
                        "SETTING_CLICK_MORE_APPS", "设置点击更多应用"
                )
            }
            // The policy page opens in the in-app WebViewActivity, titled with the localized
            // privacy string.
            R.id.tvNavigationPrivacy -> {
                WebViewActivity.start(
                        this, "https://docs.example/download/download_mate_privacy_policy.html",
                        resources.getString(R.string.str_navigation_privacy)
                )
                EventTracker.getInstance(this).setEvent(
                        "SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策"
                )
            }
            R.id.tvNavigationAgreement -> {
                WebViewActivity.start(
                        this, "https://docs.example/download/download_mate_terms_of_use.html",
                        resources.getString(R.string.str_user_agreement)
                )
                EventTracker.getInstance(this).setEvent(
                        "SETTING_CLICK_USERAGREEMENT", "设置页点击用户协议"
                )
            }
            R.id.tvRateUs -> {
                // The rating dialog comes from DownloadDialogHelper, with false passed through
                // unchanged. Nothing is stored, so onDestroy does not dismiss it.
                DownloadDialogHelper.showGiveMeFiveDialog(this, false)
                EventTracker.getInstance(this).setEvent(
                        "SETTING_CLICK_RATEUS", "设置点击评价我们"
                )
            }
            R.id.tvDisclaimer -> {
                // This is the same disclaimer dialog as the first-launch one in onCreate. Only
                // setCanceledOnTouchOutside(false) is set, so outside taps do not close it but the
                // back key still can.
                val disclaimerDialog = AppDialog(this, R.layout.dialog_disclaimer)
                disclaimerDialog.findViewById<AppCompatButton>(R.id.btnDisclaimerConfirm)
                        .setOnClickListener(
                                DisclaimerConfirmListener(
                                        this,
                                        disclaimerDialog
                                )
                        )
                disclaimerDialog.setCanceledOnTouchOutside(false)
                disclaimerDialog.show()
            }
            R.id.tvGoogleVip -> {
                closeDrawer2()
                // VIP users see the success dialog. Otherwise the purchase dialog is kept in
                // currentDialog so onDestroy can dismiss it; the drawer passes 3 here, while the
                // menu passes 1.
                if (VipSharePreference.isVip(this)) {
                    //跳转VIP成功页
                    if (!isFinishing) {
                        // The VIP success dialog is shown only while the activity is not
                        // finishing. It is not kept in currentDialog, so onDestroy leaves it
                        // alone.
                        AppDialog(this, R.layout.dialog_google_vip_success).apply {
                            findViewById<TextView>(R.id.tvGoogleVipSuccessQuit).setOnClickListener(
                                    DownloadDialogHelper.DisclaimerTapListener(
                                            this@MainActivity,
                                            this
                                    )
                            )
                        }.show()
                    }
                } else {
                    //跳转VIP购买页
                    currentDialog =
                            DownloadDialogHelper.showGoogleVipDialog(this, 3)
                }
            }
            R.id.tvNavigationShareApp -> {
                EventTracker.getInstance(this).setEvent(
                        "SETTING_CLICK_SHAREUS", "设置页点击分享应用"
                )
                // concat joins the localized message and the store link with no separator. The
                // resource text must supply any space or line break before the link.
                val text = TextUtils.concat(
                        resources.getString(R.string.str_share_app_content),
                        "https://play.google.com/store/apps/details?id=YOUR_APP_ID"
                ).toString()
                // The message goes to ShareUtils with the localized share title as the chooser
                // text.
                ShareUtils.shareText(
                        this, text,
                        resources.getString(R.string.str_share_app_title)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // EventBus registration, the view model and the toolbar come before the pages. The
        // first-launch dialogs, the startup helper and the continue-download observer are set up
        // last.
        super.onCreate(savedInstanceState)
        //不同Activity切换时候的动画样式
        overridePendingTransition(0, 0)

        // The view getters above depend on this layout, so no getter may run before this call.
        setContentView(R.layout.activity_main)
        // Registered here and unregistered in onDestroy. Because onEventSticky is a sticky
        // subscriber, an ADS_SDK_INIT_SUCCESS posted before this point is still delivered when this call runs.
        EventBus.getDefault().register(this)

        // setLifecycleOwner gives the view model this activity. prepareDatabase later drives the
        // same instance, whose downloadProgressList is observed at the end of onCreate.
        viewModel.also {
            it.setLifecycleOwner(this)
        }

        // The toolbar becomes the action bar before setSelectMode(false) sets its icon, title and
        // navigation click. Otherwise those settings would apply to a toolbar not yet acting as
        // the action bar.
        setSupportActionBar(toolBarMainActivity)
        setSelectMode(false)

        //给侧滑栏设置事件
        drawerMainActivity?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerClosed(drawerView: View) {}

            // Only the open transition is logged. The toolbar's home item logs the same event name
            // in onOptionsItemSelected.
            override fun onDrawerOpened(drawerView: View) {
                EventTracker.getInstance(this@MainActivity).setEvent(
                        "HOME_CLICK_SETTINGS", "主页点击设置"
                )
            }
        })

        // setupFragments must run before the adapter is created, so the adapter receives the
        // populated list.
        setViewPagerScrollable(true)
        setupFragments()
        // The adapter is created from the populated list and uses the support fragment manager.
        // onBackPressed and onNewIntent reach pages through it or through fragments.
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
        viewPagerMainActivity.adapter = pagerAdapter
        // A limit of 3 with four pages keeps every page alive, so the instances in `fragments`
        // stay the ones being shown.
        viewPagerMainActivity.offscreenPageLimit = 3

        // Tabs are created and added in page order, so tab index equals pager index.
        // onPageSelected and onPrepareOptionsMenu both rely on this.
        val playTabItem = tabLayoutMainActivity.newTab().apply {
            setCustomView(R.layout.layout_tab_play)
        }

        val storyTabItem = tabLayoutMainActivity.newTab().apply {
            setCustomView(R.layout.layout_tab_story)
        }

        val linkTabItem = tabLayoutMainActivity.newTab().apply {
            setCustomView(R.layout.layout_tab_url)
        }

        val downloadRecordTabItem = tabLayoutMainActivity.newTab().apply {
            setCustomView(R.layout.layout_tab_download_record)
        }

        (playTabItem.view as LinearLayout).setOnClickListener(PlayTabListener(this))

        (storyTabItem.view as LinearLayout).setOnClickListener(StoryTabListener(this))

        (linkTabItem.view as LinearLayout).setOnClickListener(UrlTabListener(this))

        (downloadRecordTabItem.view as LinearLayout).setOnClickListener(RecordTabListener(this))

        // Adding the first tab makes TabLayout select it. This happens before the page listener
        // exists, so that selection triggers no onTabSelected call.
        tabLayoutMainActivity.addTab(playTabItem)
        tabLayoutMainActivity.addTab(storyTabItem)
        tabLayoutMainActivity.addTab(linkTabItem)
        tabLayoutMainActivity.addTab(downloadRecordTabItem)

        viewPagerMainActivity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // No TabLayout-to-pager binding call appears here. This listener is what keeps the
            // selected tab, the label colours and the menu in step with swipes and setCurrentItem.
            override fun onPageSelected(position: Int) {
                onTabSelected(position)

                tabLayoutMainActivity.getTabAt(position)?.select()
            }
        })

        // All ten drawer and VIP rows below share the single onClick dispatcher on this activity.
        llNavigationDownloadFromFacebook.setOnClickListener(this)

        llNavigationDownloadFromInstagram.setOnClickListener(this)

        tvNavigationInstruction.setOnClickListener(this)

        llNavigationMoreApps.setOnClickListener(this)

        tvNavigationPrivacy.setOnClickListener(this)

        tvNavigationAgreement.setOnClickListener(this)

        tvNavigationShareApp.setOnClickListener(this)

        tvRateUs.setOnClickListener(this)

        tvDisclaimer.setOnClickListener(this)

        tvGoogleVip.setOnClickListener(this)

        //侧滑栏显示文件路径
        tvNavigationDownloadLocationPath.text = PathConstants.getDownloadStoragePath()

        //第一次启动时展示
        if (getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean(
                        "launch_first",
                        true
                )
        ) {
            // The flag is cleared before the dialog shows. The disclaimer therefore appears at
            // most once, even if the app is killed while it is open.
            getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean(
                    "launch_first",
                    false
            ).apply()

            val disclaimerDialog = AppDialog(this, R.layout.dialog_disclaimer)
            disclaimerDialog.findViewById<AppCompatButton>(R.id.btnDisclaimerConfirm).setOnClickListener(
                    DisclaimerConfirmListener(
                            this,
                            disclaimerDialog
                    )
            )
            disclaimerDialog.setCanceledOnTouchOutside(false)
            disclaimerDialog.show()

            // After 3000 ms, LaunchDialogRunnable runs with this activity on a main-thread Handler
            // created just for this post.
            Handler().postDelayed(LaunchDialogRunnable(this), 3000L)
        }
        // onPageSelected does not fire for the initial page, so tab 0's colours and event are
        // applied by hand.
        onTabSelected(0)
        // A shared link opens on the URL page, where UrlDownloadFragment receives it.
        if (intent.hasExtra("shareText")) setCurrentPage(2)

        // StartupHelper.init receives the activity after the pages, tabs and first-launch dialog
        // are in place.
        StartupHelper.init(this)

        //判断是否升级了版本
        if (MyPreferenceUtilTwoImpl.getStringValue(this, "app_ver") != "2.0.0") {
            // When the stored app_ver differs from the literal, including a first run with nothing
            // stored, the rate-us counter goes back to 0 and the literal is saved. This branch
            // then runs once per change of that value.
            MyPreferenceUtilTwoImpl.saveIntValue(
                    this,
                    "shared_pref_rate_us_new_times",
                    0
            )
            MyPreferenceUtilTwoImpl.saveStringValue(
                    this,
                    "app_ver",
                    "2.0.0"
            )
        }
        // A non-empty list opens a dialog that cannot be dismissed by back or outside touch. urls
        // and paths are filled in the same loop, so index i in both refers to the same entity. An
        // empty list shows nothing.
        viewModel.downloadProgressList
                .observe(this,
                        object : Observer<ArrayList<DownloadEntity>> {
                            // Observed with the activity as owner, so delivery stops after
                            // destroy. Each new non-empty list opens another dialog.
                            override fun onChanged(list: ArrayList<DownloadEntity>) {
                                if (list.size > 0) {
                                    val activity = this@MainActivity
                                    // Inside this anonymous Observer, `this` is the Observer
                                    // object, not the activity, so the callback is built from the
                                    // observer; the activity itself is passed separately as
                                    // `activity`.
                                    val listener = DownloadContinueCallback(this)
                                    val urls = ArrayList<String>()
                                    val paths = ArrayList<String>()
                                    for (entity in list) {
                                        urls.add(entity.url)
                                        paths.add(entity.path)
                                    }
                                    val continueDialog = AppDialog(activity, R.layout.dialog_download_continue)
                                    continueDialog.setCanceledOnTouchOutside(false)
                                    // Combined with the outside-touch setting, neither the back
                                    // key nor a tap outside closes this dialog.
                                    continueDialog.setCancelable(false)
                                    continueDialog.findViewById<Button>(R.id.btnDownloadContinue)
                                            .setOnClickListener(DownloadContinueListener(activity, continueDialog, urls, paths, listener))
                                    continueDialog.show()
                                }
                            }
                        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflated once. The per-tab visibility is applied in onPrepareOptionsMenu every time the
        // menu is invalidated.
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregister first so no event handler runs during teardown. The stored dialog is dismissed
     * only while the dialog is showing, and errors from dismiss
     * are only logged in debug builds.
     */
    override fun onDestroy() {
        // Unregistering first means no EventBus handler can act on views while the dialog is
        // dismissed and the activity is torn down.
        EventBus.getDefault().unregister(this)
        currentDialog?.run {
            if (isShowing) {
                try {
                    this.run {
                        dismiss()
                    }
                } catch (e: Exception) {
                    val s = e.toString()
                    if (DebugConfig.isDebug) {
                        Log.d("g.j.c.i.b.c.b", "$s | ${Thread.currentThread().name}")
                    }
                }
            }
        }

        super.onDestroy()
    }

    /**
     * 主线程消息响应机制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPhotoDownloadEvent) {
        // The source arrives as an Int and is compared with VideoPhotoSource ordinals, so
        // reordering that enum changes the mapping. An unknown value logs nothing and hands null
        // to the listener. The local sourceType shadows the field.
        if (event.bundle != null) {
            // Files arrive as a parcelable list under event_video_photo_download, and only each
            // entry's path is used. The source defaults to 0 when the key is missing, so the
            // enum's first ordinal is then matched.
            val parcelableArrayList = event.bundle?.getParcelableArrayList<VideoFileData>(
                    "event_video_photo_download"
            )
            val sourceType = event.bundle?.getInt("video_Photo_Data_From", 0)
            val s = when (sourceType) {
                VideoPhotoSource.FEED.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "FEED_CLICK_DOWNLOAD", "下载FEED"
                    )
                    VideoPhotoSource.FEED
                }

                VideoPhotoSource.STORY.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "STORY_CLICK_DOWNLOAD", "下载单个STORY"
                    )
                    VideoPhotoSource.STORY
                }

                VideoPhotoSource.IGTV.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "IGTV_CLICK_DOWNLOAD", "下载单个IGTV"
                    )
                    VideoPhotoSource.IGTV
                }

                VideoPhotoSource.IMAGE.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "TOP_IMAGE_CLICK_DOWNLOAD", "用户图点击下载"
                    )
                    VideoPhotoSource.IMAGE
                }

                VideoPhotoSource.LABEL.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "TOP_LABEL_CLICK_DOWNLOAD", "用户标签点击下载"
                    )
                    VideoPhotoSource.LABEL
                }

                VideoPhotoSource.SAVE.ordinal -> {
                    EventTracker.getInstance(this).setEvent(
                            "收藏夹详情页点击下载", "收藏夹详情页点击下载"
                    )
                    VideoPhotoSource.SAVE
                }

                else -> null
            }

            // Entries with a null or blank path are skipped. When none are left, no download
            // starts.
            if (parcelableArrayList != null) {
                val dirlinks = ArrayList<String>()
                for (data in parcelableArrayList) {
                    if (!data.path.isNullOrBlank()) {
                        dirlinks.add(data.path)
                    }
                }
                // For example, three entries of which one has a blank path queue two downloads.
                // Three blank paths queue none and start no service.
                if (dirlinks.size > 0) {
                    // Every path is saved under the one download parent directory. The listener is
                    // tagged with the mapped source, or with null when the source is unknown.
                    startDownload(
                            dirlinks,
                            PathConstants.getDownloadParentPath(),
                            VideoSourceDownloadListener(s)
                    )
                }
            }
        }
    }

    /**
     * 主线程消息响应机制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        // CHOOSE_NUM and DOWNLOAD_INFO_CHANGE act only while resumed; the others act at any time.
        when (event.tag) {
            MyEvent.CHOOSE_NUM -> {
                if (isResumed) {
                    // The count shown in the select-mode title comes from here; setSelectMode
                    // reads the last stored value.
                    selectedCount = event.bundle!!.getInt("num")
                    toolBarMainActivity.title = "$selectedCount " + resources.getString(R.string.str_select)
                }
            }
            MyEvent.DOWNLOAD_SUCCESS -> {
                val bundle = event.bundle
                if (bundle != null) {
                    // Either key may be absent. saveFileToLocker receives both values as nullable
                    // strings unchanged.
                    val filePath = bundle.getString("key_download_success_task_file_path")
                    val url = bundle.getString("key_download_success_task_url")
                    viewModel.saveFileToLocker(this@MainActivity, filePath, url)

                    // The red dot stays until the history tab is selected in onTabSelected.
                    ivTabHistoryRedCircle.visibility = View.VISIBLE
                    // A loaded download-complete ad shows first; its AdEvent.DOWNLOAD_FINISH then opens the dialog.
                    downloadedPath = filePath ?: bundle.getString("key_download_success")
                    // With the ad loaded, the path waits in downloadedPath until
                    // AdEvent.DOWNLOAD_FINISH. Without it, showDownloadSuccess consumes the path
                    // immediately.
                    if (AdUtil.downCompleteAdHasLoad(this)) {
                        AdsShowUtils.INSTANCE.showDownCompleteInterstitialAds(this)
                    } else {
                        showDownloadSuccess()
                    }
                }
            }
            // The cookie is re-read on every login change, so a logout that clears the stored
            // cookie moves the container back to tab 0 below.
            MyEvent.LOGIN_REFRESH -> {
                userCookie = try {
                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                            .getString("current_user_cookie", "") ?: ""
                } catch (e: Exception) {
                    val s = e.toString()
                    if (DebugConfig.isDebug) {
                        Log.d(className2, "$s | ${Thread.currentThread().name}")
                    }
                    ""
                }
                // STORY_REFRESH is posted only when a cookie exists and the pages are built. The
                // page falls back to 1 when the bundle or key is missing.
                if (fragments.size >= 4) {
                    (fragments[1] as MainContainerFragment).showTab(
                            if (userCookie.isNullOrBlank()) 0 else 1, true
                    )

                    if (!userCookie.isNullOrBlank()) {
                        EventBus.getDefault().post(MyEvent(MyEvent.STORY_REFRESH, null))
                    }
                }
                // For example, a LOGIN_REFRESH with no bundle ends on page 1, while a bundle
                // carrying currentFragmentPosition 2 ends on the URL page.
                setCurrentPage(event.bundle?.getInt("currentFragmentPosition", 1) ?: 1)
            }
            MyEvent.LOGIN_SHOW -> {
                // A missing bundle or key means no refresh and page 1. The container is reset to
                // tab 0 in either case, whatever the cookie holds.
                val isRefreshPage = event.bundle?.getBoolean("loginWithCookie", false)
                        ?: false
                val currentFragmentPosition = event.bundle?.getInt("currentFragmentPosition", 1)
                        ?: 1
                if (fragments.size >= 4) {
                    (fragments[1] as MainContainerFragment).showTab(0, isRefreshPage)
                }
                setCurrentPage(currentFragmentPosition)
            }
            MyEvent.DOWNLOAD_INFO_CHANGE -> {
                if (isResumed) {
                    // The !! assumes every DOWNLOAD_INFO_CHANGE carries a bundle. Without one,
                    // this line throws on the main thread.
                    tabPosition = event.bundle!!.getInt("tabPos")
                    // Inner tab 0 forces select mode off; onPrepareOptionsMenu then uses
                    // tabPosition to choose the history-page items.
                    if (tabPosition == 0) {
                        if (isSelectMode) {
                            this.setSelectMode(false)
                        }
                    }
                    invalidateOptionsMenu()
                }
            }
            // Changes of the play page's inner tab only rebuild the menu. The sort items then
            // follow isPlayerTabSelected in onPrepareOptionsMenu.
            MyEvent.PALY_TAB_SELECTED_INDEX -> invalidateOptionsMenu()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdEvent) {
        // Only DOWNLOAD_FINISH is acted on. With no path pending, for example on a second finish
        // event, showDownloadSuccess shows nothing.
        if (event.tag == AdEvent.DOWNLOAD_FINISH) showDownloadSuccess()
    }

    private fun showDownloadSuccess() {
        // The path is cleared before the dialog opens, so each stored path yields at most one
        // dialog. A null or empty path, or a finishing activity, drops it without a dialog.
        val path = downloadedPath
        downloadedPath = null
        if (!path.isNullOrEmpty() && !isFinishing) DownloadSuccessDialog(this, path).show()
    }

    /**
     * 发布订阅函数（跳转播放、跳转进度、广告激励、跳转下载记录）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        // The 0..3 range matches the four pages. onTabSelected is called directly because
        // setCurrentItem does not fire onPageSelected when the page is already current.
        if (event.code == 1002 && pendingPosition in 0..3) {
            onTabSelected(pendingPosition)
            viewPagerMainActivity.setCurrentItem(pendingPosition, false)
        } else if (event.code == 1001 && PlayerLaunchState.videoData != null && PlayerLaunchState.activity != null) {
            // The player starts from PlayerLaunchState.activity, not from this activity. When both
            // video and photo data are set, video wins because its branch is tested first.
            VideoPlayerActivity.start(PlayerLaunchState.activity, PlayerLaunchState.videoData)
        } else if (event.code == 1001 && PlayerLaunchState.photoData != null && PlayerLaunchState.activity != null && PlayerLaunchState.photoSource != null) {
            // The photo viewer needs photo data, an activity and photoSource, all non-null. If any
            // is missing, code 1001 does nothing.
            VideoPhotoActivity.start(
                    PlayerLaunchState.activity,
                    PlayerLaunchState.photoData,
                    PlayerLaunchState.photoSource
            )
        } else if (event.code == 1003) {
            // The reward branch logs, shows a toast formatted with REWARD_TIMES and then stores
            // the increased count.
            EventTracker.getInstance(this).setEvent(
                    "广告解锁下载次数成功", "广告解锁下载次数成功"
            )
            ToastHelper.show(
                    this, String.format(
                    resources.getString(R.string.str_reward_tips), StringUtils.REWARD_TIMES
            ),
                    Toast.LENGTH_LONG
            )
            // The new total is the stored reward_times plus REWARD_TIMES; for example, 2 stored
            // plus 3 gives 5.
            MyPreferenceUtilTwoImpl.saveIntValue(
                    this,
                    "reward_times",
                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                            .getInt("reward_times", 0) + StringUtils.REWARD_TIMES
            )
        } else if (event.code == 1004) {
            //跳转下载进度
            VideoDownApplication.instance.currentActivity?.let { DownloadInfoActivity.startActivity(it) }
        }
    }

    /**
     * This is a sticky subscription, so an ADS_SDK_INIT_SUCCESS posted before the activity existed still triggers
     * the file-info load once registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventSticky(event: MyEvent) {
        // Both this method and onEvent(MyEvent) receive every MyEvent posted while registered.
        // EventBus keeps only the latest sticky event per class, so at registration this fires
        // only if that latest sticky MyEvent is ADS_SDK_INIT_SUCCESS.
        if (event.tag == MyEvent.ADS_SDK_INIT_SUCCESS) {
            viewModel.getAllDownloadFileInfo(this, handler)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before setupFragments, which reads shareText from getIntent().
        setIntent(intent)
        setupFragments()
        // setupFragments has already passed the new list to updateFragments. This call then
        // prompts the pager to rebuild its pages.
        pagerAdapter?.notifyDataSetChanged()
        // Without a share extra, the pager stays on whatever page was showing.
        if (intent?.hasExtra("shareText") == true) setCurrentPage(2)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item only logs. The drawer itself is opened by the toolbar navigation
            // listener set in setSelectMode.
            android.R.id.home -> {
                EventTracker.getInstance(this).setEvent("HOME_CLICK_SETTINGS", "主页点击设置")
            }
            //删除已下载完的文件
            R.id.action_main_delete -> EventBus.getDefault().post(
                    MyEvent(
                            MyEvent.CLICK_DEL,
                            null
                    )
            )
            R.id.action_main_lock -> {
                EventTracker.getInstance(this).setEvent(
                        "HISTORY_CLICK_SAFE_BOX", "历史记录点击保险箱"
                )
                // The PIN is read from the preferences helper under pin_info. A null or empty
                // value counts as no PIN.
                val pwd = MyPreferenceUtilTwoImpl.getStringValue(
                        this, "pin_info"
                )
                // With no stored PIN the user sets one; otherwise the user is asked to enter it.
                if (TextUtils.isEmpty(pwd)) {
                    SetPinActivity.start(this)
                } else {
                    PutPinActivity.start(this)
                }
            }
            R.id.action_main_select_all -> EventBus.getDefault().post(
                    MyEvent(
                            MyEvent.CLICK_ALL,
                            null
                    )
            )
            // This item is visible only on tab 3 with tabPosition 1. The invalidation swaps it for
            // the delete and select-all items.
            R.id.action_main_open_choose -> {
                setSelectMode(true)
                invalidateOptionsMenu()
            }
            // Same VIP flow as the drawer's VIP row, except the drawer is not closed and 1 is
            // passed to the purchase dialog instead of 3.
            R.id.action_main_vip -> {
                if (VipSharePreference.isVip(this)) {
                    //跳转VIP成功页
                    if (!isFinishing) {
                        AppDialog(this, R.layout.dialog_google_vip_success).apply {
                            findViewById<TextView>(R.id.tvGoogleVipSuccessQuit).setOnClickListener(
                                    DownloadDialogHelper.DisclaimerTapListener(
                                            this@MainActivity,
                                            this
                                    )
                            )
                        }.show()
                    }
                } else {
                    //跳转VIP购买页
                    currentDialog =
                            DownloadDialogHelper.showGoogleVipDialog(this, 1)
                }
            }
            // After toggleItemType the menu is rebuilt, so the sort icon reflects the item_type
            // read in onPrepareOptionsMenu.
            R.id.action_main_sort_view -> {
                if (fragments.size >= 4) {
                    (fragments[0] as PlayFragment).toggleItemType()
                    invalidateOptionsMenu()
                }
            }
            // A sourceType other than 1 or 2 opens nothing.
            R.id.action_main_how -> {
                // The type extra mirrors sourceType. For example, a shared text containing "fb"
                // sets type 2.
                val skip = Intent(this, InstructionsDetailActivity::class.java)
                if (sourceType == 1) {
                    skip.putExtra("type", 1)
                    startActivity(skip)
                } else if (sourceType == 2) {
                    skip.putExtra("type", 2)
                    startActivity(skip)
                }
            }
            // Like the sort-view item, this acts only once all four pages exist, so the
            // PlayFragment cast at index 0 has something to cast.
            R.id.action_main_sort_list -> {
                if (fragments.size >= 4) {
                    (fragments[0] as PlayFragment).showSortDialog()
                }
            }
        }
        // Every branch falls through to super, so no item is reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Clearing the flag after super means events that arrive while paused still update
        // nothing, even before onResume runs again.
        super.onPause()
        // isResumed gates CHOOSE_NUM and DOWNLOAD_INFO_CHANGE.
        isResumed = false
    }

    /**
     * Tabs 0–2 always force select mode off. On tab 3, the selection and lock items appear only
     * when tabPosition (from DOWNLOAD_INFO_CHANGE) is 1, and select mode decides whether choose or
     * delete/select-all is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This uses the TabLayout's selected tab rather than the pager's current item. The two
        // agree because onPageSelected selects the matching tab.
        if (tabLayoutMainActivity.selectedTabPosition == 0) {
            menu?.findItem(R.id.action_main_vip)?.isVisible = true
            // Until the pages are built, the sort items keep their inflated visibility.
            if (fragments.size >= 4) {
                if ((fragments[0] as PlayFragment).isPlayerTabSelected()) {
                    menu?.findItem(R.id.action_main_sort_view)?.isVisible = true
                    menu?.findItem(R.id.action_main_sort_list)?.isVisible = true
                } else {
                    menu?.findItem(R.id.action_main_sort_view)?.isVisible = false
                    menu?.findItem(R.id.action_main_sort_list)?.isVisible = false
                }
            }
            val sortView = menu?.findItem(R.id.action_main_sort_view)
            // An item_type of 0 shows the type1 icon and any other value the type2 icon. A failed
            // read is treated as 1.
            val type = try {
                getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getInt("item_type", 1)
            } catch (e: Exception) {
                val s = e.toString()
                if (DebugConfig.isDebug) {
                    Log.d(className2, "$s | ${Thread.currentThread().name}")
                }
                1
            }
            // For example, a stored item_type of 0 shows the type1 icon, while the default 1 or
            // any other value shows type2.
            if (type == 0) {
                sortView?.setIcon(R.drawable.ic_player_type1)
            } else {
                sortView?.setIcon(R.drawable.ic_player_type2)
            }
            menu?.findItem(R.id.action_main_how)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            setSelectMode(false)
        } else if (tabLayoutMainActivity.selectedTabPosition == 1) {
            menu?.findItem(R.id.action_main_vip)?.isVisible = true

            menu?.findItem(R.id.action_main_sort_view)?.isVisible = false
            menu?.findItem(R.id.action_main_sort_list)?.isVisible = false
            menu?.findItem(R.id.action_main_how)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            setSelectMode(false)
        } else if (tabLayoutMainActivity.selectedTabPosition == 2) {
            menu?.findItem(R.id.action_main_vip)?.isVisible = true
            menu?.findItem(R.id.action_main_sort_view)?.isVisible = false
            menu?.findItem(R.id.action_main_sort_list)?.isVisible = false
            // The how-to item is shown only on the URL tab, and its action depends on sourceType.
            menu?.findItem(R.id.action_main_how)?.isVisible = true
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            setSelectMode(false)
        } else {
            // This branch covers tab 3 and any other position, such as -1 when no tab is selected.
            // It never calls setSelectMode, so select mode survives menu rebuilds here.
            menu?.findItem(R.id.action_main_vip)?.isVisible = false
            menu?.findItem(R.id.action_main_sort_view)?.isVisible = false
            menu?.findItem(R.id.action_main_sort_list)?.isVisible = false
            menu?.findItem(R.id.action_main_how)?.isVisible = false
            // Any tabPosition other than 1, including the initial 0, hides all four history items.
            if (tabPosition == 1) {
                if (isSelectMode) {
                    menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                    menu?.findItem(R.id.action_main_delete)?.isVisible = true
                    menu?.findItem(R.id.action_main_select_all)?.isVisible = true
                } else {
                    menu?.findItem(R.id.action_main_open_choose)?.isVisible = true
                    menu?.findItem(R.id.action_main_delete)?.isVisible = false
                    menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                }
                menu?.findItem(R.id.action_main_lock)?.isVisible = true
            } else {
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                menu?.findItem(R.id.action_main_delete)?.isVisible = false
                menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                menu?.findItem(R.id.action_main_lock)?.isVisible = false
            }
        }
        // Visibility is set directly on the menu items before super is called, and super's result
        // is returned unchanged.
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Set after super, so CHOOSE_NUM and DOWNLOAD_INFO_CHANGE take effect only once the
        // activity is fully resumed.
        isResumed = true
    }
}
