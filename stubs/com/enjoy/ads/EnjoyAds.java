// Stand-in for the Enjoy ads SDK (the maker's house ads): no server, so no ads are ever loaded.
package com.enjoy.ads;

import android.content.Context;

public final class EnjoyAds {
    static String appId;

    public static void init(Context context, String id) { appId = id; }
    public static void setEnjoyTest(boolean test) {}
    public static void setDebugServer(boolean debug) {}
    public static void onDestroyAds() {}
}
