// Stand-in for the Google Mobile Ads SDK (AdMob): the revenue of one impression.
package com.google.android.gms.ads;

public class AdValue {
    public long getValueMicros() { return 0L; }
    public int getPrecisionType() { return 0; }
}
