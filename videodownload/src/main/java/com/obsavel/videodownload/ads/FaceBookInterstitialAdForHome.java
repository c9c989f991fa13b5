/*
 * Loads and shows one Facebook interstitial for the home screen through a lazily created static
 * singleton that is also its own ad listener. initInterstitialAd must run first: it stores the
 * context, resolves the placement id once, creates the ad and starts the load, after which the SDK
 * calls back into onAdLoaded, onError, onAdClicked or onInterstitialDismissed. The isLoaded flag
 * is set on load and cleared on error or dismissal, while showInterstitialAd checks the SDK's own
 * isAdLoaded instead. A dismissal posts an AdEvent, a failure hands over to
 * HomeInterstitialAdHandle, and releaseRes destroys the ad and drops the singleton.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils;
import common.feature.data.state.AdShowState;

import android.content.Context;
import android.os.Handler;


import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.HomeInterstitialAdHandle;


/**
 * 首页插屏广告
 */
public class FaceBookInterstitialAdForHome implements InterstitialAdListener {
    public static final String TAG = "FaceBookInterstitialAdForHome";
    /**
     * Shared instance. It is created on first getInstance, and releaseRes sets it back to null so
     * the next getInstance builds a fresh one.
     */
    public static FaceBookInterstitialAdForHome mFaceBookNativeAd;
    public final String PLACEMENT_ID_NORMAL = "YOUR_FB_PLACEMENT_ID_HOME_INTERSTITIAL";
    public final int AD_NUMBER = 2;
    public boolean isLoaded = false;
    public InterstitialAd ad;
    public String mPalcementId = "";
    public Handler mHandler;
    public Context mContext;

    public static FaceBookInterstitialAdForHome getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new FaceBookInterstitialAdForHome();
        }
        return mFaceBookNativeAd;
    }

    /**
     * The context stored here is used by every callback and by showInterstitialAd, so this must
     * run before any of them.
     */
    public void initInterstitialAd(Context context, String placement_inters_home) {
        this.mContext = context;
        //Facebook广告平台Key
        if (mPalcementId.equals("")) {
            // The id is resolved only while mPalcementId is still unset, so later calls keep the
            // first id even if a different placement is passed.
            mPalcementId = getAdId(placement_inters_home, PLACEMENT_ID_NORMAL);
        }
        ad = new InterstitialAd(context, mPalcementId);
        ad.setAdListener(this);

        // Request an ad
        ad.loadAd();
        Analytics.getInstance(mContext).
                logEvent("AD_FIRST_LOAD", "启动插屏广告加载");
    }

    // Implementing API
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clears the flag and posts AdEvent.HOME_CHANGE on the default EventBus, so subscribers to that
        // code can react to the close.
        setLoaded(false);
        EventBus.getDefault().post(new AdEvent(AdEvent.HOME_CHANGE));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        String message = TextHelper.builder("error:").append(error.getErrorMessage()).toString();
        if (DebugConfig.isDebug && message != null)
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
        setLoaded(false);
        // The failure report is sent only when a network connection is present; the analytics
        // event below is logged either way.
        if (VSCommunityUtils.isConnectNetWork(mContext, false)) {
            TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":加载失败",
                    AdDebugReporter.INSTANCE, mContext);
        }

        Analytics.getInstance(mContext).
                logEvent("AD_FIRST_LOAD_FAIL", "启动插屏广告加载失败");
        HomeInterstitialAdHandle.getInstance().initAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        setLoaded(true);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Analytics.getInstance(mContext).
                logEvent("AD_FIRST_CLICK", "启动插屏广告点击");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void showInterstitialAd() {
        if (ad != null) {
            // Checks the SDK's own load state, not isLoaded, so the decision to show does not
            // depend on the flag.
            if (ad.isAdLoaded()) {
                ad.show();
                Analytics.getInstance(mContext).
                        logEvent("AD_FIRST_SHOW", "启动插屏广告展示");
                // The debug report runs only when the boolean stored under video_download_info in
                // the preferences file of the same name is true; it defaults to false.
                if (mContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false)) {
                    TextHelper.appendAndReport(TextHelper.builder("fb-"), mPalcementId, ":展示成功",
                            AdDebugReporter.INSTANCE, mContext);
                }
            }
            // Set whenever an ad object exists, even when it was not loaded and nothing was shown.
            AdShowState.homeInterstitialHandled = true;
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
