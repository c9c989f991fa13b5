// Stand-in for Facebook Audience Network's interstitial: there is no ad network here, so every load reports "no fill" (posted, as the SDK does).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) { }
    public void setAdListener(InterstitialAdListener l) { listener = l; }
    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    public void destroy() { listener = null; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onError(this, AdError.NO_FILL); });
    }
}
