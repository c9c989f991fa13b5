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
import com.obsavel.videodownload.ads.handle.MyStudioAdHandle;

/**
 * 工作室原生
 */
public class FaceBookNativeAdForMyStudio {
    public static final String TAG = "FaceBookNativeAdForMyStudio";
    public static FaceBookNativeAdForMyStudio mFaceBookNativeAd;
    public final String PLACEMENT_ID_NORMAL = "YOUR_FB_PLACEMENT_ID_MY_STUDIO_NATIVE";
    public com.facebook.ads.NativeAd nativeAd;
    /** The ad last handed out for show; the screen shows it until the next one is handed out. */
    public com.facebook.ads.NativeAd mShownAd;
    public boolean isLoaded = false;
    public Context mContext;

    public String mPalcementId = "";

    /**
     * Lazy singleton with no locking. releaseRes does not clear it, so the placement id persists
     * across releases.
     */
    public static FaceBookNativeAdForMyStudio getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new FaceBookNativeAdForMyStudio();
        }
        return mFaceBookNativeAd;
    }

    public void initNativeAd(final Context context, String placement_native_mystudio) {
        this.mContext = context;
        //Facebook广告平台Key
        if (mPalcementId.equals("")) {
            // Resolved only on the first init. A null or empty configured id falls back to
            // PLACEMENT_ID_NORMAL.
            mPalcementId = getAdId(placement_native_mystudio, PLACEMENT_ID_NORMAL);
        }
        // mContext was just set from context, so both name the same object here.
        nativeAd = new NativeAd(mContext, mPalcementId);
        // Set a listener to get notified on changes or when the native ad is clicked.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load.
                if (VSCommunityUtils.isConnectNetWork(VideoDownApplication.Companion.getInstance(), false)) {
                    TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":加载失败",
                            AdDebugReporter.INSTANCE, context);
                }
                String message = TextHelper.builder("facebook 工作室原生广告加载失败").append(error.getErrorMessage()).toString();
                if (DebugConfig.isDebug && message != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                }
                // The analytics failure event is logged whether or not a network is available.
                Analytics.getInstance(mContext).
                        logEvent("AD_STUDIO_LOAD_FAIL", "工作室原生广告加载失败");
                // The failure is handed back to MyStudioAdHandle to start again.
                MyStudioAdHandle.getInstance().initAd();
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
                logEvent("AD_STUDIO_LOAD", "工作室原生广告加载");
    }

    /**
     * 获取原生广告
     */
    public NativeAd getNextNativeAd() {
        // Returns the current object: null before the first init, and it may not be loaded yet.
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
            // Destroy errors are swallowed and logged only in DEBUG. isLoaded is cleared only when
            // destroy succeeds.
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

    public FaceBookNativeAdForMyStudio() {
    }

}
