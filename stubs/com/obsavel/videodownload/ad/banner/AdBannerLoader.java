// Stand-in for the banner ad SDK behind AdBannerLoader: no ad network here, so nothing is loaded or shown.
package com.obsavel.videodownload.ad.banner;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdBannerLoader {
    public static AdBannerLoader instance;

    public void load(Context context, RelativeLayout container) {
    }
}
