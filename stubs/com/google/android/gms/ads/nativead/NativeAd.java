// Stand-in for the Google Mobile Ads SDK (AdMob): a native ad; nothing ever loads one.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Only a handful of the SDK's accessors are declared, and the stub AdLoader never hands one to its
 * listener.
 */
public abstract class NativeAd {
    public abstract void setMuteThisAdListener(MuteThisAdListener listener);
    public abstract MuteThisAdListener getMuteThisAdListener();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract OnPaidEventListener getOnPaidEventListener();
    public abstract ResponseInfo getResponseInfo();
    public abstract String getHeadline();
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
