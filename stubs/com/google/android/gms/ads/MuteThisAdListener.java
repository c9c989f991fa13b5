// Stand-in for the Google Mobile Ads SDK (AdMob): a callback.
package com.google.android.gms.ads;

public interface MuteThisAdListener {
    void onAdMuted();
}
