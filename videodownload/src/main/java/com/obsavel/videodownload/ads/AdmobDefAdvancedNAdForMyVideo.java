/*
 * Holds a native ad for the studio screen, loaded from one ad unit id with no channel choice. The
 * first initNativeAdvcancedAd call fixes the id from an override or PLACEMENT_ID_NORMAL; each call
 * then requests an ad. On success the callback stores the ad and sets isLoaded. On failure it
 * clears isLoaded, records the failure and calls MyStudioAdHandle.initAd. Callers check isLoaded,
 * then getNativeAppInstallAd, which destroys a different ad handed out earlier; releaseRes
 * destroys the stored ad. getInstance builds the instance on first use and reuses it.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;

import android.content.Context;


import com.google.android.gms.adx.AdListener;
import com.google.android.gms.adx.AdLoader;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.AdView;
import com.google.android.gms.adx.formats.UnifiedNativeAd;
import com.obsavel.videodownload.ads.handle.MyStudioAdHandle;

/**
 * 工作室界面广告
 */
public class AdmobDefAdvancedNAdForMyVideo {
    public Context mContext;
    /**
     * Default ad unit id, consulted only while mPalcementId is empty, so a change after the first
     * load does nothing.
     */
    public String PLACEMENT_ID_NORMAL = "YOUR_ADMOB_STUDIO_DEFAULT_AD_UNIT_ID";

    public static AdmobDefAdvancedNAdForMyVideo mFaceBookNativeAd = null;
    /**
     * Ad from the most recent successful load; the next success overwrites it, and releaseRes
     * destroys it and nulls it.
     */
    public UnifiedNativeAd mNativeAppInstallAd;
    /** The ad last handed out for show; the screen shows it until the next one is handed out. */
    public UnifiedNativeAd mShownAd;
    public AdView adView;
    public boolean isLoaded = false;
    public String mPalcementId = "";
    public static final String TAG = "AdmobDefAdvancedNAdForMyVideo";






    /**
     * Returns the default for null or "", otherwise the given value, so "x" comes back as "x".
     */
    private String getAdId(String palcement_id_version, String default_version) {
        String adversion = default_version;
        if (palcement_id_version == null || palcement_id_version.equals("")) {
            adversion = default_version;
        } else {
            adversion = palcement_id_version;
        }

        return adversion;
    }

    public static AdmobDefAdvancedNAdForMyVideo getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new AdmobDefAdvancedNAdForMyVideo();
        }
        return mFaceBookNativeAd;
    }

    public UnifiedNativeAd getNativeAppInstallAd() {
        // The caller shows this ad in place of the one handed out before, which is done with now.
        if (mShownAd != null && mShownAd != mNativeAppInstallAd) {
            // Only an ad that differs from the stored one is destroyed: with A shown and B loaded,
            // A goes; a repeat call while B is both shown and stored keeps B.
            mShownAd.destroy();
        }
        mShownAd = mNativeAppInstallAd;
        return mNativeAppInstallAd;
    }

    public int loadAdNumber = 0;

    public void initNativeAdvcancedAd(final Context context, String palcement_id_version) {
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith("==========palcement_id_version=", " | "));
        }
        mContext = context;
        // The placement id is chosen once and kept for later loads.
        mPalcementId = mPalcementId.equals("") ? getAdId(palcement_id_version, PLACEMENT_ID_NORMAL) : mPalcementId;

        // The loader uses the settled id: if the first call passed "", a later call passing "x"
        // still requests PLACEMENT_ID_NORMAL.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mPalcementId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                mNativeAppInstallAd = unifiedNativeAd;
                setIsLoaded(true);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by logging, altering the UI, and so on.
                super.onAdFailedToLoad(errorCode);

                // The report goes out only when the boolean video_download_info in the preferences
                // file of that name is true; it reads false when unset.
                boolean isOpenAdRecordtLog = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false);
                if (isOpenAdRecordtLog){
                    TextHelper.appendAndReport(TextHelper.builder("ad-def-"), mPalcementId, ":加载失败", AdDebugReporter.INSTANCE, context);
                }
                String msg = "======admob_def===工作室原生广告加载失败" + "=======i=" + errorCode;
                if (DebugConfig.isDebug && msg != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                }
                Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD_FAIL", "工作室原生广告加载失败");
                // isLoaded is cleared first, so MyStudioAdHandle.initAd finds this holder not
                // loaded when it runs.
                setIsLoaded(false);
                MyStudioAdHandle.getInstance().initAd();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                String msg = "=====admob_def====工作室原生广告点击========";
                if (DebugConfig.isDebug && msg != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                }
                Analytics.getInstance(mContext).onEvent("AD_STUDIO_CLICK", "工作室原生广告点击");
            }
        }).build().loadAd(new AdRequest.Builder().build());
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith("admob_def工作室原生广告加载", " | "));
        }
        // Recorded right after the request is sent, before the success or failure callback runs.
        Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD", "工作室原生广告加载");

    }


    /**
     * 检查广告是否加载OK
     *
     * @return true已加载，false未加载
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * 释放资源
     */
    public void releaseRes() {
        // After this, getNativeAppInstallAd returns null until the next successful load; a second
        // call finds null and does nothing.
        if (mNativeAppInstallAd != null) {
            mNativeAppInstallAd.destroy();
            mNativeAppInstallAd = null;
        }
    }


    public void setIsLoaded(boolean mIsLoaded) {
        isLoaded = mIsLoaded;
    }

}
