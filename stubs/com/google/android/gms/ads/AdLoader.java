// Stand-in for the Google Mobile Ads SDK (AdMob): the native-ad loader; a load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike the SDK, loadAd reports no fill at once, inside the call, and forNativeAd drops its
 * listener.
 */
public class AdLoader {
    private final String id;
    private final AdListener listener;

    private AdLoader(String id, AdListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.requested.add(id);
        if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public static class Builder {
        private final String id;
        private AdListener listener;

        public Builder(Context context, String id) {
            this.id = id;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(id, listener);
        }
    }
}
