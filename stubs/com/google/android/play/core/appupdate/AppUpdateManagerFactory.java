// Stand-in for Play in-app updates (the store service): hands out the update service.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) { return AppUpdateManager.INSTANCE; }
}
