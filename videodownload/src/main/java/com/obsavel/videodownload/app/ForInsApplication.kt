/*
 * Application subclass that runs startup initialization only in the process whose name equals the
 * package name, and forwards every activity lifecycle event it handles to MoPub. onActivityStarted
 * and onActivityStopped share isAppInForeground: stopping recomputes it from the running-process
 * list, and a later start that finds it false treats the launch as a return from background. On
 * that return, a non-VIP user may see an app-open ad. The main ad is preferred over the fallback
 * ad, and a per-day count kept in preferences limits how often either shows. Started and resumed
 * activities are also recorded through setCurrentActivity.
 */
package com.obsavel.videodownload.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log

import com.enjoy.ads.EnjoyAds
import com.mopub.common.MoPub
import com.obsavel.maincomponent.app.VideoDownApplication

import vip.billing.common.pref.VipSharePreference
import base.main.common.utils.AppInitializer
import com.obsavel.maincomponent.util.DebugConfig
import base.main.common.utils.PreferenceUtil
import com.obsavel.videodownload.ads.AdmobDefOpenAdForHome
import com.obsavel.videodownload.ads.AdmobOpenAdForHome
import com.obsavel.videodownload.ads.AdTrafficControl
import base.main.feature.channel.ChannelTask
import com.obsavel.videodownload.statistics.Analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ForInsApplication : VideoDownApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Starts true, so the first activity start after launch never shows an open ad; only
     * onActivityStopped can set it to false.
     */
    @JvmField
    var isAppInForeground = true

    override fun onCreate() {
        super.onCreate()
        // Registered before the process check, so MoPub forwarding happens in every process of the
        // app, not just the main one.
        registerActivityLifecycleCallbacks(this)
        val packageName = this.packageName
        val myPid = Process.myPid()
        // Stays empty if the manager or its process list is null or empty, so the name check below
        // fails and initialization is skipped.
        var processName = ""
        val manager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null && manager.runningAppProcesses != null && manager.runningAppProcesses.isNotEmpty()) {
            // If more than one entry has this pid, the loop keeps the last one's name.
            for (process in manager.runningAppProcesses) {
                if (process.pid == myPid) {
                    processName = process.processName
                }
            }
        }
        // A secondary process has a name that differs from the package name, so it skips
        // initInMainThread.
        if (packageName == processName) {
            initInMainThread()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MoPub.onCreate(activity);
    }

    override fun onActivityStarted(activity: Activity) {
        // The ad logic runs only on the false-to-true transition, so moving between activities
        // while the flag stays true never shows an ad.
        if (!isAppInForeground) {
            isAppInForeground = true
            if (!activity.isFinishing) {
                val isVip = VipSharePreference.isVip(activity)
                if (!isVip) {
                    val sharedPreferences =
                        activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val openAdTimes = sharedPreferences.getInt("open_ad_times", 0)
                    var isToday = false
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                    val date: String = simpleDateFormat.format(Date())
                    // On first run, or when the stored date differs from today's formatted
                    // yyyyMMdd string, today's date is stored and the day counts as new.
                    if (date != PreferenceUtil.get(activity, "open_date")) {
                        PreferenceUtil.put(activity, "open_date", date)
                    } else {
                        isToday = true
                    }
                    var isCanCallOpen = true
                    // At most two open-ad shows per day; a count left from an
                    // earlier day is reset instead.
                    if (openAdTimes >= 2 && isToday) {
                        isCanCallOpen = false
                    } else if (!isToday) {
                        PreferenceUtil.put(activity, "open_ad_times", 0)
                    }
                    if (isCanCallOpen) {
                        val openAdForHome = AdmobOpenAdForHome.getInstance()
                        if (openAdForHome.isLoaded) {
                            AdmobOpenAdForHome.getInstance().showAppOpenAd(activity)
                            // Each shown ad adds one; the fallback ad shows only when the main ad
                            // is not loaded.
                            PreferenceUtil.put(
                                activity,
                                "open_ad_times",
                                sharedPreferences.getInt("open_ad_times", 0) + 1
                            )
                        }

                        val openDefAdForHome = AdmobDefOpenAdForHome.getInstance()
                        if (!openAdForHome.isLoaded && openDefAdForHome.isLoaded) {
                            AdmobDefOpenAdForHome.getInstance().showAppOpenAd(activity)
                            PreferenceUtil.put(
                                activity,
                                "open_ad_times",
                                sharedPreferences.getInt("open_ad_times", 0) + 1
                            )
                        }
                    }
                }
            }
        }
        // These run on every start, whether or not an ad was considered.
        MoPub.onStart(activity);
        setCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        MoPub.onResume(activity)
        setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        MoPub.onPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        val am =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                ?: throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
        val runningAppProcessInfoList = am.runningAppProcesses
        // True only when some running process is IMPORTANCE_FOREGROUND and has this app's process
        // name. A null list gives false, which arms the open-ad check on the next
        // onActivityStarted.
        isAppInForeground = if (runningAppProcessInfoList != null) {
            runningAppProcessInfoList.any { appProcessInfo ->
                (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                        && (appProcessInfo.processName == applicationInfo.processName)
            }
        } else {
            false
        }
        MoPub.onStop(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        MoPub.onDestroy(activity)
    }

    /**
     * 主线程初始化
     */
    private fun initInMainThread() {
        // Runs first, before analytics and ad SDK setup.
        AppInitializer.instance.init()
        // Analytics is initialized before the APP_OPEN event is logged, so that event is recorded
        // once per main-process creation.
        Analytics.getInstance().init(this, "GOOGLEPLAY", true)
        Analytics.getInstance().logEvent("APP_OPEN")
        if (DebugConfig.isDebug) {
            // The current thread's name is logged only when DebugConfig.isDebug is set.
            Log.i("ForInsApplication", "1121" + " | " + Thread.currentThread().name)
        }
        EnjoyAds.init(this, "1121")
        // Both test and debug-server modes are switched off right after EnjoyAds.init.
        EnjoyAds.setEnjoyTest(false)
        EnjoyAds.setDebugServer(false)
        // The ad configuration sets up every ad slot.
        AdTrafficControl.getInstace().getShuffleAdType(this, Handler(Looper.getMainLooper()))
        // ChannelTask runs on a new thread, so onCreate returns without waiting for it.
        Thread(ChannelTask(this)).start()
    }
}
