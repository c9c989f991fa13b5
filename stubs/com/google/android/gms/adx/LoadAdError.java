// Stand-in for AdMob: a failed load.
package com.google.android.gms.adx;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }
}
