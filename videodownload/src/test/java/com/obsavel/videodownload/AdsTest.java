/*
 * Robolectric tests of ad behaviour, each driving the real app singleton and the shared
 * video_download_info preferences. Most tests call settle first, so the request the app starts by
 * itself finishes before the test sets its own state. tearDown undoes VIP and the open-ad fill
 * flag so that no test leaks into the next. The configuration test serves slot lists from a local
 * AdConfigServer and checks each slot's order and how far its loading went. The other tests check
 * VIP blocking, the daily open-ad limit, the history native ad and the interstitial day counter.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.videodownload.VsCommunity.Api.VsCommunityHttpRequestThread;
import com.obsavel.videodownload.ads.AdItem;
import com.obsavel.videodownload.ads.AdTrafficControl;
import com.obsavel.videodownload.ads.AdmobDefInterstitialAdForHome;
import com.obsavel.videodownload.ads.AdmobDefOpenAdForHome;
import com.obsavel.videodownload.ads.AdmobInterstitialAdForPlayComplete;
import com.obsavel.videodownload.ads.AdmobOpenAdForHome;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForHome;
import com.obsavel.videodownload.ads.FaceBookNativeAdForMyStudio;
import com.obsavel.videodownload.ads.handle.HomeInterstitialAdHandle;
import com.obsavel.videodownload.ads.handle.HomeOpenAdHandle;
import com.obsavel.videodownload.ads.handle.MyStudioAdHandle;
import com.obsavel.videodownload.ads.handle.PlayCompleteInterstitialAdHandle;
import com.obsavel.videodownload.ads.util.AdsShowLogicUtil;
import com.obsavel.videodownload.ads.util.NativeAdsAddUtils;
import com.obsavel.videodownload.app.ForInsApplication;
import com.google.android.gms.adx.appopen.AppOpenAd;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.AdConfigServer;

/** The ad layer: the configuration from the app server, each slot's networks in order, the open ad's limits, native ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Cast to ForInsApplication so the test can set isAppInForeground and call its activity
     * callbacks directly.
     */
    private final ForInsApplication app = (ForInsApplication) RuntimeEnvironment.getApplication();
    /**
     * This is the preference file the app reads, so values written here steer the code under test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        Store.reset();
        AppOpenAd.fill = false;
    }

    /** Lets the start's own request end and its ad loads run out, then clears the slots. */
    private static void settle() throws InterruptedException {
        // Waits up to five seconds for each live VsCommunityHttpRequestThread, then runs the main
        // looper so the callbacks those threads posted are delivered.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof VsCommunityHttpRequestThread) t.join(5000);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Turns ad items into their names so list order can be compared with List.of.
     */
    private static List<String> names(List<AdItem> items) {
        List<String> names = new ArrayList<>();
        for (AdItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void configFromServerSetsEachSlotsNetworksAndFailedOnesFallThrough() throws Exception {
        // Slots filled by the app's own start are released after settling, so every value checked
        // below comes only from this server's configuration.
        settle();
        HomeInterstitialAdHandle.release();
        MyStudioAdHandle.release();
        HomeOpenAdHandle.releaseRes();
        PlayCompleteInterstitialAdHandle.release();
        AdConfigServer server = new AdConfigServer(
                "\"homeScreenSuportAdChannelsList\":[{\"name\":\"FACEBOOK\",\"ad_id\":\"fb-home\"},{\"name\":\"ADMOB_DEF\",\"ad_id\":\"def-home\"}],"
                + "\"mystudiochannellist\":[{\"name\":\"ADMOB_MID\",\"ad_id\":\"mid-studio\"},{\"name\":\"FACEBOOK\",\"ad_id\":\"fb-studio\"}],"
                + "\"playCompleteAccSuportAdChannelsList\":[{\"name\":\"FACEBOOK\",\"ad_id\":\"fb-play\"},{\"name\":\"ADMOB_DEF\",\"ad_id\":\"def-play\"},{\"name\":\"ADMOB_HIGH\",\"ad_id\":\"high-play\"}],"
                + "\"startScreenAccSuportAdChannelsList\":[{\"name\":\"ADMOB_HIGH\",\"ad_id\":\"high-open\"},{\"name\":\"ADMOB_DEF\",\"ad_id\":\"def-open\"},{\"name\":\"ADMOB_MID\",\"ad_id\":\"mid-open\"}]");
        try {
            // commit writes synchronously, so the server address is stored before getShuffleAdType
            // runs.
            prefs.edit().putString("app_server", server.baseUrl()).commit();
            AdTrafficControl.getInstace().getShuffleAdType(app, new Handler(Looper.getMainLooper()));
            settle();
            // Exactly one request reached the local server, so the configuration came from it.
            assertEquals(1, server.requests);
            HomeInterstitialAdHandle home = HomeInterstitialAdHandle.getInstance();
            assertEquals(List.of("FACEBOOK", "ADMOB_DEF"), names(home.mAdChannel));
            // Facebook had no fill, so the next network was loaded with its own id.
            assertEquals(2, home.mAdListIndex);
            // Each network's ad object keeps the id from its own entry, so fb-home and def-home
            // must end up on separate singletons.
            assertEquals("fb-home", FaceBookInterstitialAdForHome.getInstance().mPalcementId);
            assertEquals("def-home", AdmobDefInterstitialAdForHome.getInstance().mPalcementId);
            // As in the home slot, each index below equals the length of its list: loading went on
            // to the last entry.
            assertEquals(List.of("ADMOB_MID", "FACEBOOK"), names(MyStudioAdHandle.getInstance().mAdChannel));
            assertEquals(2, MyStudioAdHandle.getInstance().mAdListIndex);
            // In the open-ad slot, ADMOB_DEF's id lands on AdmobDefOpenAdForHome and ADMOB_MID's
            // id on AdmobOpenAdForHome.
            assertEquals(3, HomeOpenAdHandle.getInstance().mAdListIndex);
            assertEquals("def-open", AdmobDefOpenAdForHome.getInstance().mPalcementId);
            assertEquals("mid-open", AdmobOpenAdForHome.getInstance().mPalcementId);
            assertEquals(3, PlayCompleteInterstitialAdHandle.getInstance().mAdListIndex);
            // ADMOB_HIGH, third in the play-complete list, maps to
            // AdmobInterstitialAdForPlayComplete.
            assertEquals("high-play", AdmobInterstitialAdForPlayComplete.getInstance().mPalcementId);
        } finally {
            // Stops the local server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void vipGetsNoAdSlots() throws Exception {
        settle();
        MyStudioAdHandle.release();
        // VIP is set before onInitAd, so the slot list is never built.
        Store.subscribe();
        AdTrafficControl.onInitAd(app, "{\"mystudiochannellist\":[{\"name\":\"FACEBOOK\",\"ad_id\":\"x\"},{\"name\":\"ADMOB_DEF\",\"ad_id\":\"y\"}]}");
        assertNull(MyStudioAdHandle.getInstance().mAdChannel);
    }

    /** Returns to the app from the background as often as given and tells how many open ads were shown. */
    private int openAdsAfterReturns(int returns) throws Exception {
        settle();
        // The network fills the ad.
        AppOpenAd.fill = true;
        // Loads the default open-ad slot directly and runs the looper, so the filled ad is ready
        // before the first return.
        AdmobDefOpenAdForHome.getInstance().initAd(app, "def-open");
        ShadowLooper.idleMainLooper();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Each pass marks the app as backgrounded and then starts an activity, which is how a
        // return from the background reaches the app.
        for (int i = 0; i < returns; i++) {
            app.isAppInForeground = false;
            app.onActivityStarted(activity);
        }
        // open_ad_times is the counter the app keeps for the current day.
        return prefs.getInt("open_ad_times", 0);
    }

    @Test
    public void openAdIsShownAtMostTwiceADayAndAgainOnANewDay() throws Exception {
        // Three returns show only two ads, the daily limit.
        assertEquals(2, openAdsAfterReturns(3));
        // A past open_date makes the app treat today as a new day, so the counter starts over and
        // one return shows one ad.
        prefs.edit().putString("open_date", "20000101").commit();
        assertEquals(1, openAdsAfterReturns(1));
    }

    @Test
    public void openAdIsNotShownToVip() throws Exception {
        // VIP is set before any return, so the counter stays at 0.
        Store.subscribe();
        assertEquals(0, openAdsAfterReturns(1));
    }

    @Test
    public void historyNativeAdShowsALoadedAdAndNoneToVip() throws Exception {
        settle();
        RelativeLayout container = new RelativeLayout(app);
        // setIsLoaded marks the ad as loaded without any network, so addAdsForMyStudio has an ad
        // to place.
        FaceBookNativeAdForMyStudio.getInstance().initNativeAd(app, "fb-studio");
        FaceBookNativeAdForMyStudio.getInstance().setIsLoaded(true);
        NativeAdsAddUtils.getInstance().addAdsForMyStudio(app, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The first child is the inflated ad view, and its ad_choices view must be visible.
        assertEquals(View.VISIBLE, container.getChildAt(0).findViewById(R.id.ad_choices).getVisibility());
        Store.subscribe();
        // Once VIP is set, the same call hides the whole container.
        NativeAdsAddUtils.getInstance().addAdsForMyStudio(app, container);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialsStopAtThreeOnADayWithoutDownloadsAndTheFreeDownloadsStayCounted() {
        // the last download was two days ago
        prefs.edit().putString("download_success_last_time", String.valueOf(System.currentTimeMillis() - 2 * 86_400_000L))
                .putInt("download_success_count", 2).commit();
        // Three checks pass, each followed by counting a shown interstitial, and the fourth check
        // is refused.
        for (int i = 0; i < 3; i++) {
            assertTrue(AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(app));
            AdsShowLogicUtil.INSTANCE.saveInterstitialCountByDay(app);
        }
        assertFalse(AdsShowLogicUtil.INSTANCE.isShowInterstitialAll(app));
        // Counting interstitials leaves the download counter at 2.
        assertEquals(2, prefs.getInt("download_success_count", 0));
    }
}
