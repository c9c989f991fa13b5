/*
 * Fetches the app's ad placement configuration from the community API and passes it to the
 * per-placement ad handles. getShuffleAdType builds the request with getShuffleAdsRequestParam,
 * which holds the supported channels per placement, the app version, a channel read from manifest
 * meta-data and the package name. It starts the request thread only when a network is reported
 * available. On success it caches the reply in the "video_download_info" preferences before
 * passing it to onInitAd; on failure it passes the cached reply instead. onInitAd parses the JSON
 * into the shared static mShuffleAdResponse, skips setup for VIP users, and for each placement
 * list that is present gives the handle its channels and calls initAd.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import common.feature.config.debug.AdDebugSwitch;
import vip.billing.common.pref.VipSharePreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;


import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityRequest;
import com.obsavel.videodownload.ads.entity.ShuffleAdResponse;
import com.obsavel.videodownload.ads.entity.ShuffleAdsRequestParam;
import com.obsavel.videodownload.ads.handle.DownCompleteInterstitialAdHandle;
import com.obsavel.videodownload.ads.handle.HomeInterstitialAdHandle;
import com.obsavel.videodownload.ads.handle.HomeNativeAdHandle;
import com.obsavel.videodownload.ads.handle.HomeOpenAdHandle;
import com.obsavel.videodownload.ads.handle.MyStudioAdHandle;
import com.obsavel.videodownload.ads.handle.PlayCompleteInterstitialAdHandle;


/**
 * 广告调配类
 */
public class AdTrafficControl {

    public static final String TAG = AdTrafficControl.class.getSimpleName();
    /**
     * Created on the first getInstace call and kept in this static field afterwards.
     */
    public static AdTrafficControl adTrafficControl;
    /**
     * Starts as an empty response and is replaced on every onInitAd call, including by a null
     * parse result, which onInitAd checks for.
     */
    public static ShuffleAdResponse mShuffleAdResponse = new ShuffleAdResponse();
    public int MaterialTime = 0;

    /**
     * Returns the shared instance, creating it only when the field is still null.
     */
    public static AdTrafficControl getInstace() {
        if (adTrafficControl == null) {
            adTrafficControl = new AdTrafficControl();
        }
        return adTrafficControl;
    }

    /**
     * 调试日志，仅在调试开关打开时处理
     */
    private static void log(String tag, String msg) {
        // Does nothing unless the DebugConfig.isDebug flag is set and msg is non-null. The tag is read but never
        // written out.
        if (DebugConfig.isDebug && msg != null) {
            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
            if (tag != null) {
                tag.length();
            }
        }
    }

