// Stand-in for the Google Mobile Ads SDK (AdMob): the SDK's start, and every unit id a load was asked for.
// Loads report no fill; only a test may set `fill`, the ad they then answer with.
package com.google.android.gms.ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class MobileAds {
    /** The ad unit ids loaded so far, oldest first. */
    public static final List<String> requested = new ArrayList<>();
    /** The ad full-screen loads answer with: none, so no fill. Only a test may set one. */
    public static Object fill;

    public static void initialize(Context context) {
    }

    /** A full-screen ad's load: the unit id is recorded and the load reports no fill, unless a test set a fill. */
    @SuppressWarnings("unchecked")
    public static void noFill(String id, AdLoadCallback<?> callback) {
        requested.add(id);
        if (fill != null) ((AdLoadCallback<Object>) callback).onAdLoaded(fill);
        else callback.onAdFailedToLoad(LoadAdError.noFill());
    }
}
