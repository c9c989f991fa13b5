// Stand-in for the AppLovin MAX SDK: an ad format and its adaptive size.
package com.applovin.mediation;

import android.content.Context;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);
    public static final MaxAdFormat MREC = new MaxAdFormat(250);
    private final int height;

    private MaxAdFormat(int height) {
        this.height = height;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, Math.max(height, widthDp / 8));
    }
}
