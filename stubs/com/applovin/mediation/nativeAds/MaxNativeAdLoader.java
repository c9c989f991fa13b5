// Stand-in for the AppLovin MAX SDK: the native-ad loader; a load reports no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRequests;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void destroy() {}

    /**
     * This fails with no fill inside the call, while the SDK answers later, after a network load.
     */
    public void loadAd() {
        MaxRequests.requested.add(adUnitId);
        if (listener != null) listener.onNativeAdLoadFailed(adUnitId, MaxError.noFill());
    }
}
