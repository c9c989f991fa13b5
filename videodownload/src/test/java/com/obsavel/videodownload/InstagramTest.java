/*
 * Robolectric tests of the Instagram part, run against InstagramSite, a local test server that the
 * tests fill with accounts, follows, stories, hashtags, posts and media bytes. setUp stores the
 * server's base URL under ins_api_base in the video_download_info preferences before any activity
 * starts, and the tests depend on the app building its request URLs from it. openInstagram opens
 * MainActivity's Instagram entry and returns the container fragment. The container shows the login
 * page or the home page depending on whether current_user_cookie was saved first. Downloads are
 * checked by file length in the download folder, and failures by the toast and the file_info row.
 */
package com.obsavel.videodownload;

import static com.obsavel.videodownload.UrlDownloadTest.bytes;
import static com.obsavel.videodownload.UrlDownloadTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.LoginFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.MainContainerFragment;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.InstagramSite;

/** Instagram: logged out the login page shows; logging in switches to home, whose stories come from the site. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's data.
     */
    private InstagramSite site;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        site = new InstagramSite();
        // Only account 42 has a session, "s1", which is the pair that the login test's cookies and
        // the stored cookie name.
        site.account("42", "me", "s1").account("1", "anna", null).account("2", "ben", null).account("3", "cara", null);
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putString("ins_api_base", site.baseUrl()).apply();
    }

    @After
    public void tearDown() {
        site.stop();
    }

    /**
     * Throws AssertionError when no MainContainerFragment is attached after the tap and the looper
     * idle.
     */
    private MainContainerFragment openInstagram() {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        activity.findViewById(R.id.llNavigationDownloadFromInstagram).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainContainerFragment) return (MainContainerFragment) f;
        }
        throw new AssertionError("no container");
    }

    /**
     * Returns the first child fragment of the type, or null when there is none.
     */
    private static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void loggedOutTheLoginPageShowsAndLoggingInSwitchesToHome() {
        MainContainerFragment container = openInstagram();
        assertTrue(container.currentFragment instanceof LoginFragment);
        container.currentFragment.getView().findViewById(R.id.llHomeLoginIns).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        while (login != null && login.getComponent() == null) login = shadowOf(app).getNextStartedActivity();
        InsLoginActivity loginActivity = Robolectric.buildActivity(InsLoginActivity.class, login).setup().get();
        String url = login.getStringExtra("url");
        // The cookies are set for the URL passed in the "url" extra, and onPageFinished is called
        // by hand, because nothing loads in the WebView.
        CookieManager.getInstance().setCookie(url, "sessionid=s1");
        CookieManager.getInstance().setCookie(url, "ds_user_id=42");
        WebView webView = loginActivity.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        ShadowLooper.idleMainLooper();
        // The login counts only if the screen finishes, the saved cookie holds sessionid=s1, and
        // the container has switched to HomeFragment.
        assertTrue(loginActivity.isFinishing());
        assertTrue(app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("current_user_cookie", "").contains("sessionid=s1"));
        assertTrue(container.currentFragment instanceof HomeFragment);
    }

    /**
     * Measures and lays out 1000x1000 so a holder exists for the position; a position outside that
     * area returns null and the click throws.
     */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aHashtagFoundBySearchOpensItsPostsAndSelectedOnesDownload() throws Exception {
        // Saving the cookie and login_info first makes the container open on the home page, with
        // no login step.
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", "sessionid=s1; ds_user_id=42").putString("login_info", "42").apply();
        // A page size of 2 makes cats, with three posts, take two pages. Searching "cat" then has
        // to yield exactly one hashtag, not dogs.
        site.hashtag("cats", "p1", "p2", "p3").hashtag("dogs", "d1").pageSize = 2;
        site.post("p1", "1", "a cat", "/p1.jpg", null).post("p2", "2", "two cats", "/p2.jpg", "/p2.mp4").post("p3", "1", "", "/p3.jpg", null);
        // The sizes 3000, 5000 and 7000 differ, so each file length names the post it came from.
        // For p2, which has a video, the mp4 is fetched rather than the jpg.
        site.media.put("/p1.jpg", bytes(3000, 1));
        site.media.put("/p2.mp4", bytes(5000, 2));
        site.media.put("/p3.jpg", bytes(7000, 3));
        MainContainerFragment container = openInstagram();
        // The queue is emptied so that the next started intent is the one the search tap starts.
        shadowOf(app).clearNextStartedActivities();
        container.currentFragment.getView().findViewById(R.id.ivHomeSearch).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.widget.EditText query = search.findViewById(R.id.etSearch);
        query.setText("cat");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TagsFragment tags = (TagsFragment) search.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> tags.hashtags.size() == 1);
        tapRow(tags.getView().findViewById(R.id.rvRecyclerView), 0);
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.edgeList.size() >= 2);
        // The download icon is clicked before any row is tapped, and rlBatchDownload then starts
        // the downloads of the chosen rows.
        detail.findViewById(R.id.ivTagDetailDownload).performClick();
        androidx.recyclerview.widget.RecyclerView posts = detail.findViewById(R.id.rvRecyclerView);
        tapRow(posts, 0);
        tapRow(posts, 1);
        waitFor(() -> detail.edgeList.size() == 3); // the next page, asked for when the list's end shows
        tapRow(posts, 2);
        detail.findViewById(R.id.rlBatchDownload).performClick();
        java.io.File dir = new java.io.File(video.studio.app.util.PathConstants.getDownloadDir());
        waitFor(() -> new java.io.File(dir, "p1.jpg").length() == 3000 && new java.io.File(dir, "p2.mp4").length() == 5000
                && new java.io.File(dir, "p3.jpg").length() == 7000);
    }

    @Test
    public void storiesComeFromTheSiteAndATapShowsOne() throws Exception {
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", "sessionid=s1; ds_user_id=42").putString("login_info", "42").apply();
        site.follow("42", "1", "2", "3").tray("42", "1", "2").reel("1", "/story.mp4", "/story.jpg");
        site.media.put("/story.jpg", bytes(3000, 1));
        site.media.put("/story.mp4", bytes(4000, 2));
        MainContainerFragment container = openInstagram();
        assertTrue(container.currentFragment instanceof HomeFragment);
        HomeFragment home = (HomeFragment) container.currentFragment;
        waitFor(() -> home.followingTab.getText().toString().equals(app.getString(R.string.str_following) + " (3)"));
        HomeStoryFragment stories = child(container.currentFragment, HomeStoryFragment.class);
        waitFor(() -> stories.users.size() == 2);
        assertEquals("anna", stories.users.get(0).getUsername());
        shadowOf(app).clearNextStartedActivities();
        androidx.recyclerview.widget.RecyclerView list = stories.getView().findViewById(R.id.rvRecyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The viewer starts after the reel loads in the background, so the test waits for the
        // intent before taking it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPhotoActivity.class.getName(), shown.getComponent().getClassName());
        ArrayList<VideoFileData> items = shown.getParcelableArrayListExtra("list");
        assertEquals("video", items.get(0).type);
        // Item 0 is the video and item 1 is the image, whose path is the full site URL.
        assertEquals(site.baseUrl() + "/story.jpg", items.get(1).path);

        // the photo page offers a download, which the main screen runs
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPhotoActivity viewer = Robolectric.buildActivity(VideoPhotoActivity.class, shown).setup().get();
        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.vpVideoPhoto)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Fragment 1 is the photo page. The saved file takes the last part of the URL as its name,
        // so it is story.jpg with 3000 bytes.
        viewer.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.ivPhotoDownload).performClick();
        java.io.File saved = new java.io.File(video.studio.app.util.PathConstants.getDownloadDir(), "story.jpg");
        waitFor(() -> saved.length() == 3000);
        // and so does the video page
        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.vpVideoPhoto)).setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        viewer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ivVideoDownload).performClick();
        java.io.File clip = new java.io.File(video.studio.app.util.PathConstants.getDownloadDir(), "story.mp4");
        waitFor(() -> clip.length() == 4000);
    }

    @Test
    public void aFailedDownloadIsMarkedFailedAndSaid() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MainActivity is set up first, since it is the screen that runs the download started from
        // the viewer.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        VideoFileData gone = new VideoFileData();
        gone.type = "image";
        // /gone.png is never put in site.media, so this download fails.
        gone.path = site.baseUrl() + "/gone.png";
        Intent intent = new Intent(app, VideoPhotoActivity.class).putParcelableArrayListExtra("list", new ArrayList<>(java.util.List.of(gone)));
        Robolectric.buildActivity(VideoPhotoActivity.class, intent).setup().get().findViewById(R.id.ivPhotoDownload).performClick();
        waitFor(() -> app.getString(R.string.str_download_fail).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The failure leaves a file_info row for the URL with download_type 2.
        assertTrue(shared.app.core.database.DatabaseManager.exists("select id from file_info where download_url = ? and download_type = 2", new Object[]{gone.path}));
    }

    @Test
    public void aHashtagPageThatIsNoJsonEndsTheLoading() throws Exception {
        app.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", "sessionid=s1; ds_user_id=42").putString("login_info", "42").apply();
        // The tag page is served as HTML rather than JSON, and loading must still end with the
        // dialog hidden and no posts in the list.
        site.media.put("/explore/tags/cats/", "<html><body>Log in</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Intent intent = new Intent(app, TagDetailActivity.class)
                .putExtra("key_tag_detail", new com.obsavel.videodownload.mvvm.model.bean.HashTagDetail("cats", "1", 1, ""));
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.loadingDialog != null && !detail.loadingDialog.isShowing());
        assertTrue(detail.edgeList.isEmpty());
    }
}
