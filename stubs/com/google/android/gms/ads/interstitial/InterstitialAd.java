// Stand-in for the Google Mobile Ads SDK (AdMob): a full-screen ad; a load always reports no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * load ignores context and request; the callback runs synchronously inside load through
 * MobileAds.noFill, unlike the SDK's later callback.
 */
public abstract class InterstitialAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract OnPaidEventListener getOnPaidEventListener();
    public abstract ResponseInfo getResponseInfo();
    public abstract void show(Activity activity);

    public static void load(Context context, String id, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.noFill(id, callback);
    }
}
