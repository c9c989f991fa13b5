/*
 * Robolectric tests of how the app starts. splash() runs the splash and returns the intent it
 * starts after its delay, and main() builds the main activity and idles long enough for its
 * delayed work. The tests cover the launcher path and its pages, a recreate, a shared link
 * reaching the URL page, the one-time disclaimer, and a stored splash ad that holds back the
 * hand-off.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvp.ui.activity.SplashActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: launcher → splash → main screen, and the shared-link entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used for the launch intent, preferences and the
     * started-activity record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the splash with an intent and returns the intent it hands on to the main screen. */
    private Intent splash(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // 600 ms of looper time lets the splash's delayed hand-off run; if the splash waited
        // longer, the returned intent would be null.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    private MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advancing 1100 ms runs work posted with delays during setup, such as dialogs, before the
        // test reads the screen.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void launcherReachesMainWithDrawerAndPages() {
        // The launcher intent from the manifest, so the splash starts the way a launcher would
        // start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent next = splash(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = main(next);
        DrawerLayout drawer = activity.findViewById(R.id.drawerMainActivity);
        // Opens the drawer without animation, so it is open as soon as the looper idles.
        drawer.openDrawer(android.view.Gravity.START, false);
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        // The adapter and the tabs must agree on four pages.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPagerMainActivity)).getAdapter().getCount());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayoutMainActivity)).getTabCount());
        // Each page's own view is found from the activity, which shows that all four pages are
        // attached.
        assertNotNull(activity.findViewById(R.id.viewPagerPlayFragment));
        assertNotNull(activity.findViewById(R.id.webViewFacebookFragment));
        assertNotNull(activity.findViewById(R.id.etUrlDownload));
        assertNotNull(activity.findViewById(R.id.tabLayoutDownloadInfo));
    }

    @Test
    public void aRecreatedMainScreenHoldsOnlyItsFourPages() {
        // Pages attached to the view pager carry its id. After a recreate, the restored and newly
        // made pages must still total four.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.viewPagerMainActivity).count());
    }

    @Test
    public void sharedLinkReachesUrlPage() {
        // A send intent aimed at the splash, in the form another app uses to share a link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.facebook.com/watch/?v=1")
                .setClassName(app, SplashActivity.class.getName());
        Intent next = splash(send);
        // The splash forwards the shared text to the main screen as "shareText".
        assertEquals("https://www.facebook.com/watch/?v=1", next.getStringExtra("shareText"));
        MainActivity activity = main(next);
        // Index 2 is the URL page, which UrlDownloadTest opens with setCurrentPage(2), and its
        // field holds the shared link.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPagerMainActivity)).getCurrentItem());
        assertEquals("https://www.facebook.com/watch/?v=1", ((EditText) activity.findViewById(R.id.etUrlDownload)).getText().toString());
    }

    @Test
    public void disclaimerShowsOnFirstLaunchOnly() {
        // The first launch shows the disclaimer, and its confirm button closes it.
        main(new Intent(app, MainActivity.class));
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first.findViewById(R.id.btnDisclaimerConfirm));
        first.findViewById(R.id.btnDisclaimerConfirm).performClick();
        assertFalse(first.isShowing());
        ShadowDialog.reset();
        // The confirmation is kept across launches in the same test, so a second launch shows
        // either no dialog or one without the confirm button.
        main(new Intent(app, MainActivity.class));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second == null || second.findViewById(R.id.btnDisclaimerConfirm) == null);
    }

    @Test
    public void storedSplashAdIsShownInsteadOfTheTimedHandOff() {
        // Stores an image-ad JSON under "splash_screen_image_ad" in the "video_download_info"
        // preferences, which makes the splash show the ad.
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("splash_screen_image_ad", "{\"imageUrl\":\"file:///nothing.png\",\"nativeAd\":{}}").apply();
        // Only created, so the activity is not started or resumed.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create().get();
        // the skip countdown ticks in real time (its hand-off is the fourth tick): a slow machine must not reach it
        activity.cancelTimer();
        // This is the same 600 ms that brings the hand-off in splash(); here the ad view must be
        // visible and no activity may start.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSplashScreenAd).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // shown once: the stored ad is used up
        assertEquals("", app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("splash_screen_image_ad", null));
    }
}
