// Stand-in for the MoPub SDK's lifecycle hooks: no ads are served here, the calls do nothing.
package com.mopub.common;

import android.app.Activity;

public final class MoPub {
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}
}
