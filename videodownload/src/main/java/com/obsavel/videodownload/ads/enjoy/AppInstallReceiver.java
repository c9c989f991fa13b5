/*
 * Reports an install event when a newly installed app matches a package recorded after an ad
 * click. Companion writes the shared static adInfo, which holds the package list plus an event key
 * and description. onReceive reads it: the intent's data URI is reduced to its scheme-specific
 * part and compared, ignoring case, with each recorded package. The first match logs the recorded
 * event to Analytics and clears adInfo, so one recorded click produces at most one install event.
 */
package com.obsavel.videodownload.ads.enjoy;

import com.obsavel.videodownload.statistics.Analytics;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;



import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.net.URI;
import java.util.ArrayList;

public final class AppInstallReceiver extends BroadcastReceiver {


    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // 数据缺失或格式错误时忽略
        try {
            // For a data string "package:com.example.app" the scheme-specific part is
            // "com.example.app", which is what the packages are compared with.
            URI uri = URI.create(intent.getDataString());
            Intrinsics.checkNotNullExpressionValue(uri, "URI.create(intent.dataString!!)");
            final String packageName = uri.getSchemeSpecificPart();
            for (String installedPackageName : adInfo.packages) {
                if (StringsKt.equals(installedPackageName, packageName, true)) {
                    Analytics.getInstance(context).onEvent(adInfo.eventKey, adInfo.eventDescription);
                    // clearPackage empties the very list being iterated, so the break right after
                    // it is what stops the loop from continuing over a modified list.
                    Companion.clearPackage();
                    break;
                }
            }

        } catch (Exception e) {

        }

    }


    public static final class Companion {

        public Companion() {
        }

        public Companion(Object marker) {
            this();
        }

        /**
         * Replaces, rather than appends to, the recorded packages and event, so only the latest
         * registration can be matched.
         */
        public final void addPackage(String pack, String adType, String adDes) {
            Intrinsics.checkNotNullParameter(pack, "pack");
            Intrinsics.checkNotNullParameter(adType, "adType");
            Intrinsics.checkNotNullParameter(adDes, "adDes");
            adInfo.packages.clear();
            adInfo.packages.add(pack);
            adInfo.setEventKey(adType);
            adInfo.setEventDescription(adDes);
        }

        /**
         * Same replacement as addPackage but with several packages, any one of which triggers the
         * event.
         */
        public final void addAllPackage(ArrayList<String> packs, String adType, String adDes) {
            Intrinsics.checkNotNullParameter(packs, "packs");
            Intrinsics.checkNotNullParameter(adType, "adType");
            Intrinsics.checkNotNullParameter(adDes, "adDes");
            adInfo.packages.clear();
            adInfo.packages.addAll(packs);
            adInfo.setEventKey(adType);
            adInfo.setEventDescription(adDes);
        }

        public final void clearPackage() {
            adInfo.packages.clear();
            adInfo.setEventKey("");
            adInfo.setEventDescription("");
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static and shared by the click listeners that write it and the receiver that reads and
     * clears it.
     */
    public static InstallInfo adInfo = new InstallInfo();

    /** The packages of the last clicked ads and the event an install of one of them reports. */
    public static final class InstallInfo {
        public final ArrayList<String> packages = new ArrayList<>();
        public String eventKey = "";
        public String eventDescription = "";

        /** Sets the event's description. */
        public void setEventDescription(String description) { eventDescription = description; }

        /** Sets the event's key. */
        public void setEventKey(String key) { eventKey = key; }
    }

}
