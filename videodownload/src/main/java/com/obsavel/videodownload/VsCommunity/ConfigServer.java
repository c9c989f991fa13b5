package com.obsavel.videodownload.VsCommunity;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.app.VideoDownApplication;

/** The app server's base address: the setting "app_server" (prefs video_download_info), else the string app_server. */
public class ConfigServer {
    public static String getAppServer() {
        android.content.Context context = VideoDownApplication.Companion.getContext();
        return context.getSharedPreferences("video_download_info", android.content.Context.MODE_PRIVATE).getString("app_server", context.getString(R.string.app_server));
    }
}
