/*
 * Holds one process-wide list of native ads. getAdList hands out the static list itself, so a
 * listener that clears or fills it changes what every caller sees. loadAd does nothing.
 */
package com.obsavel.videodownload.ads.enjoy;

import android.content.Context;

import com.enjoy.ads.NativeAd;

import java.util.ArrayList;

public final class EnjoyAdListUtils {

    public static final ArrayList<NativeAd> adList = new ArrayList<>();

    public final ArrayList<NativeAd> getAdList() {
        return adList;
    }

    public final void loadAd(Context context) {
    }

    public static final EnjoyAdListUtils INSTANCE = new EnjoyAdListUtils();


}
