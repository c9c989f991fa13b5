// Stand-in for AdMob's native ad view: a plain container that remembers its parts.
package com.google.android.gms.adx.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * setNativeAd only stores the ad; the SDK's view also registers the asset views for clicks and
 * impressions.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View headline, body, icon, image, callToAction;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public View getHeadlineView() { return headline; }
    public void setHeadlineView(View v) { headline = v; }
    public View getBodyView() { return body; }
    public void setBodyView(View v) { body = v; }
    public View getIconView() { return icon; }
    public void setIconView(View v) { icon = v; }
    public View getImageView() { return image; }
    public void setImageView(View v) { image = v; }
    public void setCallToActionView(View v) { callToAction = v; }
    public void setNativeAd(UnifiedNativeAd ad) { this.ad = ad; }
}
