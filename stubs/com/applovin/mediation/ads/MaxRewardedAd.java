// Stand-in for the AppLovin MAX SDK: a full-screen ad; a load reports no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxError;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This makes a new object on each call, while the SDK hands back one shared instance per ad
     * unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public boolean isReady() { return false; }
    public void showAd() {}
    public void destroy() {}

    public void loadAd() {
        MaxRequests.requested.add(adUnitId);
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
    }
}
