/*
 * Holds one shared interstitial shown when the home screen starts. initInterstitialAd records the
 * context and channel, chooses the ad unit, attaches a listener and requests an ad at once. The
 * listener keeps isLoaded in step with load success, failure and close. showInterstitialAd shows a
 * loading dialog, and one second later the main-thread handler dismisses it, shows the ad if it is
 * loaded and marks the home interstitial as handled. A failed load hands over to
 * HomeInterstitialAdHandle, and a close posts HOME_CHANGE without requesting another ad.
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

import common.feature.data.state.AdShowState;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.android.gms.adx.AdListener;
import com.google.android.gms.adx.AdRequest;
import com.google.android.gms.adx.AdView;
import com.google.android.gms.adx.InterstitialAd;
import com.obsavel.videodownload.ads.event.AdEvent;
import com.obsavel.videodownload.ads.handle.HomeInterstitialAdHandle;


/**
 * AdMob 插屏广告（首页启动）
 */

public class AdmobInterstitialAdForHome  {
    public static final String TAG = "AdmobInterstitialAdForHome";
    /**
     * These non-final statics are the fallback unit IDs used when the placement version passed in
     * is null or empty.
     */
    public static String PLACEMENT_ID_MID = "YOUR_ADMOB_HOME_MID_AD_UNIT_ID";
    public static String PLACEMENT_ID_HIGH = "YOUR_ADMOB_HOME_HIGH_AD_UNIT_ID";
    public boolean isLoaded = false;
    public static AdmobInterstitialAdForHome mFaceBookNativeAd;
    public InterstitialAd interstitialAd;
    public ProgressDialog pd;
    public String mPalcementId = "";
    public String channel = "";
    public Context mContext;
    public AdView adView;

    /**
     * 单例模式
     */
    public static AdmobInterstitialAdForHome getInstance() {
        // A lazy null check with no lock. A new instance appears only on the first call or after
        // releaseRes has nulled the field.
        if (mFaceBookNativeAd == null) {
            mFaceBookNativeAd = new AdmobInterstitialAdForHome();
        }
        return mFaceBookNativeAd;
    }

    public AdView getNextBannerAd() {
        return adView;
    }
    private String getAdId(String id, String default_id) {
        return TextUtils.isEmpty(id) ? default_id : id;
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
        // Example: "ADMOB_MID" with a null version picks PLACEMENT_ID_MID. An unknown channel
        // keeps the previous mPalcementId, and a null channel throws NullPointerException from the
        // string switch.
        switch (channel) {
            case "ADMOB_HIGH":
                mPalcementId = getAdId(palcement_id_version, PLACEMENT_ID_HIGH);
                break;
            case "ADMOB_MID":
                mPalcementId = getAdId(palcement_id_version,PLACEMENT_ID_MID);
                break;
            default:
        }
        // Every call creates a fresh interstitial, dropping any earlier one and its loaded state.
        interstitialAd = new InterstitialAd(mContext);
        // set the ad unit ID
        interstitialAd.setAdUnitId(mPalcementId);
        interstitialAd.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdClosed() {
                                             super.onAdClosed();
                                             setIsLoaded(false);
                                             // Closing does not start a new load here. Only
                                             // AdEvent.HOME_CHANGE is posted after the flag is cleared.
                                             EventBus.getDefault().post(new AdEvent(AdEvent.HOME_CHANGE));
                                         }

                                         @Override
                                         public void onAdFailedToLoad(int error) {
                                             super.onAdFailedToLoad(error);
                                             // The flag is cleared so callers checking isLoaded()
                                             // skip showing after a failed request.
                                             setIsLoaded(false);
                                             String msg = "=======onAdFailedToLoad=====" + "启动插屏广告加载失败" + "==error:" + channel;

                                             if (DebugConfig.isDebug) {
                                                 if (msg != null) {
                                                     TextHelper.log("Thread.currentThread()", TextHelper.joinWith(msg, " | "));
                                                 }
                                             }
                                             Analytics.getInstance(mContext).onEvent("AD_FIRST_LOAD_FAIL","启动插屏广告加载失败");

                                             if (AdDebugSwitch.Companion.isEnabled(mContext)) {
                                                 TextHelper.appendAndReport(TextHelper.builder("ad-").append(channel).append("-"),
                                                         mPalcementId, ":加载失败", AdDebugReporter.INSTANCE, mContext);
                                             }

                                             // No retry happens here; HomeInterstitialAdHandle
                                             // decides what follows a failed load.
                                             HomeInterstitialAdHandle.getInstance().initAd();
                                         }

                                         @Override
                                         public void onAdLeftApplication() {
                                             super.onAdLeftApplication();
                                         }

                                         @Override
                                         public void onAdOpened() {
                                             super.onAdOpened();
                                             Analytics.getInstance(mContext).onEvent("AD_FIRST_CLICK","启动插屏广告点击");
                                         }

                                         @Override
                                         public void onAdLoaded() {
                                             // This is the only place the flag becomes true, so
                                             // isLoaded() stays true from a successful load until
                                             // the next close or failure.
                                             setIsLoaded(true);
                                         }
                                     }

        );
        // The request is sent right after the listener is attached, so the listener receives this
        // load's callbacks. AD_FIRST_LOAD is logged when the request is sent, not when it
        // completes.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        Analytics.getInstance(mContext).onEvent("AD_FIRST_LOAD","启动插屏广告加载");
    }

    /**
     * 广告加载监听
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper about one second after showInterstitialAd posts its message,
        // which is how long the loading dialog stays visible.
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
            // A null interstitial means initInterstitialAd was never called or releaseRes ran, and
            // then the handled flag is left untouched.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    Analytics.getInstance(mContext).onEvent("AD_FIRST_SHOW","启动插屏广告展示");
                    Context context = mContext;
                    // only reported while the video_download_info flag is set
                    if (context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                            .getBoolean("video_download_info", false)) {
                        TextHelper.appendAndReport(TextHelper.builder("ad-").append(channel).append("-"),
                                mPalcementId, ":展示成功", AdDebugReporter.INSTANCE, mContext);
                    }
                }
                // This is set whenever an interstitial exists, loaded or not, so it records that
                // the show attempt was made, not that an ad appeared.
                AdShowState.homeInterstitialHandled = true;
            }
        }
    };

    /**
     * The singleton is cleared only together with an existing interstitial, so the next
     * getInstance call builds a new instance that needs initInterstitialAd.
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
     * The parameter shadows the field: the dialog uses the passed context, while the handler
     * checks the activity state through the field set by initInterstitialAd.
     */
    public void showInterstitialAd(Context mContext) {
        pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.str_loading));
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
