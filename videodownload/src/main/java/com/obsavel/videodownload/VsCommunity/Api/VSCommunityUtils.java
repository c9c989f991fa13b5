/*
 * Request helpers: a fresh random UUID string for each request id, and a check for an active,
 * available network.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class VSCommunityUtils {
    /** A new id for each request. */
    public static String getRequestID(Context context) {
        return UUID.randomUUID().toString();
    }

    public static boolean isConnectNetWork(Context context, boolean showToast) {
        if (context == null) {
            return false;
        }
        // A null context or no active network gives false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
