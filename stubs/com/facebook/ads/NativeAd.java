// Stand-in for Facebook Audience Network's native ad: there is no ad network here, so every load reports "no fill" (posted); it has no text.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) { }
    public void setAdListener(NativeAdListener l) { listener = l; }
    public void destroy() { listener = null; }
    public void unregisterView() {}
    public void downloadMedia() {}
    public String getAdvertiserName() { return ""; }
    public String getAdBodyText() { return ""; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return ""; }

    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickable) {
        registerViewForInteraction(view, null, icon, clickable);
    }

    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickable) {
        // This only sets click listeners that report onAdClicked, while the SDK also tracks
        // impressions and fills the media and icon views.
        for (View v : clickable) v.setOnClickListener(c -> { if (listener != null) listener.onAdClicked(this); });
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onError(this, AdError.NO_FILL); });
    }
}
