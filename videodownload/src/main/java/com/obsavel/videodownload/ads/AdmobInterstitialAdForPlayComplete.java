/*
 * Loads and shows an AdMob interstitial after playback ends, through one shared instance.
 * initInterstitialAd picks the unit id and creates a new ad, and the ad's listener keeps isLoaded
 * up to date. A failed load is logged and handed to PlayCompleteInterstitialAdHandle.initAd.
 * Closing the ad posts AdEvent.PLAY_FINISH on EventBus. releaseRes drops the ad and the singleton,
 * so the next getInstance starts fresh.
 */
package com.obsavel.videodownload.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.adx.AdListener;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.InterstitialAd;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.PlayCompleteInterstitialAdHandle;
import com.obsavel.videodownload.statistics.Analytics;

import org.greenrobot.eventbus.EventBus;

/** AdMob interstitial of the high/mid channels shown when a video has played to its end. */
public class AdmobInterstitialAdForPlayComplete {
    public static final String PLACEMENT_ID_MID = "YOUR_ADMOB_PLAY_COMPLETE_MID_AD_UNIT_ID";
    public static final String PLACEMENT_ID_HIGH = "YOUR_ADMOB_PLAY_COMPLETE_HIGH_AD_UNIT_ID";
    public static AdmobInterstitialAdForPlayComplete instance;
    public boolean isLoaded = false;
    public InterstitialAd interstitialAd;
    public String mPalcementId = "";
    public Context mContext;

    public static AdmobInterstitialAdForPlayComplete getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialAdForPlayComplete();
        }
        return instance;
    }

    public void initInterstitialAd(Context context, String channel, String id) {
        mContext = context;
        String defaultId = AdConfig.AD_ADMOB_HIGH.equals(channel) ? PLACEMENT_ID_HIGH : PLACEMENT_ID_MID;
        // An explicit id wins; otherwise the high channel gets PLACEMENT_ID_HIGH and every other
        // channel, null included, gets PLACEMENT_ID_MID.
        mPalcementId = TextUtils.isEmpty(id) ? defaultId : id;
        // Each call replaces the ad object that showInterstitialAd uses.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(mPalcementId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int error) {
                isLoaded = false;
                Analytics.getInstance(mContext).onEvent("AD_PLAY_END_LOAD_FAIL", "播放完成插屏广告加载失败");
                PlayCompleteInterstitialAdHandle.getInstance().initAd();
            }

            @Override
            public void onAdClosed() {
                isLoaded = false;
                EventBus.getDefault().post(new AdEvent(AdEvent.PLAY_FINISH));
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void showInterstitialAd(Activity activity) {
        // Checks the SDK's own loaded state rather than the isLoaded field; nothing happens if no
        // ad is ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Analytics.getInstance(mContext).onEvent("AD_PLAY_END_SHOW", "播放完成插屏广告展示");
        }
    }

    public void releaseRes() {
        if (interstitialAd != null) {
            // The singleton is cleared only when an ad exists; otherwise the current instance
            // stays in place.
            interstitialAd = null;
            instance = null;
        }
    }
}
