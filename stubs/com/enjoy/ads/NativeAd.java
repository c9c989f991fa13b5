// Stand-in for the Enjoy ads SDK's house ad: a plain bean (stored with Gson); a click on its view is reported to the listener.
package com.enjoy.ads;

import android.view.View;

public class NativeAd {
    private String name;
    private String description;
    private String iconUrl;
    private String screenUrl;
    private String packageName;
    private transient IAdListener iAdListener;

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getIconUrl() { return iconUrl; }
    public String getScreenUrl() { return screenUrl; }
    public String getPackageName() { return packageName; }
    public void setiAdListener(IAdListener listener) { iAdListener = listener; }
    public void setiNativeAdListener(Object listener) {}

    public void registerView(View view) {
        view.setOnClickListener(v -> { if (iAdListener != null) iAdListener.onAdClicked(); });
    }

    public void onDestroy() { iAdListener = null; }
}
