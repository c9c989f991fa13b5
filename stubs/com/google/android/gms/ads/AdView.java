// Stand-in for the Google Mobile Ads SDK (AdMob): a banner view; a load reports no fill to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * loadAd records the unit id and calls onAdFailedToLoad synchronously, inside the call, rather
 * than later as the SDK does; pause, resume and destroy do nothing.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private final VideoController videoController = new VideoController();
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdSize(AdSize size) { adSize = size; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener listener) { adListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
    public VideoController getVideoController() { return videoController; }
    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        MobileAds.requested.add(adUnitId);
        if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
