/*
 * Robolectric tests of the play page. Each test writes small files into the download directory
 * with chosen modification times, then builds the main activity and finds the PlayerFragment among
 * the PlayFragment's child fragments. The tests check the list order and the sort dialog, that
 * taps start the player or the photo viewer, and how the viewer pages through files and plays
 * videos. The expected order is always traced from the names and times each test writes.
 */
package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.obsavel.videodownload.mvp.ui.activity.ShowPhotoActivity;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import video.studio.app.util.PathConstants;

/** The play page: downloaded files, sorted, played or shown. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * The Robolectric application, used to build intents and to read which activities the code
     * asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by player(), so a test can click the main activity's menu after finding the fragment;
     * null until then.
     */
    private MainActivity activity;

    /**
     * Writes a three-byte file of this name into the download directory and sets its modification
     * time in milliseconds. The assert stops the test if the time cannot be set, because the
     * default list order depends on it.
     */
    private void file(String name, long modified) throws Exception {
        File file = new File(PathConstants.getDownloadDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertTrue(file.setLastModified(modified));
    }

    private PlayerFragment player() {
        // Idling the main looper after setup runs work posted during setup before the fragments
        // are searched.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // Searches the top-level fragments for the PlayFragment, then its child fragment manager
        // for the PlayerFragment, and returns the first match.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof PlayerFragment) return (PlayerFragment) child;
                }
            }
        }
        // Reached when neither search finds its fragment.
        throw new AssertionError("no PlayerFragment");
    }

    /**
     * Leaves out rows of item type 2, which the tests below find at position 0, and keeps the
     * other names in list order.
     */
    private static List<String> names(PlayerFragment fragment) {
        List<String> names = new ArrayList<>();
        for (VideoFileData item : fragment.videoList) if (item.getItemType() != 2) names.add(item.name);
        return names;
    }

    @Test
    public void filesShowByDateThenByNameAfterTheSortChoice() throws Exception {
        // The times go down from b (1.7e12 ms) through a (1.6e12) to c (1.5e12), so newest-first
        // order is b, a, c, which differs from name order a, b, c.
        file("b.mp4", 1_700_000_000_000L);
        file("a.jpg", 1_600_000_000_000L);
        file("c.mp4", 1_500_000_000_000L);
        PlayerFragment fragment = player();
        assertEquals(List.of("b.mp4", "a.jpg", "c.mp4"), names(fragment));
        // A type-2 row sits ahead of the files, so file rows start at adapter position 1.
        assertEquals(2, fragment.videoList.get(0).getItemType());
        // Opens the sort dialog through the menu item and picks sort by name; the idle lets the
        // list update before it is read again.
        shadowOf(activity).clickMenuItem(R.id.action_main_sort_list);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSortTypeName).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("a.jpg", "b.mp4", "c.mp4"), names(fragment));
    }

    private void tap(PlayerFragment fragment, int position) {
        // The list has no real size in a test. Measuring and laying it out at 1000×1000 creates
        // view holders, without which findViewHolderForAdapterPosition would return null.
        RecyclerView list = fragment.getView().findViewById(R.id.rvRecyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tapOnAVideoPlaysItAndOnAPhotoShowsIt() throws Exception {
        // v.mp4 is one second newer than p.jpg, so v.mp4 is at position 1 and p.jpg at position 2,
        // behind the type-2 row.
        file("v.mp4", 1_700_000_000_000L);
        file("p.jpg", 1_699_999_999_000L);
        PlayerFragment fragment = player();
        // Drops activities started while the main screen was built, so the next started activity
        // is the one from the tap.
        shadowOf(app).clearNextStartedActivities();
        tap(fragment, 1);
        Intent played = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The player gets its file as a parcelable extra keyed by the package name plus
        // ".videoData".
        VideoFileData data = played.getParcelableExtra(app.getPackageName() + ".videoData");
        assertTrue(data.path.endsWith("v.mp4"));
        tap(fragment, 2);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPhotoActivity.class.getName(), shown.getComponent().getClassName());
        // Builds the viewer from the exact intent the tap produced, to check what it opens with.
        VideoPhotoActivity viewer = Robolectric.buildActivity(VideoPhotoActivity.class, shown).setup().get();
        assertNotNull(viewer.findViewById(R.id.photoView));
        ViewPager pager = viewer.findViewById(R.id.vpVideoPhoto);
        assertEquals(2, pager.getAdapter().getCount()); // the page's files, opened at the tapped one
        // Index 1 is p.jpg in the viewer's list (v.mp4, then p.jpg): the tapped position 2 minus
        // the leading type-2 row.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void showPhotoPagesLocalFilesAndPlaysTheVideo() throws Exception {
        file("p.jpg", 1_700_000_000_000L);
        file("v.mp4", 1_700_000_000_000L);
        // ShowPhotoActivity takes absolute paths in a "filePaths" string list, so page 0 is the
        // photo and page 1 is the video.
        ArrayList<String> paths = new ArrayList<>(List.of(PathConstants.getDownloadDir() + "/p.jpg", PathConstants.getDownloadDir() + "/v.mp4"));
        Intent intent = new Intent(app, ShowPhotoActivity.class).putExtra("filePaths", paths);
        ShowPhotoActivity screen = Robolectric.buildActivity(ShowPhotoActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.vpShowPhoto);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving to page 1 and idling attaches the video page, so its play button can be found
        // among the pager's views.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        pager.findViewById(R.id.tvVideoPlay).performClick();
        Intent played = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertTrue(((VideoFileData) played.getParcelableExtra(app.getPackageName() + ".videoData")).path.endsWith("v.mp4"));
    }

    @Test
    public void emptyFolderShowsAnEmptyList() {
        PlayerFragment fragment = player();
        // With no files, both the list and the adapter hold zero items, so the type-2 row is not
        // added on its own.
        assertEquals(0, fragment.videoList.size());
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.rvRecyclerView)).getAdapter().getItemCount());
    }

    /** The viewer's intent on downloaded files of these names, each written first. */
    private Intent viewerOn(String... names) throws Exception {
        // Each named file is written with the same time and wrapped in a VideoFileData. The viewer
        // pages through these items, read from the "list" extra.
        ArrayList<VideoFileData> list = new ArrayList<>();
        for (String name : names) {
            file(name, 1_700_000_000_000L);
            list.add(new VideoFileData(new File(PathConstants.getDownloadDir(), name)));
        }
        return new Intent(app, VideoPhotoActivity.class).putParcelableArrayListExtra("list", list);
    }

    @Test
    public void photoViewerShowsEachPageOnceAfterTheScreenIsRebuilt() throws Exception {
        // e.g. the phone is turned, and turned back
        VideoPhotoActivity viewer = Robolectric.buildActivity(VideoPhotoActivity.class, viewerOn("p1.jpg", "p2.jpg")).setup().recreate().recreate().get();
        // Two recreations in a row must still leave one page view per file in the pager.
        ShadowLooper.idleMainLooper();
        ViewPager pager = viewer.findViewById(R.id.vpVideoPhoto);
        // Any count above 2 would mean pages carried over from an earlier screen sit beside newly
        // made ones.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void onlyTheVideoOnShowPlaysAndOneSwipedAwayPauses() throws Exception {
        VideoPhotoActivity viewer = Robolectric.buildActivity(VideoPhotoActivity.class, viewerOn("v1.mp4", "v2.mp4")).setup().get();
        ShadowLooper.idleMainLooper();
        // The viewer's fragments are its pages, in list order, and each holds a VideoView whose
        // shadow records start and pause.
        List<Fragment> pages = viewer.getSupportFragmentManager().getFragments();
        ShadowVideoView first = shadowOf((VideoView) pages.get(0).requireView().findViewById(R.id.videoView));
        ShadowVideoView second = shadowOf((VideoView) pages.get(1).requireView().findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());
        assertNotEquals(ShadowVideoView.START, second.getCurrentVideoState());
        ((ViewPager) viewer.findViewById(R.id.vpVideoPhoto)).setCurrentItem(1);
        // Idling delivers the page change to both pages: the page left behind pauses and the page
        // now shown starts.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowVideoView.PAUSE, first.getCurrentVideoState());
        assertEquals(ShadowVideoView.START, second.getCurrentVideoState());
    }
}
