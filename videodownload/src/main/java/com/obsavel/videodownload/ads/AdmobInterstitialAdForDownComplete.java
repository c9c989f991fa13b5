/*
 * Holds one shared interstitial for the moment a download completes. initInterstitialAd records
 * the context and channel, chooses the ad unit for that channel, creates the interstitial and
 * attaches a listener that reports load failures, opens and closes. showInterstitialAd puts up a
 * loading dialog and posts a message one second later. The main-thread handler then dismisses the
 * dialog and shows the interstitial only if the SDK reports it loaded. Closing the ad clears the
 * loaded flag and posts a DOWNLOAD_FINISH event, and releaseRes drops both the ad and the
 * singleton.
 */
package com.obsavel.videodownload.ads;

import com.obsavel.maincomponent.util.DebugConfig;
import common.base.text.helper.TextHelper;
import common.feature.config.debug.AdDebugReporter;
import common.feature.config.debug.AdDebugSwitch;
import com.obsavel.videodownload.statistics.Analytics;
import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;


import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.android.gms.adx.AdListener;
import com.google.android.gms.adx.AdView;
import com.google.android.gms.adx.InterstitialAd;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.DownCompleteInterstitialAdHandle;


/**
 * AdMob 插屏广告（下载完成）
 */

public class AdmobInterstitialAdForDownComplete {
    public static final String TAG = "AdmobInterstitialAdForDownComplete";
    /**
     * These are non-final statics, used as fallbacks when initInterstitialAd gets an empty
     * placement version.
     */
    public static String PLACEMENT_ID_MID = "YOUR_ADMOB_DOWN_COMPLETE_MID_AD_UNIT_ID";
    public static String PLACEMENT_ID_HIGH = "YOUR_ADMOB_DOWN_COMPLETE_HIGH_AD_UNIT_ID";
    public boolean isLoaded = false;
    /**
     * The shared instance is created lazily by getInstance and cleared by releaseRes.
     */
    public static AdmobInterstitialAdForDownComplete mFaceBookNativeAd;
    public InterstitialAd interstitialAd;
    public ProgressDialog pd;
    public String mPalcementId = "";
    public String channel = "";
    public Context mContext;
    public AdView adView;

    private String getAdId(String id, String default_id) {
        return TextUtils.isEmpty(id) ? default_id : id;
    }

    /**
     * 单例模式
     */
    public static AdmobInterstitialAdForDownComplete getInstance() {
        // A plain null check with no lock. The instance is created on the first call and replaced
        // only after releaseRes nulls it.
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new AdmobInterstitialAdForDownComplete();
        }
        return mFaceBookNativeAd;
    }

    /**
     * Returns the public adView field as other code last set it, which is null by default.
     */
    public AdView getNextBannerAd() {
        return adView;
    }

    public void initInterstitialAd(Context context, String channel, String palcement_id_version) {
        String msg = "==========palcement_id_version=";
        // walk the message in 1998-character chunks; nothing is logged
        while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
        }

        mContext = context;
        this.channel = channel;
        // Example: channel "ADMOB_HIGH" with palcement_id_version "" picks PLACEMENT_ID_HIGH. Any
        // other channel leaves mPalcementId unchanged, which is "" on a fresh instance, and a null
        // channel throws NullPointerException from the string switch.
        switch (channel) {
            case "ADMOB_HIGH":
                mPalcementId = getAdId(palcement_id_version,PLACEMENT_ID_HIGH);
                break;
            case "ADMOB_MID":
                mPalcementId = getAdId(palcement_id_version,PLACEMENT_ID_MID);
                break;
            default:
        }
        // Each call builds a new interstitial, replacing any earlier one along with its listener.
        interstitialAd = new InterstitialAd(mContext);
        // set the ad unit ID
        interstitialAd.setAdUnitId(mPalcementId);
        interstitialAd.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdClosed() {
                                             super.onAdClosed();
                                             // Clears the flag and starts a reload before posting
                                             // AdEvent.DOWNLOAD_FINISH. The home interstitial posts HOME_CHANGE for
                                             // the same callback and does not reload.
                                             setIsLoaded(false);
                                             loadAds();
                                             EventBus.getDefault().post(new AdEvent(AdEvent.DOWNLOAD_FINISH));
                                         }

                                         @Override
                                         public void onAdFailedToLoad(int error) {
                                             super.onAdFailedToLoad(error);
                                             // The message carries the error code and the channel,
                                             // and it is logged only in debug builds.
                                             String msg = TextHelper.concatBuilder("=======onAdFailedToLoad=======error:", error, "----").append(channel).toString();

                                             if (DebugConfig.isDebug) {
                                                 if (msg != null) {
                                                     TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                                                 }
                                             }
                                             Analytics.getInstance(mContext).onEvent("AD_DOWNLOAD_END_LOAD_FAIL","下载完成插屏广告加载失败");

                                             if (AdDebugSwitch.Companion.isEnabled(mContext)) {
                                                 // This report uses the context passed to
                                                 // initInterstitialAd, captured by the listener,
                                                 // while the analytics call above uses the field.
                                                 TextHelper.appendAndReport(TextHelper.builder("ad-").append(channel).append("-"),
                                                         mPalcementId, ":加载失败", AdDebugReporter.INSTANCE, context);
                                             }

                                             // After a failure, control passes to
                                             // DownCompleteInterstitialAdHandle, which decides
                                             // what to try next.
                                             DownCompleteInterstitialAdHandle.getInstance().initAd();
                                         }

                                         @Override
                                         public void onAdLeftApplication() {
                                             super.onAdLeftApplication();
                                         }

                                         @Override
                                         public void onAdLoaded() {
                                         }

                                         @Override
                                         public void onAdOpened() {
                                             super.onAdOpened();
                                             // Opening the ad is counted as a click event.
                                             Analytics.getInstance(mContext).onEvent("AD_DOWNLOAD_END_CLICK","下载完成插屏广告点击");
                                         }
                                     }

        );
        loadAds();
    }

    private void loadAds() {
    }

    /**
     * 广告加载监听
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper about one second after showInterstitialAd, so the loading dialog
        // stays up for that interval before the readiness check.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mContext == null) {
                return;
            }
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
            }
            if (pd != null && pd.isShowing()) {
                try {
                    pd.dismiss();
                } catch (Throwable thr) {
                    String message = thr.toString();

                    if (DebugConfig.isDebug) {
                        if (message != null) {
                            TextHelper.log("Thread.currentThread()", TextHelper.joinWith(message, " | "));
                        }
                    }
                }
            }
            // If the ad is not ready, the dialog is still dismissed and nothing is shown or
            // reported.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                Analytics.getInstance(mContext).onEvent("AD_DOWNLOAD_END_SHOW","下载完成插屏广告展示");
                Context context = mContext;
                // only reported while the video_download_info flag is set
                if (context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("video_download_info", false)) {
                    TextHelper.appendAndReport(TextHelper.builder("ad-").append(channel).append("-"),
                            mPalcementId, ":展示成功", AdDebugReporter.INSTANCE, mContext);
                }
            }
        }
    };

    /**
     * The singleton is cleared only when an interstitial exists. After that, getInstance returns a
     * fresh instance that needs initInterstitialAd again.
     */
    public void releaseRes() {
        if (interstitialAd != null) {
            interstitialAd = null;
            mFaceBookNativeAd = null;
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    /**
     * The parameter shadows the field: the dialog attaches to the passed context, while the
     * delayed handler checks and reports against the field set by initInterstitialAd.
     */
    public void showInterstitialAd(Context mContext) {
        pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.str_loading));
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
