/*
 * Runs the main screen: a three-page pager (Facebook web view, URL download, download history)
 * with a tab strip and a toolbar menu whose items change with the page and with the history page's
 * selection mode. Page changes flow from the ViewPager listener into selectTabPage, which rebuilds
 * the menu and the select mode; menu actions on page 2 drive the HistoricalRecordFragment's
 * selection and deletion. MyEvent and AdCloseBean arrive on the main thread through EventBus. A
 * download-complete event either shows an interstitial ad or shows the download-success dialog
 * directly, and a later ad-close event replays the saved lastEvent so the dialog follows the ad.
 * onDestroy unregisters from EventBus, stops the countdown timer and releases the ad singletons
 * before super.onDestroy.
 */
package com.obsavel.videodownload.mvp.ui.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.enjoy.ads.EnjoyAds
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.google.android.material.tabs.TabLayout
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.ads.enjoy.bean.AdCloseBean
import com.obsavel.videodownload.mvp.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvp.ui.fragment.FacebookFragment
import com.obsavel.videodownload.mvp.ui.fragment.HistoricalRecordFragment
import com.obsavel.videodownload.mvp.ui.fragment.UrlDownloadFragment
import com.obsavel.videodownload.mvp.ui.view.CustomViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TabClickListener
import videodownloader.base.app.ads.AdFlagHolder
import videodownloader.base.app.ads.AdmobDefInterstitialAdManager
import videodownloader.base.app.ads.AdmobDownloadNativeAdManager
import videodownloader.base.app.ads.AdmobHomeNativeAdManager
import videodownloader.base.app.ads.AdmobInterstitialAdManager
import videodownloader.base.app.ads.AdmobNativeAdCache
import videodownloader.base.app.ads.AdmobNativeAdManager
import videodownloader.base.app.ads.DefInterstitialAdManager
import videodownloader.base.app.ads.DownloadBannerAdManager
import videodownloader.base.app.ads.FacebookDownCompleteInterstitialAdManager
import videodownloader.base.app.ads.FacebookDownloadInterstitialAdManager
import videodownloader.base.app.ads.FacebookHomeInterstitialAdManager
import videodownloader.base.app.ads.FacebookNativeAdCache
import videodownloader.base.app.ads.FacebookNativeAdManager
import videodownloader.base.app.ads.HomeAdmobInterstitialAdManager
import videodownloader.base.app.ads.HomeInterstitialAdManager
import videodownloader.base.app.ads.holder.AdDownloadHolder
import videodownloader.base.app.ads.holder.AdInterstitialHolder
import videodownloader.base.app.ads.holder.AdNativeHolder
import videodownloader.base.app.ads.holder.AdPlacementHolder
import videodownloader.base.app.ads.holder.AdStateHolder
import videodownloader.base.app.ads.rules.AdDisplayRules
import videodownloader.base.app.analytics.Analytics
import videodownloader.base.app.config.AppFlags
import videodownloader.base.app.image.ImageLoader
import videodownloader.base.app.mvp.contract.MainView
import videodownloader.base.app.mvp.presenter.MainPresenter
import videodownloader.base.app.mvp.ui.dialog.AdDialogFactory
import videodownloader.base.app.mvp.ui.dialog.CommonDialog
import videodownloader.base.app.mvp.ui.dialog.DialogDismissListener
import videodownloader.base.app.mvp.ui.dialog.DisclaimerListener
import videodownloader.base.app.mvp.ui.dialog.DownloadSuccessClickListener
import videodownloader.base.app.mvp.ui.task.CountdownTask
import videodownloader.base.common.util.AppExitHelper
import videodownloader.base.common.util.DebugConfig
import videodownloader.base.common.util.ErrorToastRunnable
import videodownloader.base.common.util.VideoFileHelper
import vip.billing.play.data.pref.VipSharePreference
import java.io.File
import java.util.ArrayList
import java.util.Timer
import kotlin.system.exitProcess

class MainActivity : RxBaseActivity<MainPresenter>(), MainView {

    /**
     * Created in onCreate and added in the order 0, 1, 2 to match the fragments list; each tab's
     * custom view gets a TabClickListener with its own index.
     */
    var downloadTab: TabLayout.Tab? = null
    var urlTab: TabLayout.Tab? = null

    var historyTab: TabLayout.Tab? = null

