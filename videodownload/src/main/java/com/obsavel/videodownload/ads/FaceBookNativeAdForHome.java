package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils;

import android.content.Context;


import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.ads.handle.HomeNativeAdHandle;

/**
 * 首页原生
 */
public class FaceBookNativeAdForHome {
    public static final String TAG = "FaceBookNativeAdForHome";
    public static FaceBookNativeAdForHome mFaceBookNativeAd;
    public final String PLACEMENT_ID_NORMAL = "YOUR_FB_PLACEMENT_ID_HOME_NATIVE";
    public com.facebook.ads.NativeAd nativeAd;
    /** The ad last handed out for show; the screen shows it until the next one is handed out. */
    public com.facebook.ads.NativeAd mShownAd;
    public boolean isLoaded = false;
    public Context mContext;

    public String mPalcementId = "";

    /**
     * Lazy singleton with no locking. releaseRes keeps the instance, so its placement id survives
     * a release.
     */
    public static FaceBookNativeAdForHome getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new FaceBookNativeAdForHome();
        }
        return mFaceBookNativeAd;
    }

    public void initNativeAd(final Context context, String placement_native_home) {
        // The null test on a literal is always true, so only DebugConfig.isDebug gates this log.
        if (DebugConfig.isDebug && ("facebook Native ads manager init") != null)
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(("facebook Native ads manager init"), " | "));

        this.mContext = context;
        //Facebook广告平台Key
        if (mPalcementId.equals("")) {
            // Set only on the first init of this instance. A null or empty configured id falls
            // back to PLACEMENT_ID_NORMAL.
            mPalcementId = getAdId(placement_native_home, PLACEMENT_ID_NORMAL);
        }
        nativeAd = new NativeAd(context, mPalcementId);
        // Set a listener to get notified on changes or when the native ad is clicked.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load.
                if (VSCommunityUtils.isConnectNetWork(VideoDownApplication.Companion.getInstance(), false)) {
                    TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":加载失败",
                            AdDebugReporter.INSTANCE, context);
                }
                String message = TextHelper.builder("facebook 首页原生广告加载失败").append(error.getErrorMessage()).toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
                // This home native placement reports under the AD_BANNER_* analytics keys.
                Analytics.getInstance(mContext).
                        logEvent("AD_BANNER_LOAD_FAIL", "首页原生广告加载失败");
                // The failure is handed back to HomeNativeAdHandle to start again.
                HomeNativeAdHandle.getInstance().initAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setIsLoaded(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad was clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }
        };

        // Request an ad
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
        Analytics.getInstance(mContext).
                logEvent("AD_BANNER_LOAD", "首页原生广告加载");
    }

    /**
     * 获取原生广告
     */
    public NativeAd getNextNativeAd() {
        // Returns the same object on every call: null before the first init, and possibly not yet
        // loaded.
        // The caller shows this ad in place of the one handed out before, which is done with now.
        if (mShownAd != null && mShownAd != this.nativeAd) {
            mShownAd.destroy();
        }
        mShownAd = this.nativeAd;
        return this.nativeAd;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public void releaseRes() {
        if (this.nativeAd != null) {
            // Exceptions from destroy are swallowed and logged only in DEBUG. If destroy throws,
            // isLoaded keeps its old value.
            try {
                this.nativeAd.destroy();
                isLoaded = false;
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
            }
        }
    }

    /**
     * 返回配置的广告id，为空时返回默认id
     *
     * @param isEnableId 配置的广告id
     */
    private String getAdId(String isEnableId, String sdkId) {
        String mAdId = sdkId;
        if (isEnableId != null && !isEnableId.equals("")) {
            mAdId = isEnableId;
        }
        return mAdId;
    }

    public FaceBookNativeAdForHome() {
    }

}
