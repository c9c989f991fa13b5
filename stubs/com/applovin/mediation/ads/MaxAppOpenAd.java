// Stand-in for the AppLovin MAX SDK: a full-screen ad; a load reports no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, android.content.Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public boolean isReady() { return false; }
    public void showAd() {}
    public void destroy() {}

    /**
     * This fails with no fill inside the call, while the SDK answers later, after a network load.
     */
    public void loadAd() {
        MaxRequests.requested.add(adUnitId);
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
    }
}
