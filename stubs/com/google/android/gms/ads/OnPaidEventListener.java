// Stand-in for the Google Mobile Ads SDK (AdMob): a callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
