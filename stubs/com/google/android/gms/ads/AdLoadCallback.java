// Stand-in for the Google Mobile Ads SDK (AdMob): what a full-screen ad's load reports.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
