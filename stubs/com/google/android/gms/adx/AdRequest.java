// Stand-in for AdMob: an ad request.
package com.google.android.gms.adx;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
