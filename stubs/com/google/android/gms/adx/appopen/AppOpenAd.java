// Stand-in for AdMob's app-open ad: there is no ad network here, so showing one fails at once.
package com.google.android.gms.adx.appopen;

import android.app.Activity;
import com.google.android.gms.adx.AdError;
import com.google.android.gms.adx.FullScreenContentCallback;
import com.google.android.gms.adx.LoadAdError;

public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(3, "no ad"));
    }
}