    /**
     * Built once in onCreate; other methods cast getItem(0) to FacebookFragment and getItem(2) to
     * HistoricalRecordFragment, so the fragment order must not change.
     */
    var pagerAdapter: MainPagerAdapter? = null

    /**
     * Order is Facebook, URL, history; the indices 0, 1 and 2 are hard-coded in selectTabPage,
     * onBackPressed, onOptionsItemSelected and onResume.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Bound to the thread that constructs the activity; handed to presenter.scheduleCheck when the
     * sticky 10014 event arrives.
     */
    val handler = Handler()

    /**
     * Starts at 0, so the first back press always shows the exit toast, because the current time
     * is far more than 2000 ms past zero.
     */
    private var lastBackPressTime: Long = 0

    /**
     * All menu item references are fetched again on every onPrepareOptionsMenu and stay null until
     * the menu has first been prepared, so every use goes through ?.
     */
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null

    private var openAppItem: MenuItem? = null
    var vipItem: MenuItem? = null
    var settingItem: MenuItem? = null
    /**
     * Holds the last dialog returned by AdDialogFactory.showDialog, so onDestroy can dismiss it if
     * it is still showing.
     */
    var adDialog: Dialog? = null
    /**
     * At most one timer is kept; showDownloadSuccess cancels the old one before creating a new
     * one, and onDestroy cancels it too.
     */
    private var countdownTimer: Timer? = null

