/*
 * Robolectric tests of the navigation drawer, the settings screen and the VIP dialog. Each link is
 * clicked and the main looper idled, then the test reads the intent the app asked to start,
 * building that activity when its content must be checked. tearDown empties the billing purchases
 * after every test, so a subscription made by one test does not reach the next.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.enjoy.ads.NativeAd;
import com.google.gson.Gson;
import com.obsavel.videodownload.ads.FaceBookNativeAdForHome;
import com.obsavel.videodownload.ads.enjoy.EnjoyAdListUtils;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.videodownload.mvp.ui.activity.InstructionsDetailActivity;
import com.obsavel.videodownload.mvp.ui.activity.MoreAppsActivity;
import com.obsavel.videodownload.mvp.ui.activity.WebViewActivity;
import com.obsavel.videodownload.mvvm.ui.activity.InstructionsActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SettingActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import video.studio.app.util.PathConstants;
import vip.billing.common.pref.VipSharePreference;

/** The drawer and settings links and the VIP offer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Robolectric application, whose shadow records the activities started by clicks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the purchases that Store.subscribe adds.
        Store.reset();
    }

    private MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // Drops dialogs shown at start, such as the first-launch disclaimer, so getLatestDialog
        // afterwards only returns dialogs a test opens.
        ShadowDialog.reset();
        return activity;
    }

    /**
     * Clicks the view and idles the looper. It returns the next started intent, or null if the
     * click started none.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // Builds whichever activity class the intent names, so a test can follow a link into the
        // real screen.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void drawerLinksOpenTheirScreens() throws Exception {
        MainActivity activity = main();
        // a failed ad load is told to the ad debugger alone: with its switch off the user sees no toast
        FaceBookNativeAdForHome.getInstance().initNativeAd(activity, "fb-home");
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        // The drawer shows the download storage path as plain text.
        assertEquals(PathConstants.getDownloadStoragePath(), ((TextView) activity.findViewById(R.id.tvNavigationDownloadLocationPath)).getText().toString());
        Activity instructions = open(click(activity, R.id.tvNavigationInstruction));
        assertEquals(InstructionsActivity.class, instructions.getClass());
        // The instructions screen's first button opens the detail screen with "type" 1. The
        // default 0 in the read makes a missing extra fail the assertion.
        Intent detail = click(instructions, R.id.btnInstructionsIns);
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(InstructionsDetailActivity.class, open(detail).getClass());
        // Adds one ad entry parsed from JSON with only a name, so the more-apps list has a row
        // whose title the test can read. The list is cleared right after, so later screens start
        // with it empty.
        EnjoyAdListUtils.adList.add(new Gson().fromJson("{\"name\":\"Other app\"}", NativeAd.class));
        Activity moreApps = open(click(activity, R.id.llNavigationMoreApps));
        RecyclerView apps = moreApps.findViewById(R.id.rvMoreApps);
        assertEquals("Other app", ((TextView) apps.getChildAt(0).findViewById(R.id.tvItemMoreAppName)).getText().toString());
        EnjoyAdListUtils.adList.clear();
        Activity privacy = open(click(activity, R.id.tvNavigationPrivacy));
        // The privacy link opens the web view activity, which loads a URL containing "privacy".
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl().contains("privacy"));
        // The agreement link passes its address as the "url" extra.
        assertTrue(click(activity, R.id.tvNavigationAgreement).getStringExtra("url").contains("terms"));
        // Sharing wraps a send intent in a chooser. Its text must begin with the share string,
        // which leaves room for text after it.
        Intent share = click(activity, R.id.tvNavigationShareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.str_share_app_content)));
        click(activity, R.id.tvDisclaimer);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnDisclaimerConfirm));
        // Rate-us opens a dialog, and the dialog's button starts a market details link.
        click(activity, R.id.tvRateUs);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateUs).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().startsWith("market://details"));
    }

    @Test
    public void settingsScreenLinksOpenTheirScreens() {
        // Built without an intent; its action bar title is the settings string.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(app.getString(R.string.str_navigation_settings), activity.getSupportActionBar().getTitle().toString());
        assertEquals(PathConstants.getDownloadStoragePath(), ((TextView) activity.findViewById(R.id.tvNavigationDownloadLocationPath)).getText().toString());
        // Unlike the drawer, this screen's instructions link goes straight to the detail screen.
        assertEquals(InstructionsDetailActivity.class.getName(), click(activity, R.id.tvNavigationInstruction).getComponent().getClassName());
        assertEquals(MoreAppsActivity.class.getName(), click(activity, R.id.llNavigationMoreApps).getComponent().getClassName());
        Intent privacy = click(activity, R.id.tvNavigationPrivacy);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("privacy"));
    }

    @Test
    public void nonVipSeesTheOfferAndTheStoreRefusesIt() {
        MainActivity activity = main();
        // Without a purchase the VIP link shows the offer. Buying from it fails, shows the failure
        // toast, closes the offer and leaves the user non-VIP.
        click(activity, R.id.tvGoogleVip);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnGoogleVipBuy).performClick();
        assertEquals(app.getString(R.string.str_vip_buy_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isShowing());
        assertFalse(VipSharePreference.isVip(activity));
        // a subscriber (the store reports it, the start records it) sees the success dialog instead of the offer
        Store.subscribe();
        // After Store.subscribe the same link opens the success dialog, found by its quit view.
        click(activity, R.id.tvGoogleVip);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvGoogleVipSuccessQuit));
    }
}
