/*
 * Loads and shows a Facebook interstitial after a download completes, with the class itself acting
 * as the ad listener. initInterstitialAd creates and loads the ad. The callbacks set isLoaded and
 * log click and failure events. A failed load goes to DownCompleteInterstitialAdHandle.initAd, and
 * dismissal posts AdEvent.DOWNLOAD_FINISH on EventBus. releaseRes destroys the ad and clears the
 * shared instance.
 */
package com.obsavel.videodownload.ads;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.DownCompleteInterstitialAdHandle;
import com.obsavel.videodownload.statistics.Analytics;

import org.greenrobot.eventbus.EventBus;

/** Facebook interstitial shown when a download completes. */
public class FaceBookInterstitialAdForDownComplete implements InterstitialAdListener {
    public static final String PLACEMENT_ID_NORMAL = "YOUR_FB_PLACEMENT_ID_DOWN_COMPLETE_INTERSTITIAL";
    public static FaceBookInterstitialAdForDownComplete instance;
    public boolean isLoaded = false;
    public InterstitialAd ad;
    public String mPalcementId = "";
    public Context mContext;

    public static FaceBookInterstitialAdForDownComplete getInstance() {
        if (instance == null) {
            instance = new FaceBookInterstitialAdForDownComplete();
        }
        return instance;
    }

    public void initInterstitialAd(Context context, String placementId) {
        mContext = context;
        // A null or empty placementId falls back to PLACEMENT_ID_NORMAL.
        mPalcementId = TextUtils.isEmpty(placementId) ? PLACEMENT_ID_NORMAL : placementId;
        ad = new InterstitialAd(context, mPalcementId);
        ad.setAdListener(this);
        ad.loadAd();
        // Logged when the load is requested, before its outcome is known.
        Analytics.getInstance(mContext).logEvent("AD_DOWNLOAD_END_LOAD", "下载完成插屏广告加载");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        isLoaded = false;
        // Tells EventBus subscribers that the user has closed the ad.
        EventBus.getDefault().post(new AdEvent(AdEvent.DOWNLOAD_FINISH));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        isLoaded = false;
        Analytics.getInstance(mContext).logEvent("AD_DOWNLOAD_END_LOAD_FAIL", "下载完成插屏广告加载失败");
        DownCompleteInterstitialAdHandle.getInstance().initAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Analytics.getInstance(mContext).logEvent("AD_DOWNLOAD_END_CLICK", "下载完成插屏广告点击");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void showInterstitialAd() {
        // Relies on the SDK's loaded state, not the isLoaded field; does nothing when no ad is
        // ready.
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
            Analytics.getInstance(mContext).logEvent("AD_DOWNLOAD_END_SHOW", "下载完成插屏广告展示");
        }
    }

    public void releaseRes() {
        // With no ad, neither the destroy nor the clearing of the singleton happens.
        if (ad != null) {
            ad.destroy();
            instance = null;
        }
    }
}
