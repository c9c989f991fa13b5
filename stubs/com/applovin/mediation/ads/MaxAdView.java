// Stand-in for the AppLovin MAX SDK: a banner or MREC view; a load reports no fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void setExtraParameter(String key, String value) {}

    /**
     * This records the unit id and reports no fill at once, inside the call, while the SDK loads
     * over the network and answers later.
     */
    public void loadAd() {
        MaxRequests.requested.add(adUnitId);
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
    }

    public void destroy() {}
}
