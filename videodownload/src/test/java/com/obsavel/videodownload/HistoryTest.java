/*
 * Robolectric tests of the download history page and the PIN-locked safe box, checked against both
 * the download folder on disk and the file_info table. setUp opens the database and writes two
 * three-byte records, a.mp4 and b.mp4, each as a file plus a row. The helpers build the flow the
 * tests share: history() opens MainActivity on the history page, list() waits until every adapter
 * item has a laid-out row, row() picks a row by its shown name, and menu() runs one entry of that
 * row's popup. The tests then assert on files, on rows found by hasRow, and on the next started
 * activity's intent.
 */
package com.obsavel.videodownload;

import static com.obsavel.videodownload.UrlDownloadTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SafeBox;
import com.obsavel.videodownload.mvvm.ui.activity.SafeBoxActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import shared.app.core.database.DatabaseManager;
import video.studio.app.util.PathConstants;

/** The download history (MainActivity's last page) and the PIN-locked safe box. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set again by setUp before each test, so a test may delete or move them without touching the
     * others.
     */
    private File a;
    private File b;

    /**
     * The storage permission is granted and the database opened before record runs, because record
     * both writes into the download folder and inserts into file_info.
     */
    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DatabaseManager.initDatabase(app, "file.db", 3);
        a = record("a.mp4");
        b = record("b.mp4");
    }

    private File record(String name) throws Exception {
        File file = new File(PathConstants.getDownloadDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        DatabaseManager.execute("insert into file_info(file_path,download_url,download_type) values(?,?,1)",
                new Object[]{file.getPath(), "http://127.0.0.1/" + name});
        return file;
    }

    /**
     * Matches on the exact path string, so a rename or move passes the assertions only if
     * file_path in the row was rewritten too.
     */
    private static boolean hasRow(File file) {
        return DatabaseManager.exists("select id from file_info where file_path = ?", new Object[]{file.getPath()});
    }

    private MainActivity history() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Page index 3 is the history page, and idling the main looper runs the work the page
        // switch posts.
        activity.setCurrentPage(3);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private RecyclerView list(Activity activity) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rvHistory);
        // The condition needs item count > 0 and one child per item, so row() can find any record;
        // with no records it never becomes true.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Returns null when no laid-out row shows the name; callers that chain findViewById on it then
     * throw NullPointerException.
     */
    private View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvItemName)).getText().toString())) return row;
        }
        return null;
    }

    /**
     * Matches the entry by its localized title and calls the shadow's click listener directly; if
     * no title matches, nothing runs. The popup is dismissed so the next getLatestPopupMenu call
     * sees the popup of the next click.
     */
    private void menu(View row, int title) {
        row.findViewById(R.id.tvItemMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(app.getString(title))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        popup.dismiss();
    }

    @Test
    public void recordsShowAndRenamePlayShareExtract() throws Exception {
        MainActivity activity = history();
        RecyclerView rv = list(activity);
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, "a.mp4").findViewById(R.id.rlItemHistoryImage).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row(rv, "a.mp4").findViewById(R.id.tvItemShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // the compress app is not installed: its store page opens
        menu(row(rv, "a.mp4"), R.string.str_extract_audio);
        assertEquals("market://details?id=com.obsavel.videocompress", shadowOf(app).getNextStartedActivity().getData().toString());
        menu(row(rv, "a.mp4"), R.string.str_rename);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The rename box shows the name without ".mp4", and "c" becomes c.mp4, so the extension is
        // put back on save.
        assertEquals("a", ((EditText) edit.findViewById(R.id.etContent)).getText().toString());
        ((EditText) edit.findViewById(R.id.etContent)).setText("c");
        edit.findViewById(R.id.tvOk).performClick();
        File c = new File(a.getParent(), "c.mp4");
        // The rename counts only when both the new file and its row exist and the old path is gone
        // from disk and from the table.
        waitFor(() -> c.exists() && hasRow(c));
        assertFalse(a.exists() || hasRow(a));
        // The list refreshes after the rename finishes, so the new row is waited for rather than
        // read at once.
        waitFor(() -> row(rv, "c.mp4") != null);
    }

    @Test
    public void deleteOneThenSelectAllAndDeleteTheRest() throws Exception {
        File c = record("c.mp4");
        MainActivity activity = history();
        RecyclerView rv = list(activity);
        menu(row(rv, "a.mp4"), R.string.str_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // The count drops from 3 to 2 only once the file and its row are both gone.
        waitFor(() -> !a.exists() && !hasRow(a) && rv.getAdapter().getItemCount() == 2);
        assertEquals(app.getString(R.string.str_del_success), ShadowToast.getTextOfLatestToast());
        // a cancelled batch delete keeps the files
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_open_choose));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_select_all));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertTrue(b.exists() && c.exists());
        // No new select all is issued here, so the choice made before the cancelled dialog still
        // holds.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(b.exists() || c.exists() || hasRow(b) || hasRow(c));
    }

    @Test
    public void downloadingTabShowsTheUnfinishedDownloads() throws Exception {
        DatabaseManager.execute("insert into file_info(file_path,download_url,download_type) values(?,?,0)",
                new Object[]{PathConstants.getDownloadDir(), "http://127.0.0.1/running.mp4"});
        Activity activity = Robolectric.buildActivity(DownloadInfoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(R.id.rvRecyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/running.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.tvItemName)).getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.llItemDownload).getVisibility());
    }

    /**
     * Returns the intent the OK click started, or null when none was started, which is how a
     * rejected PIN shows up.
     */
    private Intent pin(Class<? extends Activity> screen, String pin) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.etPin)).setText(pin);
        activity.findViewById(R.id.btnPinOk).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void safeBoxAsksForThePinAndMovesAFileInAndOut() throws Exception {
        MainActivity activity = history();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_lock));
        assertEquals(SetPinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(pin(SetPinActivity.class, "12"));
        assertEquals(app.getString(R.string.str_pin_short), ShadowToast.getTextOfLatestToast());
        assertEquals(SafeBoxActivity.class.getName(), pin(SetPinActivity.class, "1234").getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_lock));
        assertEquals(PutPinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(pin(PutPinActivity.class, "0000"));
        assertEquals(app.getString(R.string.str_pin_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(SafeBoxActivity.class.getName(), pin(PutPinActivity.class, "1234").getComponent().getClassName());

        SafeBoxActivity safe = Robolectric.buildActivity(SafeBoxActivity.class).setup().get();
        RecyclerView safeList = safe.findViewById(R.id.rvSafeList);
        // An empty safe box shows one plain TextView holding the empty text instead of file rows.
        assertEquals(app.getString(R.string.str_safe_empty), ((TextView) safeList.getChildAt(0)).getText().toString());
        safe.findViewById(R.id.btnSafeAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView addList = add.findViewById(R.id.rvSafeAdd);
        // The dialog's list gets no layout on its own, so it is measured and laid out at 400x800
        // to create its first row.
        addList.measure(0, 0);
        addList.layout(0, 0, 400, 800);
        View first = addList.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tvItemSafeAddName)).getText().toString();
        File file = new File(PathConstants.getDownloadDir(), name);
        assertTrue(playNames(activity).contains(name));
        first.findViewById(R.id.cbItemSafeAddChoose).performClick();
        add.findViewById(R.id.btnSafeAddOk).performClick();
        // The file leaves the download folder for SafeBox's folder, and its row follows it.
        File locked = new File(SafeBox.INSTANCE.dir(), name);
        assertTrue(locked.exists() && hasRow(locked));
        assertFalse(file.exists());
        assertFalse(playNames(activity).contains(name)); // the play page follows the move
        ShadowLooper.idleMainLooper();
        assertEquals(name, ((TextView) safeList.getChildAt(0).findViewById(R.id.tvItemSafeListName)).getText().toString());
        RecyclerView history = activity.findViewById(R.id.rvHistory);
        // Moving one of the two records into the safe box drops the history count from 2 to 1.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        // Tapping the safe row's more button moves the file back, and the checks right after it
        // expect the move to be done already.
        safeList.getChildAt(0).findViewById(R.id.tvItemSafeListMore).performClick();
        assertTrue(file.exists() && hasRow(file));
        assertFalse(locked.exists());
        assertTrue(playNames(activity).contains(name));
    }

    /**
     * Gathers the names in the videoList of every PlayerFragment nested inside a PlayFragment
     * page, which shows whether the play page lists a file.
     */
    private static List<String> playNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof PlayFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof PlayerFragment) for (VideoFileData item : ((PlayerFragment) child).videoList) names.add(item.name);
            }
        }
        return names;
    }

    @Test
    public void aFileLockedBesideOneOfTheSameNameKeepsBoth() throws Exception {
        File locked = new File(SafeBox.INSTANCE.dir(), "a.mp4");
        Files.write(locked.toPath(), new byte[]{9});
        DatabaseManager.execute("insert into file_info(file_path,download_url,download_type) values(?,?,1)",
                new Object[]{locked.getPath(), "http://127.0.0.1/old/a.mp4"});
        SafeBox.INSTANCE.move(a, SafeBox.INSTANCE.dir());
        File second = new File(SafeBox.INSTANCE.dir(), "a(1).mp4");
        org.junit.Assert.assertArrayEquals(new byte[]{9}, Files.readAllBytes(locked.toPath()));
        org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(second.toPath()));
        assertTrue(hasRow(locked) && hasRow(second) && !hasRow(a));
    }
}
