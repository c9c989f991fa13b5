/*
 * Receives the splash ad load result for an AdEnjoyadsSplashScreenAd and passes the first returned
 * ad, with the stored context, to its saveImageAndData. Errors are only logged in debug builds,
 * and shows and clicks are ignored.
 */
package com.obsavel.videodownload.ads.enjoy;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import com.obsavel.videodownload.statistics.Analytics;

import android.content.Context;


import com.enjoy.ads.AdError;
import com.enjoy.ads.IAdListener;
import com.enjoy.ads.NativeAd;

import java.util.List;

public class SplashAdLoadListener implements IAdListener {
    public final AdEnjoyadsSplashScreenAd outer;
    public final Context context;

    public SplashAdLoadListener(final AdEnjoyadsSplashScreenAd adEnjoyadsSplashScreenAd, final Context context) {
        this.outer = adEnjoyadsSplashScreenAd;
        this.context = context;
    }

    @Override
    public void onAdLoadSuccess(final List<NativeAd> list) {
        String message = "========onAdLoadSuccess  闪屏广告加载成功========" + list.size();
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
        }
        // Only the first ad is saved; any others in the list are dropped.
        if (list.size() > 0) {
            outer.saveImageAndData(context, list.get(0));
        }
        // The load-success event is recorded even when the list is empty and nothing was saved.
        Analytics.getInstance(context).onEvent("ENJOYADS_SPLASH_SCREEN_LOAD_SUCCESS", "闪屏广告加载成功");
    }

    @Override
    public void onAdError(final AdError adError) {
        String message = "========自家广告闪屏广告加载失败========" + adError.getMsg();
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
        }
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
    }
}
