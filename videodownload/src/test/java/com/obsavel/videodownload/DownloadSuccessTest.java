/*
 * Robolectric tests of what follows a finished download on the main screen. start builds
 * MainActivity on a fresh default EventBus and waits for the network threads it starts.
 * downloadFinished writes a small file into the download folder and posts the same
 * DOWNLOAD_SUCCESS event that VideoSourceDownloadListener sends. successDialog polls until the
 * dialog is filled. One test plays the file from the dialog. The other marks the download-complete
 * ad as loaded and checks that the dialog waits for the ad to be dismissed.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.VsCommunity.Api.VsCommunityHttpRequestThread;
import com.obsavel.videodownload.ads.FaceBookInterstitialAdForDownComplete;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.dialog.DownloadSuccessDialog;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import video.studio.app.util.PathConstants;

/** A finished download: the download-complete ad, if loaded, then the success dialog that plays the file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSuccessTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private void start() throws Exception {
        // A fresh bus: main screens that other test classes left open must not take this download's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // setup takes the activity through create, start and resume before any event is posted.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof VsCommunityHttpRequestThread) t.join(5000);
        }
        // Delivers what those threads posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        // Destroys the activity built in start.
        controller.destroy();
    }

    private static File downloadFinished() throws Exception {
        File file = new File(PathConstants.getDownloadDir(), "done.mp4");
        // Three bytes are enough, because only the file's existence and name are checked.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Bundle bundle = new Bundle();
        bundle.putString("key_download_success_task_file_path", file.getPath());
        bundle.putString("key_download_success_task_url", "http://127.0.0.1/done.mp4");
        // The event code and keys match VideoSourceDownloadListener.onComplete, so the app handles
        // this like a real finished download.
        EventBus.getDefault().post(new MyEvent(MyEvent.DOWNLOAD_SUCCESS, bundle));
        return file;
    }

    /** The success dialog once its file (looked up off the main thread) is shown. */
    private static Dialog successDialog() throws InterruptedException {
        // Up to 200 tries 10 ms apart, about two seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof DownloadSuccessDialog && dialog.isShowing()
                    && ((TextView) dialog.findViewById(R.id.tvItemName)).length() > 0) return dialog;
            Thread.sleep(10);
        }
        throw new AssertionError("no download-success dialog");
    }

    @Test
    public void finishedDownloadShowsTheSuccessDialogAndATapPlaysTheFile() throws Exception {
        start();
        File file = downloadFinished();
        Dialog dialog = successDialog();
        assertEquals("done.mp4", ((TextView) dialog.findViewById(R.id.tvItemName)).getText().toString());
        // Clears earlier starts, so the next one read is the player launched by the tap.
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.cvItemDownloadSuccess).performClick();
        Intent played = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The player receives the file as a VideoFileData extra keyed by the package name plus
        // .videoData.
        assertEquals(file.getPath(), ((VideoFileData) played.getParcelableExtra(app.getPackageName() + ".videoData")).path);
        // The tap also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withALoadedAdTheDialogWaitsForTheAdToClose() throws Exception {
        // Every second download of the day may show the download-complete ad: one finished earlier today, this one counts as the second.
        app.getSharedPreferences("video_download_info", 0).edit().putInt("download_success_count", 1)
                .putString("download_success_last_time", String.valueOf(System.currentTimeMillis())).commit();
        start();
        FaceBookInterstitialAdForDownComplete ad = FaceBookInterstitialAdForDownComplete.getInstance();
        // The network filled the ad.
        ad.isLoaded = true;
        downloadFinished();
        // Gives the background lookup time to finish, so the dialog would already be showing if
        // the ad were not holding it back.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadSuccessDialog);
        // Dismissing the ad, as the network's callback would, releases the waiting dialog.
        ad.onInterstitialDismissed(null);
        assertTrue(successDialog().isShowing());
    }
}