    companion object {
        /**
         * The "shareText" extra is added only for non-empty text; onCreate reads the same key and
         * forwards it to the URL fragment.
         */
        fun start(context: Context, text: String?) {
            val intent = Intent(context, MainActivity::class.java)

            // 传递 text 到 Fragment
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("shareText", text)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Reads a file path from the bundle key "key_download_success". A missing or empty path leaves
     * downloadSuccessDialog null and shows no dialog, but when a bundle exists the countdown timer
     * restarts anyway. When the bundle is null, only the history red dot and the AdDialogFactory
     * flag are updated.
     */
    fun showDownloadSuccess(event: MyEvent) {
        event.bundle?.let { bundle ->
            val message = bundle.getString("key_download_success")
            downloadSuccessDialog = if (TextUtils.isEmpty(message)) {
                null
            } else {
                CommonDialog(this, R.layout.layout_download_success).also { dialog ->
                    // 根据路径获取VideoData
                    val videoFileData = VideoFileHelper.getVideoFileData(File(message!!))
                    // Tapping the card hands the file data and the dialog to
                    // DownloadSuccessClickListener; tapping the empty area only dismisses the
                    // dialog.
                    dialog.findViewById<CardView>(R.id.cvItemDownloadSuccess).setOnClickListener(DownloadSuccessClickListener(this, videoFileData, dialog))
                    // 点击空白处关闭 Dialog
                    dialog.findViewById<View>(R.id.viewItemDownloadSuccessEmpty).setOnClickListener(
                        DialogDismissListener(dialog)
                    )
                    ImageLoader.load(this, videoFileData.path, dialog.findViewById<ImageView>(R.id.ivItemDownloadSuccess), R.drawable.icon_videos_default)
                    dialog.findViewById<TextView>(R.id.tvItemName).text = videoFileData.name
                    dialog.show()
                    Analytics.get(this).track("SUCCESS_WINDOW_SHOW", "下载成功弹窗展示")
                }
            }
            // Cancelling first keeps two tasks from running on separate timers. countdown is reset
            // to 8, and the new CountdownTask first fires 1000 ms after scheduling and then every
            // 1000 ms.
            cancelCountdownTimer()
            countdownTimer = Timer()
            countdown = 8
            val countdownTask = CountdownTask(this)
            countdownTimer?.schedule(
                countdownTask,
                1000L,
                1000L
            )
        }
        // The red dot appears on the history tab only when another tab is selected;
        // selectTabPage(2) hides it again.
        if (findViewById<TabLayout>(R.id.tabLayoutMainActivity).getSelectedTabPosition() != 2) {
            findViewById<ImageView>(R.id.ivTabHistoryRedCircle).visibility =
                View.VISIBLE
        }
        // Set after every call, whether or not a dialog was built.
        AdDialogFactory.setFlag(this, true)
    }

    fun setViewPagerScrollable(isPaged: Boolean) {
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).setCanScroll(isPaged)
    }

    /**
     * Replaced on every showDownloadSuccess call that has a bundle, and null when that bundle's
     * path was empty.
     */
    var downloadSuccessDialog: Dialog? = null
    /**
     * Overwritten by every MyEvent that onEvent receives, not only tag 10013; onEventMessage
     * replays whichever event came last when a download-complete ad closes.
     */
    private var lastEvent: MyEvent? = null  // 保存最近一次 onEvent 事件
    /**
     * Written only in onPageSelected; onEventMessage uses it to restore the page after a home
     * interstitial closes.
     */
    var selectedPosition: Int = 0

    /**
     * Read from the intent once in onCreate and never cleared here, so every onResume with a
     * non-empty value moves the pager to the URL page.
     */
    private var shareText: String? = null



    /**
     * Asks for the menu to be prepared again, then logs the tab and sets the select mode. Pages 0
     * and 1 always leave select mode. Page 2 enters select mode only if the history fragment
     * reports everything selected, and it also hides the red dot. Any other position only
     * refreshes the menu.
     */
    fun selectTabPage(pos: Int) {
        invalidateOptionsMenu() // 重新调用 onPrepareOptionsMenu()

        when (pos) {
            0 -> {
                Analytics.get(this).track("HOME_CLICK_FACEBOOK","主页点击FB")
                setSelectMode(false) // Facebook 页不显示多选
            }
            1 -> {
                Analytics.get(this).track("HOME_CLICK_URL","首页点击URL按钮")
                setSelectMode(false) // URL 页不显示多选
            }
            2 -> {
                Analytics.get(this).track("HOME_CLICK_HISTORY","主页点击历史记录") // History 页才显示多选
                // 检查当前是否处于选择模式
                val currentFragment = pagerAdapter?.getItem(2) as HistoricalRecordFragment
                setSelectMode(currentFragment.isAllSelected())
                findViewById<ImageView>(R.id.ivTabHistoryRedCircle).visibility =
                    View.INVISIBLE
            }
        }
    }

    /**
     * selectAllItem visibility follows the mode, while deleteItem is visible on pager page 2
     * whatever the mode. The mode also switches the title, the navigation icon and the delete
     * icon, so the delete icon signals whether the next tap deletes or enters selection.
     */
    fun setSelectMode(isSelectMode: Boolean) {
        selectAllItem?.isVisible = isSelectMode
        deleteItem?.let {
            val pos = findViewById<CustomViewPager>(R.id.viewPagerMainActivity).getCurrentItem()
            it.isVisible = pos == 2
        }

        if (isSelectMode) {
            // The title always starts at a count of 0; updateSelectedCount replaces it while the
            // select-all item is visible, e.g. a count of 3 formats str_selected with "3".
            val selectedCount = 0
            val title = String.format(resources.getString(R.string.str_selected), selectedCount.toString())
            setTitle(title)

            // 显示返回按钮
            findViewById<Toolbar>(R.id.toolBarMainActivity).setNavigationIcon(R.drawable.ic_back_white)
            deleteItem?.setIcon(R.drawable.ic_save_delete)
            // 设置返回按钮点击事件
            findViewById<Toolbar>(R.id.toolBarMainActivity).setNavigationOnClickListener {
                // Hiding the select-all item first, then clearing the fragment's selection,
                // returns both the toolbar and the list to normal mode.
                setSelectMode(false) // 退出选择模式
                handleBackInHistory()
                Analytics.get(this@MainActivity).track("SAVE_CLICK_BACK","全选按钮点击返回")
            }
        } else {
            // 隐藏返回按钮
            setTitle(getResources().getString(com.enjoy.ads.R.string.app_name))
            findViewById<Toolbar>(R.id.toolBarMainActivity).setNavigationIcon(null)
            deleteItem?.setIcon(R.drawable.ic_choose_delete)
        }
    }

    /** 用于处理 "返回上一步" */
    fun handleBackInHistory(): Boolean {
        // Returns true when it consumed the back action by clearing an all-selected list, and
        // false otherwise so onBackPressed goes on to the exit logic. It does not change the
        // toolbar itself.
        val currentFragment = pagerAdapter?.getItem(2) as HistoricalRecordFragment
        return if (currentFragment.isAllSelected()) {
            currentFragment.clearSelection() // 退出选择模式
            true
        } else {
            false // 继续后退
        }
    }

    /**
     * Can be called repeatedly; after it runs the field is always null, so a later
     * showDownloadSuccess starts fresh.
     */
    fun cancelCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer?.cancel()
        }
        countdownTimer = null
    }

    /**
     * Back is handled in steps. On page 0 the web view goes back if it has history. On page 2 an
     * all-selected list is cleared. Otherwise two presses within 2000 ms exit. Example: a press at
     * t=10000 shows the toast and stores 10000; a press at t=11500 gives 1500 ≤ 2000 and exits; a
     * press at t=12500 instead gives 2500, which shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        val currentPos = findViewById<CustomViewPager>(R.id.viewPagerMainActivity).getCurrentItem()

        if (currentPos == 0) {
            val fragment = pagerAdapter?.getItem(0)  // 获取位置 0 的 Fragment
            if (fragment is FacebookFragment && fragment.view!!.findViewById<WebView>(R.id.webViewFacebookFragment).canGoBack()) {
                fragment.view!!.findViewById<WebView>(R.id.webViewFacebookFragment).goBack()
                return
            }
        } else if (findViewById<CustomViewPager>(R.id.viewPagerMainActivity).currentItem == 2) {
            if (handleBackInHistory()) { // 处理选择模式的返回
                return
            }
        }
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            // 双击返回，退出应用
            super.onBackPressed()
            // exitProcess(0) ends the whole process right after the normal back handling starts
            // finishing the activity.
            exitProcess(0)
        } else {
            // 第一次点击，提示用户再次点击退出
            Toast.makeText(this, getString(R.string.app_exit_toast_tips), Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }


    /**
     * The toolbar must become the action bar before any menu callback uses it. The URL fragment
     * gets its arguments before it is added to the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the enter transition animation for this activity.
        overridePendingTransition(0, 0)
        setContentView(R.layout.layout_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBarMainActivity))
        setViewPagerScrollable(true)

        val fragmentUrl = UrlDownloadFragment()
        val bundle = Bundle()
        // Only a non-empty shareText is put into the URL fragment's arguments; otherwise it gets
        // an empty bundle.
        shareText = intent.getStringExtra("shareText")

        if (!shareText.isNullOrEmpty()) {
            bundle.putString("shareText", shareText)
        }
        fragmentUrl.arguments = bundle


        fragments.add(FacebookFragment())
        fragments.add(fragmentUrl)
        fragments.add(HistoricalRecordFragment())
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).adapter = pagerAdapter
        // A limit of 2 keeps two pages on each side of the current one alive, which with three
        // pages keeps every fragment attached whichever page is showing.
        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).offscreenPageLimit = 2


        // The TabLayout is not linked to the pager automatically; onPageSelected selects tabs and
        // the TabClickListeners handle taps on the custom views, which keeps the two in step.
        downloadTab = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab().setCustomView(R.layout.layout_tab_download)
        urlTab = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab().setCustomView(R.layout.layout_tab_url)
        historyTab = findViewById<TabLayout>(R.id.tabLayoutMainActivity).newTab().setCustomView(R.layout.layout_tab_history)

        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(downloadTab!!)
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(urlTab!!)
        findViewById<TabLayout>(R.id.tabLayoutMainActivity).addTab(historyTab!!)


        downloadTab!!.customView?.setOnClickListener(TabClickListener(0, this))
        urlTab!!.customView?.setOnClickListener(TabClickListener(1, this))
        historyTab!!.customView?.setOnClickListener(TabClickListener(2, this))

        findViewById<TabLayout>(R.id.tabLayoutMainActivity).getTabAt(0)?.select()

        findViewById<CustomViewPager>(R.id.viewPagerMainActivity).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // Each page change records the position, rebuilds the menu and select mode, and
            // highlights the matching tab.
            override fun onPageSelected(position: Int) {
                selectedPosition = position
                selectTabPage(position)
                findViewById<TabLayout>(R.id.tabLayoutMainActivity).getTabAt(position)?.select()

            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        //  判断是否是首次运行
        val isFirstRun = getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("launch_first", true)
        // The flag is saved as false before the disclaimer is shown, so the disclaimer appears
        // only on the first launch even if it is never confirmed. The disclaimer cannot be
        // dismissed by touching outside it, and users without VIP also get the dialog returned by
        // AdDialogFactory.showDialog(this, 2).
        if (isFirstRun) {
            // 如果是第一次运行，保存状态为 false，表示已经运行过
            getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("launch_first", false).apply()
            val disclaimerDialog = CommonDialog(this, R.layout.dialog_disclaimer)
            disclaimerDialog.findViewById<AppCompatButton>(R.id.btnDisclaimerConfirm).setOnClickListener(
                DisclaimerListener(disclaimerDialog)
            )
            disclaimerDialog.setCanceledOnTouchOutside(false)
            disclaimerDialog.show()
            if (!VipSharePreference.hasVip(this)) {
                adDialog = AdDialogFactory.showDialog(this, 2)
            }
        }

        // presenter is set before EventBus registration, because onEventSticky uses it and sticky
        // events can be delivered during register. presenter.load runs only when checkVip reports
        // VIP.
        presenter = MainPresenter(this)
        presenter.checkVip(this, object : MainPresenter.PresenterCallback {
            override fun onResult(isVip: Boolean) {
                if (isVip) {
                    presenter.load(this@MainActivity)
                }
            }
        })

        // Registering last means any sticky MyEvent is handled only after the presenter and
        // handler exist.
        EventBus.getDefault().register(this)
    }

    /**
     * Only inflates the menu; item references and visibility are set in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main_select, menu)
        return true
    }

    /**
     * Unregistering first stops event callbacks while teardown runs. The timer is cancelled so its
     * task stops acting on this activity. A still-showing ad dialog is dismissed. Every ad manager
     * and holder is then reset, and super.onDestroy runs last.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        cancelCountdownTimer()
        // 释放 AdDialog
        if (adDialog != null && adDialog!!.isShowing) {
            adDialog!!.dismiss()
        }

        AppExitHelper.report()

        if (presenter != null) {
            // Global ad and URL flags and the placement result are reset so a new MainActivity
            // starts from cleared state.
            AdFlagHolder.sFlag = false
            AppFlags.isUrlFlag = false
            AdPlacementHolder.sAdSuccess = null

            // 释放 HomeInterstitialAdManager
            val homeInterstitialAdManager = HomeInterstitialAdManager.get()
            // The reference and the singleton instance are cleared together, and only when an ad
            // is held; a manager without an ad keeps its instance.
            if (homeInterstitialAdManager.interstitialAd != null) {
                homeInterstitialAdManager.interstitialAd = null
                HomeInterstitialAdManager.instance = null
            }

            // 释放 FacebookHomeInterstitialAdManager
            val facebookHomeInterstitialAdManager = FacebookHomeInterstitialAdManager.get().interstitialAd
            if (facebookHomeInterstitialAdManager != null) {
                // Facebook interstitials are destroyed before their singleton instance is dropped;
                // AdMob interstitials above and below are only dereferenced.
                facebookHomeInterstitialAdManager.destroy()
                FacebookHomeInterstitialAdManager.sInstance = null
            }

            // 释放 DownloadBannerAdManager
            val downloadBannerAdManager = DownloadBannerAdManager.get()
            if (downloadBannerAdManager.bannerAd != null) {
                downloadBannerAdManager.bannerAd = null
                DownloadBannerAdManager.sInstance = null
            }

            // Each holder's sAdSuccess is set to null between the manager releases, leaving no
            // stored ad result behind.
            AdStateHolder.sAdSuccess = null

            // 释放 HomeAdmobInterstitialAdManager
            val homeAdmobInterstitialAdManager = HomeAdmobInterstitialAdManager.get()
            if (homeAdmobInterstitialAdManager.interstitialAd != null) {
                homeAdmobInterstitialAdManager.interstitialAd = null
                HomeAdmobInterstitialAdManager.sInstance = null
            }

            // 释放 DefInterstitialAdManager
            val defInterstitialAdManager = DefInterstitialAdManager.get()
            if (defInterstitialAdManager.bannerAd != null) {
                defInterstitialAdManager.bannerAd = null
                DefInterstitialAdManager.sInstance = null
            }

            // 释放 FacebookDownloadInterstitialAdManager
            val facebookDownloadInterstitialAdManager = FacebookDownloadInterstitialAdManager.get().interstitialAd
            if (facebookDownloadInterstitialAdManager != null) {
                facebookDownloadInterstitialAdManager.destroy()
                FacebookDownloadInterstitialAdManager.sInstance = null
            }

            AdDownloadHolder.sAdSuccess = null

            // 释放 AdmobInterstitialAdManager
            val admobInterstitialAdManager = AdmobInterstitialAdManager.get()
            if (admobInterstitialAdManager.interstitialAd != null) {
                admobInterstitialAdManager.interstitialAd = null
                AdmobInterstitialAdManager.sInstance = null
            }

            // 释放 AdmobDefInterstitialAdManager
            val admobDefInterstitialAdManager = AdmobDefInterstitialAdManager.get()
            if (admobDefInterstitialAdManager.interstitialAd != null) {
                admobDefInterstitialAdManager.interstitialAd = null
                AdmobDefInterstitialAdManager.sInstance = null
            }

            // 释放 FacebookDownCompleteInterstitialAdManager
            val facebookDownCompleteInterstitialAdManager = FacebookDownCompleteInterstitialAdManager.get().interstitialAd
            if (facebookDownCompleteInterstitialAdManager != null) {
                facebookDownCompleteInterstitialAdManager.destroy()
                FacebookDownCompleteInterstitialAdManager.sInstance = null
            }

            AdNativeHolder.sAdSuccess = null

            // 释放 FacebookNativeAdManager
            val facebookNativeAdManager = FacebookNativeAdManager.get()
            val facebookNativeAd = facebookNativeAdManager.nativeAd
            if (facebookNativeAd != null) {
                // If destroy throws, the assignment to loaded is skipped, so it keeps its old
                // value; the error is logged only when DebugConfig.DEBUG is on.
                try {
                    facebookNativeAd.destroy()
                    facebookNativeAdManager.loaded = false
                } catch (exception: Exception) {
                    val exceptionCaught = exception.toString()
                    if (DebugConfig.DEBUG && exceptionCaught != null) {
                        Log.e("MainActivity", exceptionCaught + " | " + Thread.currentThread().name)
                    }
                }
            }

            // 释放 AdmobHomeNativeAdManager
            val admobHomeNativeAdManager = AdmobHomeNativeAdManager.get()
            if (admobHomeNativeAdManager.nativeAd != null) {
                // AdMob native ads are destroyed first and then dereferenced, the same pattern
                // used for the cache and the other native managers below.
                admobHomeNativeAdManager.nativeAd!!.destroy()
                admobHomeNativeAdManager.nativeAd = null
            }

            // 释放 AdmobNativeAdCache
            val admobNativeAdCache = AdmobNativeAdCache.get()
            if (admobNativeAdCache.nativeAd != null) {
                admobNativeAdCache.nativeAd!!.destroy()
                admobNativeAdCache.nativeAd = null
            }

            AdInterstitialHolder.sAdSuccess = null

            // 释放 FacebookNativeAdCache
            val facebookNativeAdCache = FacebookNativeAdCache.get()
            val cachedFacebookNativeAd = facebookNativeAdCache.nativeAd
            if (cachedFacebookNativeAd != null) {
                // Same guarded release as the Facebook native manager: a failing destroy leaves
                // loaded unchanged and logs only in debug builds.
                try {
                    cachedFacebookNativeAd.destroy()
                    facebookNativeAdCache.loaded = false
                } catch (exception: Exception) {
                    val exceptionCaught = exception.toString()
                    if (DebugConfig.DEBUG && exceptionCaught != null) {
                        Log.e("MainActivity", exceptionCaught + " | " + Thread.currentThread().name)
                    }
                }
            }

            // 释放 AdmobDownloadNativeAdManager
            val admobDownloadNativeAdManager = AdmobDownloadNativeAdManager.get()
            if (admobDownloadNativeAdManager.nativeAd != null) {
                admobDownloadNativeAdManager.nativeAd!!.destroy()
                admobDownloadNativeAdManager.nativeAd = null
            }

            // 释放 AdmobNativeAdManager
            val admobNativeAdManager = AdmobNativeAdManager.get()
            if (admobNativeAdManager.nativeAd != null) {
                admobNativeAdManager.nativeAd!!.destroy()
                admobNativeAdManager.nativeAd = null
            }

            // 释放自定义广告SDK
            EnjoyAds.onDestroyAds()
        }
        super.onDestroy()
    }


    /**
     * The delete item works in two steps. When the select-all item is visible, the selected
     * records are deleted. When it is not, the fragment leaves edit mode and the activity enters
     * select mode. Every branch falls through to super.onOptionsItemSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_select_all -> {
                val currentFragment = pagerAdapter?.getItem(2) as HistoricalRecordFragment
                currentFragment.toggleSelectAll()
                Analytics.get(this).track("SAVE_CLICK_ALL","全选按钮点击全选")
            }

            R.id.action_save_delete -> {
                val currentFragment = pagerAdapter?.getItem(2) as HistoricalRecordFragment
                if (selectAllItem?.isVisible == true) {
                    currentFragment.deleteSelected()
                    Analytics.get(this).track("SAVE_CLICK_DELET","全选按钮点击删除")
                } else {
                    Analytics.get(this).track("SAVE_CLICK_SELECT","历史记录点击全选按钮")
                    currentFragment.exitEditMode()
                    setSelectMode(true) // 启动多选模式
                }
            }

            R.id.action_main_open_app -> {
                val facebookFragment = pagerAdapter?.getItem(0) as FacebookFragment
                // The external app is opened only while the Facebook page is visible and the menu
                // item exists; otherwise the tap does nothing.
                if (openAppItem != null && facebookFragment.isVisible) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/id_here"))
                        // Fixing the package makes the intent target only that app; if it cannot
                        // be started, the exception is caught and an error toast is posted.
                        intent.setPackage("com.facebook.katana")
                        startActivity(intent)
                    } catch (exception: Exception) {
                        val exceptionCaught = exception.message
                        if (DebugConfig.DEBUG && exceptionCaught != null) {
                            Log.e("MainActivity", exceptionCaught + " | " + Thread.currentThread().name)
                        }
                        runOnUiThread(ErrorToastRunnable(this))
                    }
                }
            }

            R.id.action_main_vip -> {
                val isVip = VipSharePreference.isVip(this)
                // 无论是否为 VIP，始终走 VIP 成功弹窗分支
                if (isVip || true) {
                    // The dialog is skipped while the activity is finishing, because showing a
                    // dialog on a finishing activity can fail.
                    if (!isFinishing) {
                        val vipSuccessDialog: Dialog = CommonDialog(this, R.layout.dialog_google_vip_success)
                        vipSuccessDialog.findViewById<TextView>(R.id.tvGoogleVipSuccessQuit).setOnClickListener(AdDialogFactory.VipSuccessQuitListener(this, vipSuccessDialog))
                        vipSuccessDialog.show()
                    }
                } else {
                    adDialog = AdDialogFactory.showDialog(this, 1)
                }
            }

            R.id.action_main_setting -> {
                Analytics.get(this).track("HOME_CLICK_SETTINGS","主页点击设置")
                SettingActivity.start(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after every invalidateOptionsMenu. It refetches the items, resets to non-select mode,
     * and hides the open-app, VIP and settings items on tab 2. Example: with tab 2 selected, those
     * three are hidden, select-all is hidden, and delete stays visible because the pager is on
     * page 2.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        selectAllItem = menu?.findItem(R.id.action_save_select_all)
        deleteItem = menu?.findItem(R.id.action_save_delete)
        openAppItem = menu?.findItem(R.id.action_main_open_app)
        vipItem = menu?.findItem(R.id.action_main_vip)
        settingItem = menu?.findItem(R.id.action_main_setting)

        setSelectMode(false)

        openAppItem?.isVisible = findViewById<TabLayout>(R.id.tabLayoutMainActivity).getSelectedTabPosition() != 2
        vipItem?.isVisible = findViewById<TabLayout>(R.id.tabLayoutMainActivity).getSelectedTabPosition() != 2
        settingItem?.isVisible = findViewById<TabLayout>(R.id.tabLayoutMainActivity).getSelectedTabPosition() != 2

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Gets the most recent sticky MyEvent when registering as well as later posts. Only tag 10014
     * acts, and it hands the handler to presenter.scheduleCheck.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventSticky(event: MyEvent) {
        val eventTag = event.tag
        if (eventTag == 10014) {
            presenter.scheduleCheck(this, handler)
        }
    }

    /**
     * Every MyEvent is saved as lastEvent. For tag 10013, a user without VIP for whom ads are
     * enabled and the frequency check passes gets the first ready interstitial, in the order
     * Facebook, AdMob, AdMob default. The success dialog is shown right away when none of those
     * conditions allow an ad. Otherwise it waits for the ad's close event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        // 保存最近一次事件
        lastEvent = event
        val eventTag = event.tag
        // 下载完成事件
        if (eventTag == 10013) {

            // 展示下载完成插屏广告
            if (presenter != null && !isFinishing) {
                val isVip = VipSharePreference.isVip(this)
                if (!isVip && AdDisplayRules.isAdEnabled(this) && AdDisplayRules.isFrequencyOk(this)) { // 下载完成插屏广告显示
                    // facebook广告
                    if (FacebookDownCompleteInterstitialAdManager.get().isReady()) {
                        val adManager = FacebookDownCompleteInterstitialAdManager.get()
                        val interstitialAd = adManager.interstitialAd
                        if (interstitialAd != null && interstitialAd.isAdLoaded) {
                            interstitialAd.show()
                            Analytics.get(adManager.context).track("AD_DOWNLOAD_END_SHOW", "下载完成插屏广告展示")
                            val adContext = adManager.context
                            // The debug toast with the placement id appears only when the
                            // "video_download_info" preference flag is true.
                            if (adContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("video_download_info", false)) {
                                val toastMessage = "facebook==下载完成插屏广告 " + adManager.placementId
                                Toast.makeText(adContext, toastMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // 记录成功展示广告
                        AdDisplayRules.recordShown(this)
                    } else if (AdmobInterstitialAdManager.get().isReady()) {
                        // admob广告
                        AdmobInterstitialAdManager.get().show(this)
                        // 记录成功展示广告
                        AdDisplayRules.recordShown(this)
                    } else if (AdmobDefInterstitialAdManager.get().isReady()) { // 展示默认插屏广告
                        AdmobDefInterstitialAdManager.get().show(this)
                        // 记录成功展示广告
                        AdDisplayRules.recordShown(this)
                    }
                }
            }
            // 没有可展示的广告时直接展示下载成功弹窗
            if (isFinishing
                || VipSharePreference.isVip(this)
                || !AdDisplayRules.isAdEnabled(this)
                || !AdDisplayRules.isFrequencyOk(this)
                || !(AdmobInterstitialAdManager.get().isReady()
                    || AdmobDefInterstitialAdManager.get().isReady()
                    || FacebookDownCompleteInterstitialAdManager.get().isReady())
            ) {
                showDownloadSuccess(event)
            }
        }
    }


    /**
     * A null bean or a null fromType is ignored, as are unknown fromType values. A closed
     * download-complete ad replays lastEvent into the success dialog. A closed home interstitial
     * reapplies the saved page and jumps the pager there without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(bean: AdCloseBean?) {
        if (bean?.fromType != null) {
            when (bean.fromType) {
                "DOWN_COMPLETE_ADS" -> {
                    val event = lastEvent
                    if (event != null) {
                        showDownloadSuccess(event)
                    }
                }
                "HOME_INTERSTITIAL_ADS" -> {
                    selectTabPage(selectedPosition)
                    //切换到正确页面
                    findViewById<CustomViewPager>(R.id.viewPagerMainActivity).setCurrentItem(selectedPosition, false)
                }
            }
        }
    }

    /**
     * Reset to 8 each time showDownloadSuccess starts a new timer; in this file no other code
     * writes it.
     */
    var countdown = 8




    /**
     * The argument is written into the title as the selected count, but only while the select-all
     * item is visible, e.g. 5 gives str_selected formatted with "5".
     */
    fun updateSelectedCount(pos: Int) {
        // 确保 选择全部 按钮是显示的
        if (selectAllItem?.isVisible == true) {
            val title = String.format(resources.getString(R.string.str_selected), pos.toString())
            setTitle(title)
        }
    }

    /**
     * On every resume the first clipboard item's text is read. A missing clip, item or text
     * becomes an empty string, and the literal text "null" is ignored.
     */
    override fun onResume() {
        super.onResume()

        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE)
        val clipData = clipboardManager?.let { (it as ClipboardManager).primaryClip }
        var clipboardText = (clipData?.getItemAt(0)?.text ?: "").toString()

        // 获取当前的 ViewPager
        val viewPager = findViewById<CustomViewPager>(R.id.viewPagerMainActivity)

        // shareText 或剪贴板内容不为空时切换到 URL 页
        if (!shareText.isNullOrEmpty() || (!TextUtils.isEmpty(clipboardText) && clipboardText != "null")) {
            val targetPosition = 1
            // Moving to page 1 with a smooth scroll fires onPageSelected when the page actually
            // changes, which runs selectTabPage(1) and logs the URL tab click.
            viewPager.setCurrentItem(targetPosition, true)
        }
    }

}
