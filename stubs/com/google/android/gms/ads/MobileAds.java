// Stand-in for the Google Mobile Ads SDK (AdMob): the SDK's start, and every unit id a load was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class MobileAds {
    /** The ad unit ids loaded so far, oldest first. */
    public static final List<String> requested = new ArrayList<>();

    public static void initialize(Context context) {
    }

    /** A full-screen ad's load: the unit id is recorded and the load reports no fill. */
    public static void noFill(String id, AdLoadCallback<?> callback) {
        requested.add(id);
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }
}
