package com.obsavel.videodownload.ads.enjoy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c.f.a.a.a;
import c.f.d.d.b;

import f.r.c.f_2;
import f.r.c.j_2;
import f.w.g_2;

import java.net.URI;
import java.util.ArrayList;

/**
 * Reports the recorded event when a newly received package name matches one recorded from an ad
 * click.
 */
public final class AppInstallReceiver extends BroadcastReceiver {


    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {

        j_2.c(context, "context");
        j_2.c(intent, "intent");
        // 数据缺失或格式错误时忽略
        try {
            // The package name is the scheme-specific part of the intent data, e.g.
            // "package:com.example.app" gives "com.example.app". Null data makes URI.create throw,
            // and the catch below swallows it.
            URI uri = URI.create(intent.getDataString() /* String */);
            j_2.b(uri, "URI.create(intent.dataString!!)");
            final String packageName = uri.getSchemeSpecificPart(); /* String */
            for (String installedPackageName : adInfo.a) {
                if (g_2.a(installedPackageName, packageName, true)) {
                    b.a(context).a(adInfo.b, adInfo.c);
                    // Cleared after the first match, so one click reports at most one install.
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

        public Companion(f_2 marker) {
            this();
        }

        /**
         * Replaces anything recorded earlier with this single package and its event.
         */
        public final void addPackage(String pack, String adType, String adDes) {
            j_2.c(pack, "pack");
            j_2.c(adType, "adType");
            j_2.c(adDes, "adDes");
            adInfo.a.clear();
            adInfo.a.add(pack);
            adInfo.b(adType);
            adInfo.a(adDes);
        }

        /**
         * Replaces anything recorded earlier with the whole list. An install of any package in it
         * reports the same event.
         */
        public final void addAllPackage(ArrayList<String> packs, String adType, String adDes) {
            j_2.c(packs, "packs");
            j_2.c(adType, "adType");
            j_2.c(adDes, "adDes");
            adInfo.a.clear();
            adInfo.a.addAll(packs);
            adInfo.b(adType);
            adInfo.a(adDes);
        }

        /**
         * Resets to empty so that later installs report nothing until the next click.
         */
        public final void clearPackage() {
            adInfo.a.clear();
            adInfo.b("");
            adInfo.a("");
        }
    }

    public static final Companion Companion = new Companion(null);

    public static a adInfo = new a();

}
