/*
 * Saves one string in the private "video_download_info" preferences, the file ConfigServer reads;
 * apply writes asynchronously.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;

public class VsCommunityKeySharedPreferences {
    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
