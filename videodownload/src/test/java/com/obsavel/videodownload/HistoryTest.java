package com.obsavel.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import shared.app.core.database.DatabaseManager;
import video.studio.app.util.PathConstants;
import video.studio.base.util.MyPreferenceUtilTwoImpl;

/** The history page (records of file_info): rename, delete, batch delete; the safe box PIN. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private File record(String name) throws Exception {
        File file = new File(PathConstants.getDownloadDir(), name);
        Files.write(file.toPath(), new byte[]{1});
        DatabaseManager.initDatabase(app, "file.db", 3);
        DatabaseManager.execute("insert into file_info(file_path,download_url,download_type) values(?,?,1)", new Object[]{file.getPath(), "http://x/" + name});
        return file;
    }

    private DownloadRecordFragment history() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        activity.setCurrentPage(3);
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadInfoFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof DownloadRecordFragment) return (DownloadRecordFragment) child;
                }
            }
        }
        throw new AssertionError("no DownloadRecordFragment");
    }

    private static boolean hasRow(File file) {
        return DatabaseManager.exists("select id from file_info where file_path = ?", new Object[]{file.getPath()});
    }

    @Test
    public void recordsShowAndOneIsRenamedThenDeleted() throws Exception {
        File file = record("first.mp4");
        DownloadRecordFragment fragment = history();
        assertEquals(1, fragment.records.size());
        RecyclerView list = fragment.getView().findViewById(R.id.rvHistory);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemMore).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("renamed");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        File renamed = new File(file.getParent(), "renamed.mp4");
        UrlDownloadTest.waitFor(() -> renamed.exists() && !file.exists() && hasRow(renamed));

        fragment.showItemPopupMenu(list, fragment.records.get(0), (com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel) fragment.dialogViewModel.getValue());
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        UrlDownloadTest.waitFor(() -> !renamed.exists() && !hasRow(renamed));
    }

    @Test
    public void selectAllThenDeleteRemovesEveryRecord() throws Exception {
        File a = record("a.mp4");
        File b = record("b.mp4");
        DownloadRecordFragment fragment = history();
        assertEquals(2, fragment.records.size());
        shadowOf(activity).clickMenuItem(R.id.action_main_open_choose);
        shadowOf(activity).clickMenuItem(R.id.action_main_select_all);
        assertEquals(2, fragment.historyAdapter.getSelectedPositions().size());
        shadowOf(activity).clickMenuItem(R.id.action_main_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.exists() || b.exists() || hasRow(a) || hasRow(b));
        UrlDownloadTest.waitFor(() -> fragment.records.isEmpty());
    }

    @Test
    public void safeBoxAsksForItsPinAndRefusesAWrongOne() {
        SetPinActivity set = Robolectric.buildActivity(SetPinActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.etPin)).setText("1234");
        set.findViewById(R.id.btnPinOk).performClick();
        assertEquals("1234", MyPreferenceUtilTwoImpl.getStringValue(app, "pin_info"));
        PutPinActivity put = Robolectric.buildActivity(PutPinActivity.class).setup().get();
        ((EditText) put.findViewById(R.id.etPin)).setText("9999");
        put.findViewById(R.id.btnPinOk).performClick();
        assertEquals(app.getString(R.string.str_pin_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(put.isFinishing());
        ((EditText) put.findViewById(R.id.etPin)).setText("1234");
        put.findViewById(R.id.btnPinOk).performClick();
        assertTrue(put.isFinishing());
    }
}
