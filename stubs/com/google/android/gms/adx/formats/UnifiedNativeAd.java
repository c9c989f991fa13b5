// Stand-in for AdMob's native ad (never filled here).
package com.google.android.gms.adx.formats;

import android.graphics.drawable.Drawable;
import java.util.List;

/**
 * Declares just a few of the SDK class's accessors.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract void destroy();
}
