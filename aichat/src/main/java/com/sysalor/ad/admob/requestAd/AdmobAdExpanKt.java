/*
 * Helpers for AdMob ad handling: reporting a paid-event value to analytics and a global listener,
 * sizing an adaptive banner to the screen width, mapping load-failure codes to messages, and
 * logging a loaded ad's details. The methods are static, share no state and can be called in any
 * order; the revenue reporter takes its context and listener from the AdConfigure singleton.
 */
package com.sysalor.ad.admob.requestAd;

import android.content.Context;
import android.os.Bundle;

import com.sysalor.ad.AdConfigure;
import com.sysalor.ad.adbase.bean.AdBean;
import com.sysalor.ad.adbase.interfaces.NormalAdListener;
import com.sysalor.ad.util.AdLogKt;
import com.sysalor.ad.util.DensityUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdmobAdExpanKt {

    public static final void analAdValue(AdValue adValue, ResponseInfo info, String adPlacementId) {
        // Any Throwable, including one from Firebase or the AdConfigure lookup, is caught and
        // printed, so a reporting failure never reaches the ad callback that called this.
        try {
            AdLogKt.adLog("广告价值统计", adPlacementId);
            int i = 1000000;
            // Converts micros to whole units by dividing by one million; for example 2,500,000
            // micros becomes 2.5.
            double d = ((double) adValue.getValueMicros()) / ((double) i);
            Bundle bundle = new Bundle();
            bundle.putDouble("value", d);
            bundle.putString("currency", "USD");
            bundle.putString("precisionType", String.valueOf(adValue.getPrecisionType()));
            // A null ResponseInfo puts a null adNetwork into the bundle rather than failing.
            bundle.putString("adNetwork", info == null ? null : info.getMediationAdapterClassName());
            AdLogKt.adLog("广告价值统计", bundle.toString());
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(AdConfigure.Companion.getInstance().getContext());
            // The same bundle goes out under three event names before the unit value is passed to
            // the global listener, if one is set.
            instance.logEvent("Ad_Impression_Revenue", bundle);
            instance.logEvent("a_用户综合价值", bundle);
            instance.logEvent("remote_用户综合价值", bundle);
            NormalAdListener onGlobalListener = AdConfigure.Companion.getInstance().getOnGlobalListener();
            if (onGlobalListener != null) {
                onGlobalListener.onValue(adPlacementId, d);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final AdSize getAdSize(Context context) {
        DensityUtil densityUtil = DensityUtil.INSTANCE;
        int screenWidth = densityUtil.getScreenWidth(context);
        float density = densityUtil.getDensity(context);
        // Pixel width divided by density gives dp, then is truncated; for example 1080 px at
        // density 2.75 gives 392.7, passed as 392.
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (screenWidth / density));
        return currentOrientationAnchoredAdaptiveBannerAdSize;
    }

    /**
     * Codes 0 to 3 get a fixed message; any other code, negatives included, gets a generic message
     * carrying the number.
     */
    public static final String getFailedCodeInfo(int code) {
        if (code == 0) {
            return "admob 内部发生了一些事情; 例如，从广告服务器收到无效响应 code:0";
        }
        if (code == 1) {
            return "admob 广告请求无效; 例如，广告单元ID不正确。。code:1";
        }
        if (code == 2) {
            return "admob 由于网络连接，广告请求未成功。code:2";
        }
        if (code != 3) {
            return "其他错误 code: " + code;
        }
        return "admob 没有填充广告 code:3";
    }

    public static final void printAdInfo(AdBean adBean, ResponseInfo info) {
        AdLogKt.adLog("广告", "-------------------------------------------------------------------");
        AdLogKt.adLog("广告", "广告加载成功");
        AdLogKt.adLog("广告", "广告商:" + adBean.getAdvertiser());
        AdLogKt.adLog("广告", "广告位:" + adBean.getPlacement());
        AdLogKt.adLog("广告", "广告ID:" + adBean.getId());
        AdLogKt.adLog("广告", "广告类型:" + adBean.getAdType());
        AdLogKt.adLog("广告", "广告中介提供商:" + (info == null ? null : info.getMediationAdapterClassName()));
        AdLogKt.adLog("广告", "-------------------------------------------------------------------");
    }
}
