/*
 * Robolectric tests of the URL page against a VideoSite that serves the pages and files put in its
 * maps at baseUrl(). A pasted link is fetched and a dialog offers the video found in it. The
 * download must then write the served bytes, record a finished file_info row and count one
 * success. Further tests cover resuming an okdownload breakpoint at start, a notification for each
 * finished file, messages for refused links, and one link's timeout not reaching the next.
 * Downloads finish off the main thread, so waitFor polls while advancing the main looper.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.video.core.bus.DownloadLiveDataBus;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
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
import video.studio.app.util.PathConstants;

/** Paste a link on the URL page and download it; resume unfinished downloads at start. */
@RunWith(RobolectricTestRunner.class)
public class UrlDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Made fresh for each test and stopped in tearDown.
     */
    private VideoSite site;

    @Before
    public void setUp() throws Exception {
        // Grants storage permission up front, so the download path runs without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        site = new VideoSite();
        ShadowStatFs.registerStats(PathConstants.getDownloadDir(), 1024, 1024, 1024); // room a download sets aside
    }

    @After
    public void tearDown() {
        site.stop();
    }

    /**
     * Checks the condition up to 200 times, advancing the looper 50 ms and sleeping 50 ms between
     * checks, so about 10 s of each. It then checks once more and fails with "timed out".
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }

    /** A file's bytes for a test to serve: size bytes drawn from the seed. */
    static byte[] bytes(int size, int seed) {
        // The same seed always gives the same bytes, so the downloaded file can be compared with
        // the served array.
        byte[] data = new byte[size];
        new Random(seed).nextBytes(data);
        return data;
    }

    private MainActivity urlPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Page 2 is the URL page.
        activity.setCurrentPage(2);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void paste(MainActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.etUrlDownload)).setText(link);
        // btnSure submits the link typed into the field.
        activity.findViewById(R.id.btnSure).performClick();
    }

    private static boolean dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is showing and contains the view, so a dismissed
        // dialog does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    @Test
    public void pastedLinkIsDownloaded() throws Exception {
        byte[] video = bytes(64 * 1024, 1);
        site.files.put("/video.mp4", video);
        // The page carries an "hd_src" JSON field pointing at the served file, and the page's
        // video is found there.
        site.pages.put("/facebook/watch", "<html><script>var data = {\"hd_src\":\"" + site.baseUrl() + "video.mp4\"};</script></html>");
        MainActivity activity = urlPage();
        paste(activity, site.baseUrl() + "facebook/watch");
        waitFor(() -> dialogWith(R.id.btnResolveDownload));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnResolveDownload).performClick();
        // When the download ends, the play button is shown and the URL field is hidden.
        waitFor(() -> activity.findViewById(R.id.tvDownloadPlay).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.tvDownloadPlay).isShown());
        assertFalse(activity.findViewById(R.id.etUrlDownload).isShown());
        File file = new File(PathConstants.getDownloadDir(), "video.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        // A file_info row with this path and download_type 1 marks the finished download.
        assertTrue(DatabaseManager.exists("select id from file_info where file_path = ? and download_type = 1", new Object[]{file.getPath()}));
        // Idling again runs any pending main-thread work, so a second success count would show
        // before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.getSharedPreferences("video_download_info", 0).getInt("download_success_count", 0)); // counted once
    }

    @Test
    public void unfinishedDownloadResumesAtStart() throws Exception {
        // Opens the file database (version 3) so the unfinished row can be inserted before the
        // main screen starts.
        DatabaseManager.initDatabase(app, "file.db", 3);
        String url = site.baseUrl() + "video.mp4";
        byte[] video = bytes(64 * 1024, 2);
        site.files.put("/video.mp4", video);
        // the part a download of this run wrote before it stopped, and where okdownload holds that it stopped
        File dir = new File(PathConstants.getDownloadDir());
        // The first 1000 bytes, matching the current offset given to the block below.
        Files.write(new File(dir, "video.mp4").toPath(), Arrays.copyOf(video, 1000));
        // Uses the OkDownload singleton if one exists, and otherwise sets one built on the
        // application when with() throws.
        try {
            OkDownload.with();
        } catch (IllegalStateException e) {
            OkDownload.setSingletonInstance(new OkDownload.Builder(app).build());
        }
        // The breakpoint has one block from 0 with the full 64 KiB length and 1000 bytes done,
        // under the task id for this URL and directory.
        DownloadTask task = new DownloadTask.Builder(url, dir).build();
        OkDownload.with().breakpointStore().createAndInsert(task);
        BreakpointInfo stopped = new BreakpointInfo(task.getId(), url, dir, "video.mp4");
        stopped.addBlock(new BlockInfo(0, video.length, 1000));
        OkDownload.with().breakpointStore().update(stopped);
        // A row with download_type 0 is the unfinished download that the start offers to continue.
        DatabaseManager.execute("insert into file_info(file_path,download_url,download_type) values(?,?,0)",
                new Object[]{PathConstants.getDownloadDir(), url});
        urlPage();
        // No waiting is needed: the continue dialog already shows once the page is set up.
        assertTrue(dialogWith(R.id.btnDownloadContinue));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownloadContinue).performClick();
        // The row becomes type 1 when the download finishes. The file must then equal all 64 KiB
        // served, with the first 1000 bytes followed by the rest.
        waitFor(() -> DatabaseManager.exists("select id from file_info where download_url = ? and download_type = 1", new Object[]{url}));
        assertArrayEquals(video, Files.readAllBytes(new File(dir, "video.mp4").toPath()));
    }

    @Test
    public void finishedDownloadIsNotified() {
        // Creates and starts the service so it observes the download bus.
        Robolectric.buildService(DownloadObserveService.class).create().startCommand(0, 1);
        for (String name : new String[]{"clip1.mp4", "clip2.mp4"}) {
            VideoFileData done = new VideoFileData(new File(PathConstants.getDownloadDir(), name));
            // downloadType 1 marks each posted item as finished.
            done.downloadType = 1;
            DownloadLiveDataBus.Companion.getInstance().downloadData().setValue(done);
        }
        // one notification per finished file (the first may take the service's own; ids are kept process-wide)
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().size() >= 2);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // Applying each custom content view inflates it as the system would, so a layout that
            // cannot be inflated fails the test.
            if (posted.contentView != null) posted.contentView.apply(app, new FrameLayout(app)); // as the system shows it
        }
    }

    @Test
    public void refusedLinksShowTheirMessage() throws Exception {
        MainActivity activity = urlPage();
        // An empty link shows the empty-link toast.
        paste(activity, "");
        assertEquals(app.getString(R.string.str_url_empty), ShadowToast.getTextOfLatestToast());
        // A link to a host the page does not take gets the error naming the supported site.
        paste(activity, "https://example.com/v/1");
        assertEquals(app.getString(R.string.str_url_error, app.getString(R.string.str_facebook)), ShadowToast.getTextOfLatestToast());
        // A page without a video is fetched and yields the loading-failure toast.
        site.pages.put("/facebook/none", "<html><body>No video here</body></html>");
        paste(activity, site.baseUrl() + "facebook/none");
        waitFor(() -> app.getString(R.string.str_loading_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEarlierLinksTimerLeavesTheNextLinksLoadingUp() throws Exception {
        MainActivity activity = urlPage();
        site.pages.put("/facebook/none", "<html><body>No video here</body></html>");
        paste(activity, site.baseUrl() + "facebook/none");
        waitFor(() -> app.getString(R.string.str_loading_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The first link has failed, and 15 s of looper time pass: 5 s short of that link's 20 s
        // timer.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // the next link's site takes its time to answer
        try (ServerSocket slowSite = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            paste(activity, "http://127.0.0.1:" + slowSite.getLocalPort() + "/facebook/slow");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The extra 10 s pass the first link's 20 s mark, yet the second link's loading dialog
            // stays up. The latest toast is still the first link's failure, so the old timer did
            // not end the new load.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the first link's 20 seconds are over
            assertTrue(loading.isShowing());
            assertEquals(app.getString(R.string.str_loading_fail), ShadowToast.getTextOfLatestToast());
        }
    }
}
