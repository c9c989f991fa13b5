// Stand-in for AdMob (com.google.android.gms.ads, renamed adx in this code): an ad error.
package com.google.android.gms.adx;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
