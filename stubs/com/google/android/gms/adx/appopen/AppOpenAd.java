// Stand-in for AdMob's app-open ad: there is no ad network here, so loading or showing one fails;
// test code may set the static switch fill, and then a load reports a loaded ad.
package com.google.android.gms.adx.appopen;

import android.app.Activity;
import com.google.android.gms.adx.AdError;
import com.google.android.gms.adx.FullScreenContentCallback;
import com.google.android.gms.adx.LoadAdError;

public class AppOpenAd {
    /** Set by test code only: loads report a loaded ad. */
    public static boolean fill;

    /** There is no ad network here: every load reports "no fill" unless fill is set (posted, as the SDK does). */
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.adx.AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAppOpenAdLoaded(new AppOpenAd());
            else callback.onAppOpenAdFailedToLoad(new LoadAdError(3, "no fill"));
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(3, "no ad"));
    }
}
