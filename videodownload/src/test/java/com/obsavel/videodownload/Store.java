package com.obsavel.videodownload;

import android.app.Application;
import app.core.download.billing.BillingManager;
import com.obsavel.videodownload.mvp.ui.activity.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The store from the tests: the billing stand-in reports a subscription, and the app's own start records it. */
final class Store {
    /** The stand-in reports the VIP subscription as bought; the splash's subscription query makes the user VIP. */
    static void subscribe() {
        BillingManager.getInstance().purchases.add("vip_subs");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** Back to an unpaid store for the next test. */
    static void reset() {
        BillingManager.getInstance().purchases.clear();
    }
}
