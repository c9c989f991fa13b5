/*
 * Keeps one shared app-open ad for the home screen. initAd stores the context, picks the ad unit,
 * builds a load callback and a full-screen callback, and then requests an ad. A successful load
 * stores the ad and raises the loaded flag. A failed load records an analytics event and passes
 * control to HomeOpenAdHandle. showAppOpenAd shows the stored ad with the full-screen callback,
 * and dismissal clears the ad and requests the next one, so load, show, dismiss and reload repeat
 * with the same context and unit ID.
 */
package com.obsavel.videodownload.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import common.feature.config.debug.AdDebugSwitch;
import com.obsavel.maincomponent.util.DebugConfig;
import com.obsavel.videodownload.statistics.Analytics;

import com.google.android.gms.adx.AdError;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.FullScreenContentCallback;
import com.google.android.gms.adx.LoadAdError;
import com.google.android.gms.adx.appopen.AppOpenAd;
import com.obsavel.videodownload.ads.handle.HomeOpenAdHandle;

/**
 * AdMob 开屏广告（首页）
 */

public class AdmobDefOpenAdForHome  {
    public static final String TAG = " AdmobDefOpenAdForHome";
    public static final String PLACEMENT_ID = "YOUR_ADMOB_OPEN_AD_UNIT_ID";
    /**
     * volatile, together with the double check in getInstance, makes an instance written inside
     * the lock visible to threads that read the field outside it.
     */
    public static volatile AdmobDefOpenAdForHome mNativeAd;
    public com.google.android.gms.adx.appopen.AppOpenAd appOpenAd;
    public boolean isLoaded = false;
    public ProgressDialog pd;
    public String mPalcementId = "";

    public Context mContext;
    /**
     * Returns the fallback when id is null or empty. For example, getAdId("", PLACEMENT_ID) gives
     * PLACEMENT_ID, while a non-empty id comes back unchanged.
     */
    private String getAdId(String id, String default_id) {
        return TextUtils.isEmpty(id) ? default_id : id;
    }

    /**
     * 单例模式
     */
    public static AdmobDefOpenAdForHome getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mNativeAd == null) {
            synchronized (AdmobDefOpenAdForHome.class) {
                if (mNativeAd == null) {
                    mNativeAd = new AdmobDefOpenAdForHome();
                }
            }
        }
        return mNativeAd;
    }

    public void showAppOpenAd(Activity activity) {
        // The guards check the context stored by initAd, not the activity argument, so nothing is
        // shown before initAd or after releaseRes.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        // A failing dismiss is caught so the dialog never blocks the ad from showing; the error
        // text is logged only in debug builds.
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (Throwable thr) {
                String msg = thr.toString();

                if (DebugConfig.isDebug) {
                    if (msg != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                    }
                }
            }
        }
        // A null ad means no load has completed since the last dismissal or release, and the call
        // then does nothing.
        if (appOpenAd != null) {
            if (AdDebugSwitch.Companion.isEnabled(mContext)) {
                TextHelper.appendAndReport(TextHelper.builder("ad-def-"), mPalcementId, ":展示成功",
                        AdDebugReporter.INSTANCE, mContext);
            }
            appOpenAd.show(activity, fullScreenContentCallback);
        }

    }

    public com.google.android.gms.adx.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public FullScreenContentCallback fullScreenContentCallback;

    /**
     * 开屏广告初始化
     * @param context 上下文环境
     */
    public void initAd(final Context context, String palcement_id_version) {
        String adId;
        if (DebugConfig.isDebug) {
            String msg = "==========palcement_id_version=";
            if (msg != null) {
                TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
            }
        }
        // loadAds reads both mContext and mPalcementId, so they must be set before any load
        // starts.
        mContext = context;
        adId = PLACEMENT_ID;
        mPalcementId = getAdId(palcement_id_version,adId);
            /**
         * 加载监听
         */
        loadCallback = new com.google.android.gms.adx.appopen.AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                // The ad is kept for showAppOpenAd, and the flag lets callers check readiness
                // before showing.
                appOpenAd = ad;
                setIsLoaded(true);
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                super.onAppOpenAdFailedToLoad(loadAdError);
                Analytics.getInstance(mContext).onEvent("AD_OPEN_LOAD_FAI","开屏广告广告加载失败");
                if (AdDebugSwitch.Companion.isEnabled(mContext)) {
                    TextHelper.appendAndReport(TextHelper.builder("ad-def-"), mPalcementId, ":加载失败",
                            AdDebugReporter.INSTANCE, mContext);
                }

                // No retry happens here; HomeOpenAdHandle decides what happens after a failure.
                HomeOpenAdHandle.getInstance().initAd();
            }
        };
        /**
         * 展示监听
         */
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                Analytics.getInstance(mContext).onEvent("AD_OPEN_SHOW","开屏广告广告展示");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad and the flag are cleared before reloading, so a show attempt during the
                // reload finds no ad.
                setIsLoaded(false);
                appOpenAd = null;
                loadAds();
            }
        };
        // Both callbacks are assigned above first, so the load sees a non-null loadCallback and a
        // later show has its full-screen callback.
        loadAds();
    }

    private void loadAds() {
        AppOpenAd.load(mContext, mPalcementId, new AdRequest.Builder().build(), 1, loadCallback);
    }
    public void showAd(Activity activity) {
        showAppOpenAd(activity);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
        String msg = "isLoaded-----" + isLoaded;

        if (DebugConfig.isDebug) {
            if (msg != null) {
                TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
            }
        }
    }

    /**
     * The singleton itself is kept. After this call showAppOpenAd returns early until initAd is
     * called again.
     */
    public void releaseRes() {
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }
}
