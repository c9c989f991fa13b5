/*
 * Holds the native ad for the studio screen and loads it from one of two channels.
 * initNativeAdvcancedAd resolves the ad unit id from the channel and an optional override, then
 * requests an ad. On success the callback stores the ad and sets isLoaded. On failure it clears
 * isLoaded, records the failure and calls MyStudioAdHandle.initAd. Callers check isLoaded and take
 * the ad from getNativeAppInstallAd, which destroys a different ad handed out earlier; releaseRes
 * destroys the stored one. All of this state lives in public fields of the instance that
 * getInstance creates once and reuses.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;

import android.content.Context;
import android.text.TextUtils;


import com.google.android.gms.adx.AdListener;
import com.google.android.gms.adx.AdLoader;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.AdView;
import com.google.android.gms.adx.formats.UnifiedNativeAd;
import com.obsavel.videodownload.ads.handle.MyStudioAdHandle;

public class AdmobAdvancedNAdForMyVideo  {
    public Context mContext;

    public static String PLACEMENT_ID_MID = "YOUR_ADMOB_STUDIO_MID_AD_UNIT_ID";
    public static AdmobAdvancedNAdForMyVideo mFaceBookNativeAd = null;
    /**
     * Most recent ad from a successful load; the next success replaces it, and releaseRes destroys
     * it and sets it to null.
     */
    public UnifiedNativeAd mNativeAppInstallAd;
    /** The ad last handed out for show; the screen shows it until the next one is handed out. */
    public UnifiedNativeAd mShownAd;
    public AdView adView;
    public boolean isLoaded = false;
    public String mPalcementId = "";
    public String channel;
    public static final String TAG = "AdmobAdvancedNAdForMyVideo";

    public static String PLACEMENT_ID_HIGH = "YOUR_ADMOB_STUDIO_HIGH_AD_UNIT_ID";




    /**
     * The override is used unless it is null or empty: ("", PLACEMENT_ID_HIGH) yields
     * PLACEMENT_ID_HIGH, while ("x", PLACEMENT_ID_HIGH) yields "x".
     */
    private String getAdId(String palcement_id_version, String default_version) {
        String adversion = default_version;
        if (TextUtils.isEmpty(palcement_id_version)) {
            return adversion;
        } else {
            return palcement_id_version;
        }

    }

    public static AdmobAdvancedNAdForMyVideo getInstance() {
        if (null == mFaceBookNativeAd) {
            mFaceBookNativeAd = new AdmobAdvancedNAdForMyVideo();
        }
        return mFaceBookNativeAd;
    }

    public UnifiedNativeAd getNativeAppInstallAd() {
        // The caller shows this ad in place of the one handed out before, which is done with now.
        if (mShownAd != null && mShownAd != mNativeAppInstallAd) {
            // The identity check matters when the same ad is handed out twice: with A shown and B
            // loaded, this call destroys A; calling again with B both shown and stored destroys
            // nothing.
            mShownAd.destroy();
        }
        mShownAd = mNativeAppInstallAd;
        return mNativeAppInstallAd;
    }

    public String getChannel() {
        return channel;
    }

    public int loadAdNumber = 0;

    public void initNativeAdvcancedAd(final Context context, String channel, String palcement_id_version) {
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith("==========palcement_id_version=", " | "));
        }
        // Both fields are written before the channel is checked, so an empty channel still
        // replaces the stored context and channel, but no load is made.
        mContext = context;
        this.channel = channel;
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // Only ADMOB_MID and ADMOB_HIGH set an id; for any other channel mPalcementId keeps its
        // previous value, which is empty before the first match, and the request is still sent.
        switch (channel) {
            case "ADMOB_MID":
                mPalcementId = getAdId(palcement_id_version, PLACEMENT_ID_MID);
                break;
            case "ADMOB_HIGH":
                mPalcementId = getAdId(palcement_id_version, PLACEMENT_ID_HIGH);
                break;

            default:
        }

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
                // The failure is reported only if the boolean video_download_info in the
                // preferences file of that name is true; the default is false.
                boolean isOpenAdRecordtLog = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false);
                if (isOpenAdRecordtLog){
                    TextHelper.appendAndReport(TextHelper.builder("ad-").append(channel).append("-"), mPalcementId, ":加载失败", AdDebugReporter.INSTANCE, context);
                }
                String msg = "=========onAdFailedToLoad=======工作室原生广告加载失败" + "=" + errorCode;
                if (DebugConfig.isDebug && msg != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                }
                Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD_FAIL", "工作室原生广告加载失败");
                // Clearing isLoaded first means MyStudioAdHandle.initAd already sees this holder
                // as not loaded when it runs.
                setIsLoaded(false);
                MyStudioAdHandle.getInstance().initAd();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                String msg = "=========onAdOpened===工作室原生广告点击=====";
                if (DebugConfig.isDebug && msg != null) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                }
                Analytics.getInstance(mContext).onEvent("AD_STUDIO_CLICK", "工作室原生广告点击");
            }
        }).build().loadAd(new AdRequest.Builder().build());
        // Logged right after loadAd is called, so the load event is counted whether or not the
        // load then succeeds.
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
        // Once cleared, getNativeAppInstallAd returns null until another load succeeds; calling
        // this again with nothing stored does nothing.
        if (mNativeAppInstallAd != null) {
            mNativeAppInstallAd.destroy();
            mNativeAppInstallAd = null;
        }
    }

    public void setIsLoaded(boolean mIsLoaded) {
        isLoaded = mIsLoaded;
    }

}
