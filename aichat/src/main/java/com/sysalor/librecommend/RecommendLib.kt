/*
 * Singleton that fetches a list of recommended apps on a background thread, serves filtered views
 * of that list, and handles clicks on a recommendation by opening the installed app or sending the
 * user to the store or a download dialog. init must be called first, because it sets the lateinit
 * context and analytics that every other path uses, and it starts the first list request. Before
 * leaving for the store, a click copies a tagged line to the clipboard; reportRecommend reads the
 * clipboard once, parses a line in that same format and sends it to analytics.
 */
package com.sysalor.librecommend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.sysalor.librecommend.analytics.IAnalytics
import com.sysalor.librecommend.bean.RecommendAppBean
import com.sysalor.librecommend.bean.RecommendType
import com.sysalor.librecommend.dialog.RecommendAppDialog
import com.sysalor.librecommend.net.RecommendApi
import com.sysalor.librecommend.utils.AppUtil
import com.sysalor.librecommend.utils.ClipUtils
import com.sysalor.librecommend.utils.SPUtil
import com.sysalor.librecommend.utils.recommendLog

class RecommendLib {
    /**
     * Prefix that marks tagged clipboard text: clickRecommendApp writes it and reportRecommendApp
     * only accepts text that starts with it.
     */
    private val REPORT_RULE = "demoapps://demoapps.example/storeapps?"

    /**
     * 是否为debug模式
     */
    var isDebug = false

    /**
     * 是否打印日志
     */
    var isLog = false

    /**
     * Set only in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: IAnalytics

    private lateinit var context: Context

    /**
     * 当前应用的应用包名
     */
    var packageId = ""

    /**
     * 应用类型
     */
    var appType = "999"

    /**
     * Sent to RecommendApi.encryptApi together with packageId and appType.
     */
    var userId = ""

    /**
     * 推荐内容
     */
    var recommendAppList: List<RecommendAppBean>? = null
        /**
         * Written only by the request thread; it stays null until that request returns a list.
         */
        private set

    /**
     * 加载剪切板推荐内容上报
     */
    private fun reportRecommendApp(content: String?) {
        recommendLog(TAG, "剪切板内容:$content")
        // Reports only non-empty text that has the prefix and does not contain this app's own
        // name, so a line this app copied itself is skipped.
        if (!content.isNullOrEmpty()) {
            if (content.startsWith(REPORT_RULE)) {//判断是否是指定的规则开头内容
                if (!content.contains(AppUtil.getAppName(context))) {//判断是否是当前应用的推广
                    // For example, prefix + "app_source=Foo&medium=Bar" splits on "=" into [prefix
                    // + "app_source", "Foo&medium", "Bar"], which gives "安装来源_Foo_Bar". If any
                    // value contains "=", there are not three parts and nothing is reported.
                    val split: List<String> = content.split("=")
                    if (split.size == 3) {
                        // The clipboard is cleared before reporting, so the same text cannot be
                        // reported again.
                        ClipUtils.clearClipBoard(context)
                        val analDes =
                            "安装来源_" + split.get(1).replace("&medium", "") + "_" + split.get(2)//统计描述
                        recommendLog(TAG, "上报埋点统计内容:$analDes")
                        analytics.analysis(analDes)
                    }
                }
            }
        }
    }

    /**
     * 在后台线程请求推荐内容列表
     */
    private fun requestRecommendList() {
        // Each call made while the list is still null starts a new thread, including calls made
        // while an earlier request is still running.
        if (recommendAppList == null) {
            object : Thread() {
                override fun run() {
                    recommendAppList =
                        RecommendApi.encryptApi(
                            packageId,
                            appType,
                            userId
                        )
                    recommendLog(TAG, "推荐内容-recommendList.size:${recommendAppList?.size}\n${recommendAppList}")
                }
            }.start()
        }
    }

    /**
     * 显示推荐应用下载弹框
     */
    private fun showRecommendDialog(
        webLinkUrl: String,
        appName: String,
        analDes: String,
        fragmentManager: FragmentManager
    ) {
        RecommendAppDialog.showRecommendAppDownloadDialog(
            fragmentManager,
            webLinkUrl,
            appName,
            analDes
        )
    }

    /**
     * 推荐内容点击
     */
    fun clickRecommendApp(
        suggestAppBean: RecommendAppBean,
        analDes: String,
        fragmentManager: FragmentManager
    ) {
        clickRecommendApp(
            suggestAppBean.webLinkUrl,
            suggestAppBean.appName,
            analDes,
            fragmentManager
        )
    }

