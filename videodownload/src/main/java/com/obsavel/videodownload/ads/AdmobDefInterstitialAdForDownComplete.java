/*
 * Wraps the interstitial ad slot used after a download completes, kept as one lazily created
 * shared instance. initInterstitialAd binds a context and an ad unit and attaches a listener. Any
 * message sent to handler then dismisses pd on the main thread and shows the ad if the SDK reports
 * it ready. The listener sends load failures, opens and closes to Analytics, and hands failed
 * loads to DownCompleteInterstitialAdHandle.initAd. On close it clears isLoaded and posts
 * AdEvent.DOWNLOAD_FINISH. mContext, mPalcementId, pd and isLoaded are public fields shared by the
 * listener, the handler and outside callers.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import com.obsavel.videodownload.statistics.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.google.android.gms.adx.AdListener;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.DownCompleteInterstitialAdHandle;



public class AdmobDefInterstitialAdForDownComplete {

    public static final String TAG = "AdmobDefInterstitialAdForDownComplete";
    public ProgressDialog pd;
    public Context mContext;
    /**
     * Shared instance. releaseRes can reset it to null, so the next getInstance builds a fresh
     * object with an empty mPalcementId and isLoaded false.
     */
    public static AdmobDefInterstitialAdForDownComplete mFaceBookNativeAd;
    public com.google.android.gms.adx.AdView adView;
    public com.google.android.gms.adx.InterstitialAd interstitialAd;
    /**
     * Fallback ad unit that getAdId returns when initInterstitialAd gets a null or empty placement
     * id.
     */
    public String PLACEMENT_ID_NORMAL = "YOUR_DOWN_COMPLETE_AD_UNIT_ID";
    /**
     * Returned by isLoaded(). In this class the listener only ever writes false here; true can
     * come only from an outside setIsLoaded call.
     */
    public boolean isLoaded = false;
    /**
     * Empty until the first initInterstitialAd. After that, later calls do not replace it, so the
     * first ad unit resolved stays for the life of the instance.
     */
    public String mPalcementId = "";

    /**
     * Prefers the caller's id unless it is null or empty. For example, getAdId(null, "u") and
     * getAdId("", "u") give "u", while getAdId("p", "u") gives "p".
     */
    private String getAdId(String palcement_id, String adid) {
        if (palcement_id == null || palcement_id.equals("")) {
            return adid;
        } else {
            return palcement_id;
        }
    }

    /**
     * Creates the instance on first use without locking, so callers should stay on one thread. It
     * returns the same object until releaseRes clears the static field.
     */
    public static AdmobDefInterstitialAdForDownComplete getInstance() {
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new AdmobDefInterstitialAdForDownComplete();
        }
        return mFaceBookNativeAd;
    }

    //获取广告
    public com.google.android.gms.adx.AdView getNextBannerAd() {
        // adView is never assigned in this class, so this returns only what an outside caller has
        // stored in the public field.
        return adView;
    }

    public void initInterstitialAd(final Context context, String palcement_id) {
        String msg = "==========palcement_id_version=";
        // messages longer than 1998 characters are cut into chunks
        while (msg.length() > 1998) {
            msg = msg.substring(1998);
        }
        // Stored for the listener and the handler, which use it for Analytics, the network check
        // and the preference read.
        mContext = context;

        // Only an empty id is resolved. A first call with null stores PLACEMENT_ID_NORMAL, and a
        // later call with "p" still keeps PLACEMENT_ID_NORMAL.
        if (mPalcementId.equals("")) {
            mPalcementId = getAdId(palcement_id, PLACEMENT_ID_NORMAL);
        }

        // Every call builds a new InterstitialAd and replaces the field, so the handler and
        // releaseRes act only on the most recent one.
        interstitialAd = new com.google.android.gms.adx.InterstitialAd(context);
        interstitialAd.setAdUnitId(mPalcementId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the SDK error code goes to the debug log and an analytics event is
                // sent. A debug report follows only when the device is online, then a fresh
                // request goes through DownCompleteInterstitialAdHandle.
                super.onAdFailedToLoad(i);
                String strConfig = "========adMob---def--下载完成插屏广告加载失败=======i:"+i;
                if (DebugConfig.isDebug) {
                    if (strConfig != null) {
                        TextHelper.log("Thread.currentThread()", TextHelper.joinWith(strConfig, " | "));
                    }
                }
                Analytics.getInstance(mContext).logEvent(
                        "AD_DOWNLOAD_END_LOAD_FAIL",
                        "下载完成插屏广告加载失败");

                if (VSCommunityUtils.isConnectNetWork(mContext, false)) {//联网状态下
                    String logEvent = "ad-def-";
                    TextHelper.appendAndReport(TextHelper.builder(logEvent), mPalcementId, ":加载失败", AdDebugReporter.INSTANCE, context);
                }
                //请求新的广告
                DownCompleteInterstitialAdHandle.getInstance().initAd();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Recorded under a click event name, but it is triggered from onAdOpened.
                Analytics.getInstance(mContext).logEvent(
                        "AD_DOWNLOAD_END_CLICK",
                        "下载完成插屏广告点击");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The flag is cleared before AdEvent.DOWNLOAD_FINISH is posted, so subscribers already see
                // isLoaded() as false.
                setIsLoaded(false);
                //加载广告
                loadAds();

                EventBus.getDefault().post(new AdEvent(AdEvent.DOWNLOAD_FINISH));
            }
        });

        loadAds();

    }

    private void loadAds() {
    }

    public void showAd(Context context) {


    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Drops the ad and the shared instance only when an ad exists. If initInterstitialAd never
     * ran, the singleton survives this call.
     */
    public void releaseRes() {
        if (interstitialAd != null) {
            interstitialAd = null;
            mFaceBookNativeAd = null;
        }
    }

    /**
     * The message contents are ignored. Any message posted to this main-looper handler triggers
     * one show attempt.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Returns early when no context is bound or the Activity is finishing, so show() is
            // not reached on a closing screen.
            if (mContext == null) {
                return;
            }
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
            }

            // The progress dialog is dismissed first. Any Throwable from dismiss is caught and
            // only logged in debug builds, so the show attempt still runs.
            if (pd != null && pd.isShowing()) {
                try {
                    pd.dismiss();
                } catch (Throwable e) {
                    String strConfig = e.toString();
                    if (DebugConfig.isDebug) {
                        if (strConfig != null) {
                            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(strConfig, " | "));
                        }
                    }
                }
            }

            // Readiness here comes from the SDK's own isLoaded(), not from the isLoaded field.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();

                Analytics.getInstance(mContext).logEvent(
                        "AD_DOWNLOAD_END_SHOW",
                        "下载完成插屏广告展示");

                String msgPrint = "=======adMob---def--展示成功=======";
                // messages longer than 1998 characters are cut into chunks
                while (msgPrint.length() > 1998) {
                    msgPrint = msgPrint.substring(1998);
                }

                String logEvent = "ad-def-";
                // The show report goes to AdDebugReporter only when the video_download_info
                // preference is true; an unset preference reads as false.
                if (mContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false)) {
                    TextHelper.appendAndReport(TextHelper.builder(logEvent), mPalcementId, ":展示成功", AdDebugReporter.INSTANCE, mContext);
                }
            }
        }
    };

    public void setIsLoaded(boolean i) {
        isLoaded = i;
    }
}
