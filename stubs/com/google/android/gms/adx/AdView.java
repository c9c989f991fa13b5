// Stand-in for AdMob's banner view: no ad network here, so it shows nothing.
package com.google.android.gms.adx;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
}