    /**
     * 推荐内容点击
     */
    fun clickRecommendApp(
        webLinkUrl: String,
        appName: String,
        analDes: String,
        fragmentManager: FragmentManager
    ) {
        //获取对于商店包名
        val packageName =
            if (webLinkUrl.isNotEmpty()) webLinkUrl.split("?id=").let { if (it.size > 1) it[1].substringBefore("&") else "" } else ""
        val isDownLoad = if (packageName.isNotEmpty()) {//包名不为空
            if (AppUtil.checkApkExist(
                    context,
                    packageName
                )
            ) {//如果查询对应应用已下载,直接打开应用
                AppUtil.openApkByPackageName(context, packageName)
                true
            } else {
                false
            }
        } else {
            false
        }
        // Reached when the package name is empty or the app is not installed.
        if (!isDownLoad) {//未下载对于应用
            //清除剪切板
            ClipUtils.clearClipBoard(context)
            //赋值剪切板内容:REPORT_RULE + app_source=测试应用名&medium=测试统计描述内容
            ClipUtils.copyToClipboard(
                context,
                "$REPORT_RULE" + "app_source=${AppUtil.getAppName(context)}&medium=${analDes}"
            )
            //请求下载商店
            val isOpenGoogle = if (AppUtil.checkApkExist(context, "com.android.vending")) {
                AppUtil.gotoGooglePlay(context, packageName)
            } else {
                false
            }
            if (!isOpenGoogle) {//未打开商店,跳转下载弹框
                // With an empty URL or app name, nothing further is shown.
                if (webLinkUrl.isNotEmpty() && appName.isNotEmpty()) {
                    if (AppUtil.checkApkExist(context, "com.android.vending")) {
                        // Opens webLinkUrl in an explicit store activity. If startActivity throws,
                        // the download dialog is shown instead.
                        try {
                            val intent = Intent("android.intent.action.VIEW")
                            // NEW_TASK is needed because the stored context may not be an
                            // Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )
                            intent.data = Uri.parse(webLinkUrl)
                            context.startActivity(intent)
                        } catch (th: Throwable) {
                            th.printStackTrace()
                            showRecommendDialog(
                                webLinkUrl = webLinkUrl,
                                appName = appName,
                                analDes = analDes,
                                fragmentManager
                            )
                        }

                    } else {
                        showRecommendDialog(
                            webLinkUrl = webLinkUrl,
                            appName = appName,
                            analDes = analDes,
                            fragmentManager
                        )
                    }
                }
            }
        }
    }

    /**
     * 按类型获取推荐列表,列表尚未加载时发起请求并返回空列表
     *
     * @param type 1:第一个未安装的应用 2:全部推荐应用 3:全部未安装的应用
     */
    fun getRecommendList(@RecommendType type: Int): MutableList<RecommendAppBean> {
        // A new list is returned on every call, so callers may change it without affecting
        // recommendAppList.
        val result: MutableList<RecommendAppBean> = ArrayList()
        // If nothing is loaded yet, a request is started and the result stays empty; a later call
        // returns data once the thread has finished.
        if (recommendAppList == null) {
            requestRecommendList()
        } else {
            when (type) {
                1 -> {
                    // Type 1 keeps only the first entry whose packageName is not installed. The
                    // result is empty if every entry is installed. A type outside 1 to 3 also
                    // gives an empty list.
                    recommendAppList?.filter { !AppUtil.checkApkExist(context, it.packageName) }
                        ?.getOrNull(0)?.let {
                            result.add(it)
                        }
                }
                2 -> {
                    recommendAppList?.let { result.addAll(it) }
                }
                3 -> {
                    recommendAppList
                        ?.filter { !AppUtil.checkApkExist(context, it.packageName) }
                        ?.let {
                            result.addAll(it)
                        }
                }
            }
        }

        return result
    }

    fun init(
        context: Context,
        analytics: IAnalytics,
        packageId: String = "",
        userId: String = "",
        appType: String = "999",
        isDebug: Boolean = false,
        isLog: Boolean = false
    ) {
        this.isDebug = isDebug
        this.analytics = analytics
        // Kept for the life of the singleton and used by the companion's context getter.
        this.context = context
        this.userId = userId
        this.packageId = packageId
        this.appType = appType
        this.isLog = isLog
        //推荐内容下载
        requestRecommendList()
    }

    /**
     * 推荐内容获取并上报
     */
    fun reportRecommend() {
        //上报推荐位安装点击统计
        if (!SPUtil.getSP(context, "sp_report_recommend_app", false)) {
            // The flag is stored before the clipboard is read, so the clipboard is checked only
            // once for as long as the stored value stays true.
            SPUtil.setSP(context, "sp_report_recommend_app", true)
            reportRecommendApp(ClipUtils.getClipData(context))
        }
        //推荐内容下载
        if (recommendAppList == null) {
            // Retries the list request when an earlier one has not yet produced a list.
            requestRecommendList()
        }
    }

    companion object {
        const val TAG = "自家推荐"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var libInstance: RecommendLib? = null

        @JvmStatic
        val instance: RecommendLib
            get() {
                // Double-checked locking. The @Volatile field makes the instance created inside
                // the lock visible to threads that skip the lock.
                if (libInstance == null) {
                    synchronized(this) {
                        if (libInstance == null) {
                            libInstance = RecommendLib()
                        }
                    }
                }
                return libInstance!!
            }

        /**
         * Delegates to instance.context, so it throws until init has run.
         */
        @JvmStatic
        val context: Context
            get() = instance.context
    }
}
