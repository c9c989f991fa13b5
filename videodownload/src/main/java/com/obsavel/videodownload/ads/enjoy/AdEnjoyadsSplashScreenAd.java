/*
 * Keeps one shared instance of the splash-ad helper and stores the screen image of a loaded native
 * ad so it can be shown later. saveImageAndData reads the JSON record saved under
 * "splash_screen_image_ad" in the "video_download_info" preferences. It returns early when the ad
 * has no screen URL or the record already holds the same URL. Otherwise it asks the static view
 * model to preload the image and writes a new record holding the URL, fixed dimensions and the ad
 * itself. onLoadAd does nothing.
 */
package com.obsavel.videodownload.ads.enjoy;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;


import com.enjoy.ads.NativeAd;
import com.google.gson.Gson;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel;

public class AdEnjoyadsSplashScreenAd {
    public final String DEFAULT_PLACEMENT_ID = "2157";
    public static MainViewModel viewModel;
    public static final String TAG = "AdEnjoyadsSplashScreenAd";
    public static AdEnjoyadsSplashScreenAd instance;

    public AdEnjoyadsSplashScreenAd() {
    }

    /**
     * Creates the instance on the first call only, but replaces the static viewModel on every
     * call, so the model passed most recently is the one saveImageAndData uses for preloading;
     * passing null turns preloading off.
     */
    public static AdEnjoyadsSplashScreenAd getInstance(MainViewModel model) {
        if (instance == null) {
            instance = new AdEnjoyadsSplashScreenAd();
        }
        viewModel = model;
        return instance;
    }

    public void onLoadAd(Context context) {
    }

    final void saveImageAndData(Context context, NativeAd nativeAd) {
        if (TextUtils.isEmpty(nativeAd.getScreenUrl())) {
            if (DebugConfig.isDebug) {
                TextHelper.log("Thread.currentThread()", TextHelper.joinWith("========screen url is empty========", " | "));
            }
            return;
        }
        String message = "========screen url is ========：" + nativeAd.getScreenUrl();
        if (DebugConfig.isDebug) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
        }
        // Stays empty if reading the preferences throws, which skips the duplicate check below and
        // lets the ad be saved again.
        String spStr = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
            spStr = preferences.getString("splash_screen_image_ad", "");
        } catch (Exception e) {
            if (DebugConfig.isDebug) {
                TextHelper.log("Thread.currentThread()", TextHelper.joinWith(e.toString(), " | "));
            }
        }
        // 已保存同一张闪屏图时不再重复保存
        if (!TextUtils.isEmpty(spStr)) {
            Gson gson = new Gson();
            SplashImageInfo splashImageInfo = gson.fromJson(spStr, SplashImageInfo.class);
            // A stored record without an image URL counts as no record, so a new one is written.
            if (splashImageInfo != null && !TextUtils.isEmpty(splashImageInfo.getImageUrl())) {
                if (splashImageInfo.getImageUrl().equals(nativeAd.getScreenUrl())) {
                    return;
                }
            }
        }
        // Both listeners on the ad are set to null before the ad is placed in the record that Gson
        // serializes below.
        nativeAd.setiAdListener(null);
        nativeAd.setiNativeAdListener(null);
        if (viewModel != null) {
            viewModel.preloadSplashImage(context, nativeAd.getScreenUrl());
        }
        SplashImageInfo splashImageInfo = new SplashImageInfo();
        splashImageInfo.setImageUrl(nativeAd.getScreenUrl());
        // Width and height are always 1080 by 1726; they are not read from the ad or the image.
        splashImageInfo.setWidthHeight(1080, 1726);
        splashImageInfo.setNativeAd(nativeAd);
        Gson gson = new Gson();
        String json = gson.toJson(splashImageInfo);
        if (context != null) {
            try {
                SharedPreferences preferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("splash_screen_image_ad", json);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read through the same preferences sees the new record
                // immediately.
                editor.apply();
            } catch (Exception e) {
                if (DebugConfig.isDebug) {
                    TextHelper.log("Thread.currentThread()", TextHelper.joinWith(e.toString(), " | "));
                }
            }
        }
    }
}
