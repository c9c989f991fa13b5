// Stand-in for Facebook Audience Network's "ad choices" view: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) { super(context); }
}
