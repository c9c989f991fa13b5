/*
 * Manages the interstitial shown after a video finishes playing, through a lazily created static
 * singleton that listens to its own ad. initInterstitialAd stores the context, resolves the
 * placement id once, creates the ad and calls loadAds; the SDK then reports back through the
 * listener methods. On dismissal it clears isLoaded and at once starts loading the next ad on the
 * same object before posting the AdEvent, unlike the home interstitial, which does not reload. A
 * load failure is reported and logged, then handed to PlayCompleteInterstitialAdHandle; releaseRes
 * destroys the ad and drops the singleton.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils;

import android.content.Context;
import android.os.Handler;


import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.PlayCompleteInterstitialAdHandle;


/**
 * 播放完成插屏广告
 */
public class FaceBookInterstitialAdForPlayComplete implements InterstitialAdListener {
    public static final String TAG = "FaceBookInterstitialAdForPlayComplete";
    /**
     * Shared instance. It is created on first getInstance, and releaseRes sets it back to null so
     * the next getInstance builds a fresh one.
     */
    public static FaceBookInterstitialAdForPlayComplete mFaceBookNativeAd;
    public final String PLACEMENT_ID_NORMAL = "YOUR_FB_PLACEMENT_ID_PLAY_COMPLETE_INTERSTITIAL";
    public final int AD_NUMBER = 2;
    public boolean isLoaded = false;
    public InterstitialAd ad;
    public String mPalcementId = "";
    public Handler mHandler;
    public Context mContext;

    public static FaceBookInterstitialAdForPlayComplete getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new FaceBookInterstitialAdForPlayComplete();
        }
        return mFaceBookNativeAd;
    }

    public void initInterstitialAd(Context context, String placement_inters_play_end) {
        this.mContext = context;
        //Facebook广告平台Key
        if (mPalcementId.equals("")) {
            // The id is resolved only while mPalcementId is still unset, so later calls keep the
            // first id even if a different placement is passed.
            mPalcementId = getAdId(placement_inters_play_end, PLACEMENT_ID_NORMAL);
        }
        ad = new InterstitialAd(context, mPalcementId);
        ad.setAdListener(this);

        loadAds();
    }

    /**
     * Needs ad to have been set by initInterstitialAd; each call reloads the same InterstitialAd
     * object.
     */
    private void loadAds() {
        ad.loadAd();
    }

    // Implementing API
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Posts AdEvent.PLAY_FINISH. The home interstitial posts HOME_CHANGE, so subscribers can tell the two
        // closes apart.
        setLoaded(false);
        // The reload starts before the event is posted, so subscribers run while the next ad is
        // loading and isLoaded stays false until onAdLoaded.
        loadAds();
        EventBus.getDefault().post(new AdEvent(AdEvent.PLAY_FINISH));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        String message = TextHelper.builder("error:").append(error.getErrorMessage()).toString();
        if (DebugConfig.isDebug && message != null) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
        }
        // Unlike the home version, isLoaded is not cleared on error. The report is sent only when
        // a network connection is present, but the analytics event is always logged.
        if (VSCommunityUtils.isConnectNetWork(mContext, false)) {
            TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":加载失败",
                    AdDebugReporter.INSTANCE, mContext);
        }
        Analytics.getInstance(mContext).
                logEvent("AD_PLAY_END_LOAD_FAIL", "播放完成插屏广告加载失败");
        PlayCompleteInterstitialAdHandle.getInstance().initAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        setLoaded(true);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Analytics.getInstance(mContext).
                logEvent("AD_PLAY_END_CLICK", "播放完成插屏广告点击");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    /**
     * Set true by onAdLoaded and false on dismissal; showInterstitialAd does not read it and asks
     * the SDK instead.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
        // String concatenation never yields null, so only DebugConfig.isDebug decides whether this
        // logs.
        if (DebugConfig.isDebug && ("isLoaded-----" + isLoaded) != null)
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith("isLoaded-----" + isLoaded, " | "));
    }

    public void showInterstitialAd() {
        if (ad != null) {
            // Shows only when the SDK reports the ad loaded; otherwise the call does nothing.
            if (ad.isAdLoaded()) {
                ad.show();
                Analytics.getInstance(mContext).
                        logEvent("AD_PLAY_END_SHOW", "播放完成插屏广告展示");
                // The debug report runs only when the boolean stored under video_download_info in
                // the preferences file of the same name is true; it defaults to false.
                if (mContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false)) {
                    TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":展示成功",
                            AdDebugReporter.INSTANCE, mContext);
                }
            }
        }
    }

    public void releaseRes() {
        // If no ad was ever created, nothing is destroyed and the singleton is kept.
        if (ad != null) {
            ad.destroy();
            mFaceBookNativeAd = null;
        }
    }

    /**
     * 返回配置的广告id，为空时返回默认id
     *
     * @param isEnableId 配置的广告id
     */
    private String getAdId(String isEnableId, String sdkId) {
        String mAdId = sdkId;
        // For example, a configured "abc" gives "abc", while null or "" gives sdkId.
        if (isEnableId != null && !isEnableId.equals("")) {
            mAdId = isEnableId;
        }
        return mAdId;
    }

}
