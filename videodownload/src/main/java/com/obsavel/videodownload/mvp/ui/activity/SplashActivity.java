/*
 * Entry screen that chooses what to show before it opens the main screen. onCreate starts a
 * subscription query through BillingManager. When a network is up and no subscription flag is
 * stored, it shows a cached splash image ad if one was saved, and otherwise posts a delayed
 * SplashRunnable. The ad path runs a one-second countdown on a skip button that ends in goToMain.
 * The countdown Timer is shared state: it is cancelled on pause and destroy, and onResume starts a
 * new one while the ad layout is visible.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.gson.Gson;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;

import com.obsavel.maincomponent.util.DebugConfig;
import app.core.download.billing.BillingManager;
import app.core.download.billing.QueryPurchasesCallback;
import app.core.download.manager.promo.RequestTracker;
import app.core.download.mvp.ui.listener.SplashAdListener;
import app.core.download.mvp.ui.listener.SplashImageListener;
import app.core.download.mvp.ui.listener.SplashPurchaseListener;
import app.core.download.mvp.ui.listener.SplashSkipClickListener;
import app.text.format.builder.StringBuilders;

import vip.billing.common.pref.VipSharePreference;

import unnamed.SplashRunnable;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class SplashActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    /**
     * Text from a share intent, passed to MainActivity by goToMain; it stays empty when the launch
     * isn't a share.
     */
    public String sharedUrl;
    /**
     * Seconds left on the skip button; it is never reset when the countdown restarts, so a resumed
     * countdown continues from where it stopped.
     */
    public int skipCountdown;
    /**
     * The live countdown timer, or null when none runs; onResume relies on null to decide whether
     * to start one.
     */
    public Timer splashTimer;

    public SplashActivity() {
        String simpleName = SplashActivity.class.getSimpleName();
        this.sharedUrl = "";
        this.skipCountdown = 3;
    }

    /**
     * Cancels the countdown, opens MainActivity with sharedUrl and finishes the splash.
     */
    public static final void goToMain(SplashActivity splashActivity) {
        splashActivity.cancelTimer();
        MainActivity.Companion.start(splashActivity, splashActivity.sharedUrl);
        splashActivity.finish();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Hides the default splash layout, shows the ad layout and starts a fresh Timer; splashTimer
     * is overwritten without cancelling an earlier timer, so callers start it only while no timer
     * is live.
     */
    public final void showSplashAd() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llSplashDefault);
        linearLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlSplashScreenAd);
        relativeLayout.setVisibility(View.VISIBLE);
        this.splashTimer = new Timer();
        // Counts down once per second on the skip button, then opens the main screen
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so view work is posted to the UI
                // thread.
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (skipCountdown >= 0) {
                            TextView skipButton = (RobotoRegularTextView) _$_findCachedViewById(R.id.btnSplashSkip);
                            if (skipButton.getVisibility() != View.VISIBLE) {
                                skipButton.setVisibility(View.VISIBLE);
                            }
                            // With skipCountdown at 3, the first tick shows 3 and drops it to 2,
                            // the next ticks show 2 and 1, and the fourth tick, at zero, opens the
                            // main screen.
                            if (skipCountdown == 0) {
                                goToMain(SplashActivity.this);
                            } else {
                                // The current value is formatted into the guide_skip string before
                                // it is decremented.
                                skipButton.setText(getResources().getString(R.string.guide_skip, "" + skipCountdown));
                                skipCountdown--;
                            }
                        }
                    }
                });
            }
        };
        Timer timer = this.splashTimer;
        if (timer != null) {
            // The first tick comes after one second, then one comes each second.
            timer.schedule(countdownTask, 1000L, 1000L);
        }
    }

    public final void cancelTimer() {
        Timer timer = this.splashTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so onResume can tell that no countdown is running.
        this.splashTimer = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Relaunched from the launcher while a task already exists
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER")) {
            // Only a MAIN launch finishes here; the task already running keeps its screens, and
            // all setup below is skipped.
            if ("android.intent.action.MAIN".equals(getIntent().getAction())) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        // For a share intent that has a MIME type, the shared text becomes sharedUrl.
        if ("android.intent.action.SEND".equals(getIntent().getAction())) {
            if (getIntent().getType() != null) {
                String stringExtra = getIntent().getStringExtra("android.intent.extra.TEXT");
                this.sharedUrl = stringExtra;
            }
        }
        BillingManager.getInstance().init();
        BillingManager billingManager = BillingManager.getInstance();
        SplashPurchaseListener purchaseListener = new SplashPurchaseListener(this);
        // Resets the billing manager's retry counter before querying subscription purchases; the
        // callback reports to SplashPurchaseListener.
        billingManager.retryCount = 0;
        billingManager.queryPurchases(this, "subs", new QueryPurchasesCallback(billingManager, "subs", null, purchaseListener, this));
        // The ad path needs an available active network; without one, or when the subscription
        // flag is stored, control falls through to SplashRunnable(0, this) after 500 ms.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            Boolean isSubscribed = VipSharePreference.getGooglePlaySub(this);
            if (!isSubscribed) {
                String string;
                try {
                    // A failed read is logged in debug builds and treated as no cached ad.
                    SharedPreferences sharedPreferences = getSharedPreferences("video_download_info", MODE_PRIVATE);
                    string = sharedPreferences.getString("splash_screen_image_ad", "");
                } catch (Exception exception) {
                    String message = exception.toString();
                    if (DebugConfig.isDebug && message != null) {
                        StringBuilders.append("Thread.currentThread()", StringBuilders.join(message, " | "));
                    }
                    string = "";
                }
                if (!TextUtils.isEmpty(string)) {
                    SplashImageInfo splashImageInfo = new Gson().fromJson(string, SplashImageInfo.class);
                    // Listeners and the Glide preload are set up only when both an image URL and a
                    // native ad are present; the skip button, ad layout and countdown below run
                    // either way.
                    if (splashImageInfo != null && !TextUtils.isEmpty(splashImageInfo.getImageUrl()) && splashImageInfo.getNativeAd() != null) {
                        splashImageInfo.getNativeAd().setiAdListener(new SplashAdListener(this, splashImageInfo));
                        Glide.with(this).load(splashImageInfo.getImageUrl()).listener(new SplashImageListener(this, splashImageInfo)).preload();
                    }
                    ((RobotoRegularTextView) _$_findCachedViewById(R.id.btnSplashSkip)).setOnClickListener(new SplashSkipClickListener(this));
                    showSplashAd();
                    // The cached splash ad is shown only once
                    try {
                        SharedPreferences sharedPreferences2 = getSharedPreferences("video_download_info", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences2.edit();
                        // Blanking the key means the next launch finds no cached ad and takes the
                        // delayed-runnable path unless a new ad has been saved.
                        edit.putString("splash_screen_image_ad", "");
                        edit.apply();
                    } catch (Exception exception) {
                        String message = exception.toString();
                        if (DebugConfig.isDebug && message != null) {
                            StringBuilders.append("Thread.currentThread()", StringBuilders.join(message, " | "));
                        }
                    }
                    // Returning here skips both delayed SplashRunnable posts below.
                    return;
                }
                // With a network but no cached ad, SplashRunnable(1, this) runs after 500 ms.
                new Handler().postDelayed(new SplashRunnable(1, this), 500L);
                return;
            }
        }
        new Handler().postDelayed(new SplashRunnable(0, this), 500L);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown timer along with the activity.
        cancelTimer();
        // Creates the shared tracker if there is none, then disposes its pending subscription when
        // one is still live.
        if (RequestTracker.instance == null) {
            RequestTracker.instance = new RequestTracker();
        }
        RequestTracker tracker = RequestTracker.instance;
        Disposable disposable = tracker.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            tracker.disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing cancels the countdown and nulls the timer; onResume starts it again from the
        // current skipCountdown.
        cancelTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlSplashScreenAd);
        // The countdown restarts only while the ad layout is showing and
        // no timer is live.
        if (relativeLayout.getVisibility() == View.VISIBLE && this.splashTimer == null) {
            showSplashAd();
        }
    }
}
