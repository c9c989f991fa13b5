// Stand-in for the AppLovin MAX SDK: a banner view; a load reports no fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void setExtraParameter(String key, String value) {}

    public void loadAd() {
        MaxRequests.requested.add(adUnitId);
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
    }

    public void destroy() {}
}
