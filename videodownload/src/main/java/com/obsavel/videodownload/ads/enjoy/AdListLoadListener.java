/*
 * Handles events of the list ad load. A non-empty result replaces the contents of the shared ad
 * list in EnjoyAdListUtils, and shows and clicks are reported to Analytics. On a click, the
 * package names of all cached ads are handed to AppInstallReceiver, which reports the install
 * event when one of those packages is later installed. Load errors are ignored.
 */
package com.obsavel.videodownload.ads.enjoy;

import com.obsavel.videodownload.statistics.Analytics;

import android.content.Context;


import com.enjoy.ads.AdError;
import com.enjoy.ads.IAdListener;
import com.enjoy.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class AdListLoadListener implements IAdListener {
    public final Context context;

    public AdListLoadListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoadSuccess(final List<NativeAd> list) {
        // An empty result keeps the previously cached ads rather than clearing them.
        if (list.size() > 0) {
            Analytics.getInstance(context).onEvent("ENJOYADS_SETTINGS_LOAD_SUCCESS", "导出页广告加载成功");
            EnjoyAdListUtils.INSTANCE.getAdList().clear();
            EnjoyAdListUtils.INSTANCE.getAdList().addAll(list);
        }
    }

    @Override
    public void onAdError(final AdError adError) {
    }

    @Override
    public void onAdShowed() {
        Analytics.getInstance(context).onEvent("ENJOYADS_SETTINGS_SHOW", "导出页广告展示");
    }

    @Override
    public void onAdClicked() {
        Analytics.getInstance(context).onEvent("ENJOYADS_SETTINGS_CLICK", "导出页广告点击");
        // Every cached ad's package is registered, not only the clicked one, because the click
        // callback carries no information about which ad was clicked; with no cached ads the
        // earlier registration is left as it was.
        if (EnjoyAdListUtils.INSTANCE.getAdList().size() > 0) {
            final ArrayList<String> list = new ArrayList<String>();
            for (final NativeAd nativeAd : EnjoyAdListUtils.INSTANCE.getAdList()) {
                list.add(nativeAd.getPackageName());
            }
            // 记录包名，安装完成后由 AppInstallReceiver 上报
            AppInstallReceiver.Companion.addAllPackage(list, "ENJOYADS_SETTINGS_INSTALL", "导出页广告安装成功");
        }
    }
}
