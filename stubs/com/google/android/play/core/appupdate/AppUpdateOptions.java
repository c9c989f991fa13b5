// Stand-in for Play in-app updates (the store service): how an update flow runs.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public final int appUpdateType;

    private AppUpdateOptions(int type) { appUpdateType = type; }

    public static AppUpdateOptions defaultOptions(int type) { return new AppUpdateOptions(type); }
}
