/*
 * Loads and shows an AdMob app-open ad on the home screen through a lazily created singleton.
 * initAd picks the unit id, then stores the loaded ad and sets isLoaded. A failed load hands
 * retrying to HomeOpenAdHandle.initAd. showAppOpenAd displays the stored ad; its callback logs the
 * showing and clears state on dismiss. If showing fails, it hands off to HomeOpenAdHandle again.
 */
package com.obsavel.videodownload.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.google.android.gms.adx.AdError;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.LoadAdError;
import com.google.android.gms.adx.FullScreenContentCallback;
import com.google.android.gms.adx.appopen.AppOpenAd;
import com.obsavel.videodownload.ads.handle.HomeOpenAdHandle;
import com.obsavel.videodownload.statistics.Analytics;

/** AdMob app-open ad of the high/mid channels; AdmobDefOpenAdForHome is the default channel's. */
public class AdmobOpenAdForHome {
    public static final String PLACEMENT_ID_HIGH = "YOUR_ADMOB_OPEN_AD_HIGH_UNIT_ID";
    public static final String PLACEMENT_ID_MID = "YOUR_ADMOB_OPEN_AD_MID_UNIT_ID";
    public static volatile AdmobOpenAdForHome instance;
    public AppOpenAd appOpenAd;
    public boolean isLoaded = false;
    public String mPalcementId = "";
    public Context mContext;

    /**
     * Double-checked locking on a volatile field, so only one instance is created even when
     * threads race.
     */
    public static AdmobOpenAdForHome getInstance() {
        if (instance == null) {
            synchronized (AdmobOpenAdForHome.class) {
                if (instance == null) {
                    instance = new AdmobOpenAdForHome();
                }
            }
        }
        return instance;
    }

    public void initAd(Context context, String channel, String id) {
        mContext = context;
        String defaultId = AdConfig.AD_ADMOB_HIGH.equals(channel) ? PLACEMENT_ID_HIGH : PLACEMENT_ID_MID;
        // An explicit id wins; otherwise the high channel gets PLACEMENT_ID_HIGH and any other
        // channel gets PLACEMENT_ID_MID.
        mPalcementId = TextUtils.isEmpty(id) ? defaultId : id;
        AppOpenAd.load(context, mPalcementId, new AdRequest.Builder().build(), 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoaded = true;
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // The failure leaves appOpenAd and isLoaded as they were.
                HomeOpenAdHandle.getInstance().initAd();
            }
        });
    }

    public void showAppOpenAd(Activity activity) {
        // The activity must be non-null; the stored ad is used whatever isLoaded says.
        if (appOpenAd == null || activity.isFinishing()) {
            return;
        }
        appOpenAd.show(activity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Analytics.getInstance(mContext).onEvent("AD_OPEN_SHOW", "开屏广告广告展示");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isLoaded = false;
                HomeOpenAdHandle.getInstance().initAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isLoaded = false;
                // Once the ad is dismissed it cannot be shown again; a new initAd is needed.
                appOpenAd = null;
            }
        });
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Keeps isLoaded and the singleton as they are.
     */
    public void releaseRes() {
        appOpenAd = null;
        mContext = null;
    }
}
