/*
 * Robolectric tests of the Facebook tab of MainActivity against a local VideoSite that serves a
 * video file and an audio file. setUp grants storage, registers free space for the download
 * folder, opens page 1 and taps the Facebook button. report calls the page's FBDownloader
 * JavaScript bridge as the page script would, and choose taps an option in the dialog that opens.
 * The tests cover the HD download, the free quota with the reward and VIP, the audio-to-mp3
 * choice, back navigation inside the page, and the refusal of live videos.
 */
package com.obsavel.videodownload;

import static com.obsavel.videodownload.UrlDownloadTest.bytes;
import static com.obsavel.videodownload.UrlDownloadTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import app.video.downloader.util.FileUtil;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.file.Files;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import shared.app.core.database.DatabaseManager;
import standin.VideoSite;
import video.studio.app.data.event.ActionEvent;
import video.studio.app.util.PathConstants;

/** The Facebook page: a video the page script reports is offered, then downloaded within the quota. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoSite site;
    private MainActivity activity;
    /**
     * The two sizes differ, 65536 against 16384 bytes, so a saved file's length shows which stream
     * it holds.
     */
    private final byte[] video = bytes(64 * 1024, 1);
    private final byte[] audio = bytes(16 * 1024, 2);

    @Before
    public void setUp() throws Exception {
        // Granted before the activity starts, so no storage prompt interrupts setup.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        site = new VideoSite();
        ShadowStatFs.registerStats(PathConstants.getDownloadDir(), 1024, 1024, 1024); // room a download sets aside
        // sd.mp4 is not among the served files, so a passing download must have fetched video.mp4.
        site.files.put("/video.mp4", video);
        site.files.put("/audio.mp4", audio);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Index 1 is the page StoryTabListener also opens. The looper runs before the button is
        // clicked so the page is laid out first.
        activity.setCurrentPage(1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnTitleFacebookFragment).performClick();
    }

    @After
    public void tearDown() {
        site.stop();
        Store.reset();
    }

    /** What the page script reports for a tapped video, through the FBDownloader bridge. */
    private void report(String src, String manifest) throws Exception {
        // The JSON has the keys src, store, videoID and text, and store carries the DASH manifest.
        String info = new JSONObject().put("src", src).put("store", manifest).put("videoID", "1").put("text", "A video").toString();
        WebView webView = activity.findViewById(R.id.webViewFacebookFragment);
        Object bridge = shadowOf(webView).getJavascriptInterface("FBDownloader");
        Method processVideo = bridge.getClass().getMethod("processVideo", String.class);
        // The bridge's class may not be public, so the method is made accessible before it is
        // invoked.
        processVideo.setAccessible(true);
        // The JSON is URL-encoded as UTF-8 and then Base64-encoded, the form the bridge decodes.
        processVideo.invoke(bridge, Base64.encodeToString(URLEncoder.encode(info, "UTF-8").getBytes("UTF-8"), Base64.DEFAULT));
        ShadowLooper.idleMainLooper();
    }

    private String manifest() {
        String base = site.baseUrl();
        // Two video qualities and one audio stream. The 720p BaseURL points at the served
        // video.mp4, and the 360p one at the unserved sd.mp4.
        return "<MPD><Representation mimeType=\"video/mp4\" FBQualityLabel=\"360p\"><BaseURL>" + base + "sd.mp4</BaseURL></Representation>"
                + "<Representation mimeType=\"video/mp4\" FBQualityLabel=\"720p\"><BaseURL>" + base + "video.mp4</BaseURL></Representation>"
                + "<Representation mimeType=\"audio/mp4\"><BaseURL>" + base + "audio.mp4</BaseURL></Representation></MPD>";
    }

    private void choose(int option) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is not showing, so no option is clicked on a closed dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(option).performClick();
    }

    @Test
    public void reportedVideoIsDownloadedInHd() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srlFacebookFragment).getVisibility());
        report(site.baseUrl() + "sd.mp4", manifest());
        choose(R.id.rlDialogFacebookDownloadVideo);
        File file = new File(PathConstants.getDownloadDir(), "video.mp4");
        // A done row (download_type 1) with the full file path appears only after DownloadAgent's
        // taskEnd has run.
        waitFor(() -> DatabaseManager.exists("select id from file_info where file_path = ? and download_type = 1", new Object[]{file.getPath()}));
        // The saved bytes equal the 720p stream, not the 360p src that was reported.
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        // The red dot on the history tab shows that the new download was announced.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivTabHistoryRedCircle).getVisibility());
    }

    /** Offers the video and chooses it: true if the quota stops it with the VIP offer, false once it is downloaded. */
    private boolean quotaStops() throws Exception {
        report(site.baseUrl() + "sd.mp4", manifest());
        choose(R.id.rlDialogFacebookDownloadVideo);
        // The buy button exists only in the VIP offer, so finding it means the quota stopped the
        // download.
        if (ShadowDialog.getLatestDialog().findViewById(R.id.btnGoogleVipBuy) != null) return true;
        // The countdown view belongs to the success dialog, which appears once the download
        // finishes. Dismissing it lets the next round start clean.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvItemDownloadSuccessCountdown) != null);
        ShadowDialog.getLatestDialog().dismiss();
        return false;
    }

    @Test
    public void quotaStopsPastTheFreeCountAndTheRewardRaisesIt() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
        // One short of the free count, so this download still goes through and raises the counter
        // to FREE_TIMES.
        prefs.edit().putInt("download_success_count", FileUtil.FREE_TIMES - 1).commit();
        assertFalse(quotaStops());
        assertEquals(FileUtil.FREE_TIMES, prefs.getInt("download_success_count", 0)); // the download counted
        // Reset to exactly FREE_TIMES before the next try, whatever the previous round left.
        prefs.edit().putInt("download_success_count", FileUtil.FREE_TIMES).commit();
        assertTrue(quotaStops());
        assertEquals(app.getString(R.string.str_download_quota), ShadowToast.getTextOfLatestToast());
        // After the reward event, the same over-quota counter no longer stops the next download.
        EventBus.getDefault().post(new ActionEvent(1003));
        ShadowLooper.idleMainLooper();
        assertFalse(quotaStops());
        Store.subscribe();
        // With VIP, even a count of 100 lets the download through.
        prefs.edit().putInt("download_success_count", 100).commit();
        assertFalse(quotaStops());
    }

    @Test
    public void audioChoiceSavesTheSoundAsMp3() throws Exception {
        report(site.baseUrl() + "sd.mp4", manifest());
        choose(R.id.rlDialogFacebookDownloadAudio);
        waitFor(() -> {
            // Passes once exactly one mp3 exists whose length equals the audio stream's, so the
            // audio stream was written and not the video.
            File[] mp3 = new File(PathConstants.getDownloadDir()).listFiles((d, n) -> n.endsWith(".mp3"));
            return mp3 != null && mp3.length == 1 && mp3[0].length() == audio.length;
        });
    }

    @Test
    public void backWalksThePageHistoryBeforeLeaving() {
        WebView webView = activity.findViewById(R.id.webViewFacebookFragment);
        // Two history entries make a back step possible. onBackPressed must go back in the page
        // and keep the activity open.
        shadowOf(webView).pushEntryToHistory("https://m.facebook.com/");
        shadowOf(webView).pushEntryToHistory("https://m.facebook.com/watch/");
        activity.onBackPressed();
        assertEquals("https://m.facebook.com/", webView.copyBackForwardList().getCurrentItem().getUrl());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void liveVideoIsRefusedWithItsMessage() throws Exception {
        // A live-dash src with an empty manifest brings the live-video toast instead of a
        // download.
        report("https://video.example/live-dash/1.mpd", "");
        assertEquals(app.getString(R.string.str_video_live_dash), ShadowToast.getTextOfLatestToast());
    }
}
