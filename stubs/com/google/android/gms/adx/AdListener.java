// Stand-in for AdMob (com.google.android.gms.ads, renamed adx in this code): what an ad reports.
package com.google.android.gms.adx;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdLeftApplication() {}
    public void onAdClosed() {}
}