    /**
     * 拼接广告调配api 请求参数
     */
    public static ShuffleAdsRequestParam getShuffleAdsRequestParam(Context context) {
        // Channel lists come from AdConfig constants, version info from the application context,
        // and the channel and package name from the context argument.
        ShuffleAdsRequestParam shuffleAdsRequestParam = new ShuffleAdsRequestParam();
        shuffleAdsRequestParam.setActionId("/shuffleClient/getShuffleInfo.htm");
        String HomeScreenSuportAdChannels = "";
        // Appends each entry, then a comma after every entry except the last: {A,B,C} gives
        // "A,B,C". An empty array would leave the string "". The four loops below repeat this join
        // for the other placements.
        for (int j = 0; j < AdConfig.HOME_INTERSTITIAL_ADS.length; j++) {
            HomeScreenSuportAdChannels += AdConfig.HOME_INTERSTITIAL_ADS[j];
            if (j == AdConfig.HOME_INTERSTITIAL_ADS.length - 1) {
                continue;
            }
            HomeScreenSuportAdChannels += ",";
        }
        shuffleAdsRequestParam.setHomeScreenSuportAdChannels(HomeScreenSuportAdChannels);

        String MySTUDIO_ADS = "";
        for (int j = 0; j < AdConfig.MySTUDIO_ADS.length; j++) {
            MySTUDIO_ADS += AdConfig.MySTUDIO_ADS[j];
            if (j == AdConfig.MySTUDIO_ADS.length - 1) {
                continue;
            }
            MySTUDIO_ADS += ",";
        }
        shuffleAdsRequestParam.setMystudioSupportedChannels(MySTUDIO_ADS);

        String PlayCompleteAccSuportAdChannels = "";
        for (int j = 0; j < AdConfig.PLAY_COMPLETE_ADS.length; j++) {
            PlayCompleteAccSuportAdChannels += AdConfig.PLAY_COMPLETE_ADS[j];
            if (j == AdConfig.PLAY_COMPLETE_ADS.length - 1) {
                continue;
            }
            PlayCompleteAccSuportAdChannels += ",";
        }
        shuffleAdsRequestParam.setPlayCompleteAccSuportAdChannels(PlayCompleteAccSuportAdChannels);

        String DownCompleteAccSuportAdChannels = "";
        for (int j = 0; j < AdConfig.DOWN_COMPLETE_ADS.length; j++) {
            DownCompleteAccSuportAdChannels += AdConfig.DOWN_COMPLETE_ADS[j];

            if (j == AdConfig.DOWN_COMPLETE_ADS.length - 1) {
                continue;
            }
            DownCompleteAccSuportAdChannels += ",";
        }
        shuffleAdsRequestParam.setDownCompleteAccSuportAdChannels(DownCompleteAccSuportAdChannels);

        String tporAdChannels = "";
        // OPEN_ADS has three entries, so the start-screen value is
        // "ADMOB_HIGH,ADMOB_MID,ADMOB_DEF".
        for (int j = 0; j < AdConfig.OPEN_ADS.length; j++) {
            tporAdChannels += AdConfig.OPEN_ADS[j];

            if (j == AdConfig.OPEN_ADS.length - 1) {
                continue;
            }
            tporAdChannels += ",";
        }
        shuffleAdsRequestParam.setStartScreenAccSuportAdChannels(tporAdChannels);
        shuffleAdsRequestParam.setIsNeedZonecode(0);
        shuffleAdsRequestParam.setIsNotShuffle(0);

        // The version name and version code are looked up separately; if a lookup throws, the
        // stack trace is printed and the default "" or 0 is sent.
        Context videoEditorApplication = VideoDownApplication.Companion.getContext();
        String appVerName = "";
        try {
            appVerName = videoEditorApplication.getPackageManager().getPackageInfo(videoEditorApplication.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        shuffleAdsRequestParam.setAppVerName(appVerName);
        int appVerCode = 0;
        Context videoEditorApplication2 = VideoDownApplication.Companion.getContext();
        try {
            appVerCode = videoEditorApplication2.getPackageManager().getPackageInfo(videoEditorApplication2.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        shuffleAdsRequestParam.setAppVerCode(appVerCode);

        // 从 manifest 的 meta-data 读取渠道
        String umentChannle = null;
        // A null context skips the meta-data lookup, so the GOOGLEPLAY default below is used.
        if (context != null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // metaData.get returns the raw stored value, so a non-string value such as a
                    // number is converted with toString.
                    Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                    if (channel != null) {
                        umentChannle = channel.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Reached when the context is null, the meta-data or key is missing, or the lookup threw
        // NameNotFoundException.
        if (umentChannle == null) {
            umentChannle = "GOOGLEPLAY";
        }

        log(TAG, "umentChannle" + umentChannle);
        shuffleAdsRequestParam.setUmengChannel(umentChannle);
        String packageName = "";
        // With a null context this call throws NullPointerException; the catch below turns that
        // into the fixed default package name, the same value used for an empty name.
        try {
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            if ((packageName == null) || (packageName.length() == 0)) {
                packageName = "com.obsavel.videodownload";
            }
        } catch (Exception e) {
        	e.printStackTrace();
            packageName = "com.obsavel.videodownload";
        }
        log(TAG, "packageName" + packageName);

        shuffleAdsRequestParam.setPkgName(packageName);
        shuffleAdsRequestParam.setModule("1");
        return shuffleAdsRequestParam;
    }

    public static ShuffleAdResponse getmShuffleAdResponse() {
        return mShuffleAdResponse;
    }

    /**
     * 全局配置广告
     *
     * @param json
     */
    public static void onInitAd(Context context,String json) {
        // The parsed response is stored before the VIP check, so it is kept even when that check
        // returns early and no placement is set up.
        mShuffleAdResponse = ShuffleAdResponse.parseShuffleInfo(json);
        // VIP users get no placement setup at all: neither the configured branch nor the default
        // branch below runs.
        if (VipSharePreference.isVip(context)) {
            return;
        }
        // A null result means the JSON could not be parsed into a response; the else branch then
        // calls initAd on every handle without calling setAdChannel first.
        if (mShuffleAdResponse != null) {
            // Each placement is handled on its own. A null list leaves that handle with no
            // setAdChannel or initAd call from this method, while the other placements still
            // proceed. Where a list is present, setAdChannel is called before initAd.
            if (getmShuffleAdResponse().getmMainAdList() != null) {
                log(AdConfig.AD_TAG, "获取主界面插屏广告物料");
                // 全局配置主界面插屏广告
                HomeInterstitialAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getmMainAdList());
                HomeInterstitialAdHandle.getInstance().initAd();
            }
            if (getmShuffleAdResponse().getPlayCompleteAccSuportAdChannelsList() != null) {
                log(AdConfig.AD_TAG, "获取播放完成插屏广告物料");
                // 全局配置播放完成插屏广告
                PlayCompleteInterstitialAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getPlayCompleteAccSuportAdChannelsList());
                PlayCompleteInterstitialAdHandle.getInstance().initAd();
            }
            if (getmShuffleAdResponse().getDownCompleteAccSuportAdChannelsList() != null) {
                log(AdConfig.AD_TAG, "获取下载完成插屏广告物料");
                // 全局配置下载完成插屏广告
                DownCompleteInterstitialAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getDownCompleteAccSuportAdChannelsList());
                DownCompleteInterstitialAdHandle.getInstance().initAd();
            }
            if (getmShuffleAdResponse().getStudioAdList() != null) {
                log(AdConfig.AD_TAG, "获取工作室广告物料");
                // 全局配置工作室广告
                MyStudioAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getStudioAdList());
                MyStudioAdHandle.getInstance().initAd();
            }


            // The home native handle is configured from the main banner channel list.
            if (getmShuffleAdResponse().getMainBannerSuportAdChannelsList() != null) {
                log(AdConfig.AD_TAG, "获取首页原生广告物料");
                // 全局配置首页原生广告
                HomeNativeAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getMainBannerSuportAdChannelsList());
                HomeNativeAdHandle.getInstance().initAd();
            }
            if (getmShuffleAdResponse().getStartScreenAccSuportAdChannelsList() != null) {
                log(AdConfig.AD_TAG, "获取开屏广告物料");
                // 全局配置开屏广告
                HomeOpenAdHandle.getInstance().setAdChannel(getmShuffleAdResponse().getStartScreenAccSuportAdChannelsList());
                HomeOpenAdHandle.getInstance().initAd();
            }


        } else {
            // This branch initializes the same six handles as the branch above, in a slightly
            // different order, with no channel lists set.
            log(AdConfig.AD_TAG, "默认获取主界面插屏广告物料");
            // 默认获取主界面插屏广告物料
            HomeInterstitialAdHandle.getInstance().initAd();
            log(AdConfig.AD_TAG, "默认获取播放完成插屏广告物料");
            // 默认获取播放完成插屏广告物料
            PlayCompleteInterstitialAdHandle.getInstance().initAd();
            log(AdConfig.AD_TAG, "默认获取工作室广告物料--视频列表原生");
            // 默认获取工作室广告物料
            MyStudioAdHandle.getInstance().initAd();
            log(AdConfig.AD_TAG, "默认获取工作室广告物料--视频列表原生");
            // 默认获取原生广告物料
            HomeNativeAdHandle.getInstance().initAd();
            log(AdConfig.AD_TAG, "默认获取下载完成插屏广告物料");
            // 默认获取下载完成插屏广告物料
            DownCompleteInterstitialAdHandle.getInstance().initAd();

            log(AdConfig.AD_TAG, "默认获取开屏广告物料");
            // 默认获取开屏广告物料
            HomeOpenAdHandle.getInstance().initAd();

        }
    }

    public int getMaterialTime() {
        return MaterialTime;
    }

    public void setMaterialTime(int materialTime) {
        MaterialTime = materialTime;
    }

    /**
     * 获取请求广告ID 的配置
     */
    public void getShuffleAdType(final Context context, final Handler handler) {
        // putParam only registers the request and its callback. The request thread is started
        // further down, after the network check.
        log(TAG, "获取全局广告配置开始");
        ShuffleAdsRequestParam shuffleAdsRequestParam = getShuffleAdsRequestParam(context);
        VSCommunityRequest shuffleRequest = new VSCommunityRequest();
        // The callback gets the action id, a result code and the response body. Code 1 counts as
        // success; any other code takes the cached-config path.
        shuffleRequest.putParam(shuffleAdsRequestParam, context, (actionID, code, msg) -> {
            if (code == 1) {
                log(TAG, "获取全局广告配置成功" + msg);
                String formatMsg = String.format("actionID=%s,code =%d,msg = %s",
                        actionID, code, msg);
                log(TAG, "AdTrafficControl:" + formatMsg);
                // commit() writes synchronously, so the cached response is on disk before onInitAd
                // runs.
                SharedPreferences.Editor editor = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit();
                // The raw body is cached under "appAdChannel" so that a later failed request can
                // apply it again.
                editor.putString("appAdChannel", msg);
                editor.commit();
                // Errors from parsing or handle setup are caught and only logged, so the debug
                // report below still runs.
                try {
                    onInitAd(context, msg);
                } catch (Throwable e) {
                    log(TAG, e.toString());
                }
                // The report is posted to the caller's handler, so it runs on that handler's
                // thread, not on the thread that runs this callback.
                if (AdDebugSwitch.Companion.isEnabled(VideoDownApplication.Companion.getContext()))
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AdDebugReporter.INSTANCE.report(context, "全局广告配置加载成功");
                        }
                    });
            } else {
                log(TAG, "获取全局广告配置失败");

                // Uses the last cached successful body, or "" if nothing was ever stored.
                String msg2 = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("appAdChannel", "");
                log(TAG, "获取全局广告配置失败" + msg2);
                try {
                    onInitAd(context, msg2);
                } catch (Throwable e) {
                    log(TAG, e.toString());
                }
            }
        });
        // 仅在网络可用时发起请求
        Context requestContext = shuffleRequest.mContext;
        boolean networkAvailable = false;
        if (requestContext != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) requestContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkAvailable = activeNetworkInfo.isAvailable();
            }
        }
        if (networkAvailable) {
            // This is the only place the request thread is started. With no available network it
            // is never started, so no request is sent from this method.
            shuffleRequest.mCommunityHttpRequestThread.start();
        }
    }
}
