package com.obsavel.videodownload.mvvm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel;

import g.b.a.a.x;
import g.g.a.f.k.b;
import modules.video.base.utils.AppLauncher;
import modules.video.base.utils.DebugConfig;
import modules.video.base.utils.DownloadHistoryHelper;
import modules.video.base.utils.FileNameUtils;
import modules.video.base.utils.ToastHelper;
import modules.video.app.ViewIds;
import modules.video.app.ads.BackupAdLoader;
import modules.video.app.ads.FallbackAdLoader;
import modules.video.app.ads.PrimaryAdLoader;
import modules.video.app.stats.EventTracker;
import modules.video.app.history.RecordUpdater;
import modules.video.app.ui.component.fragment.ItemClickListener;
import modules.video.app.ui.component.fragment.RefreshListener;
import modules.video.app.ui.component.dialog.AppDialog;
import modules.video.app.ui.component.dialog.DeleteDialogNoListener;
import modules.video.app.ui.component.dialog.DeleteDialogYesListener;
import modules.video.app.ui.component.dialog.DeleteItemsNoListener;
import modules.video.app.ui.component.dialog.DeleteRecordsYesListener;
import modules.video.app.ui.component.dialog.EditDialogCancelListener;
import modules.video.app.ui.component.dialog.EditDialogOkListener;

import i.d;
import i.r.c.j_2;
import i.r.c.t;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import n.a.a.c;

import org.greenrobot.eventbus.ThreadMode;

public final class DownloadRecordFragment extends BaseStoragePermissionFragment {
    /**
     * Set true in onResume and whenever the fragment is shown, and false in onStop and whenever it
     * is hidden. Most tags in onEvent are ignored while it is false.
     */
    public boolean isFragmentActive; //标识该Fragment是否总处于激活状态，即是否是可见的
    /**
     * Created lazily on first getValue(). ViewModelStoreProvider supplies the fragment's own
     * ViewModelStore, so the view model is scoped to this fragment.
     */
    public final d recordViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            t.a(DownloadRecordViewModel.class),
            new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
    public HistoryAdapter historyAdapter;
    public final d dialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            t.a(DownloadDialogViewModel.class),
            new ViewModelStoreSupplier(new FragmentViewModelProvider(this)), null);
    /**
     * The adapter is built from this list, and the observer refills it in place before calling
     * notifyDataSetChanged. When an ad row is present it sits at index 0 with type "type_ads".
     */
    public ArrayList<VideoFileData> records = new ArrayList<>();
    public HashMap _$_findViewCache;

    /**
     * Looks up a view by id under getView() and memoises the result per id.
     */
    public View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            // Returns null before the view is created or after it is destroyed, and caches nothing
            // in that case.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null lookup is stored too, but a stored null fails the check above, so that id is
            // looked up again on the next call.
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Emptied in onDestroyView so that lookups never return views from a previous view hierarchy.
     */
    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStorageReady() {
        SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) findCachedView(ViewIds.srlHistory);
        j_2.b(srlHistory, "srlHistory");
        srlHistory.setRefreshing(false);
    }

    @Override
    public void retryPrepareDatabase() {
        prepareDatabase();
        // The data load runs only while attached to an activity.
        if (getActivity() != null) {
            ((DownloadRecordViewModel) recordViewModel.getValue()).loadData(getContext());
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.c(layoutInflater, "inflater");
        // Paired with c.b().d(this) in onDestroyView, so this pairing spans one view lifetime.
        c.b().c(this);
        return layoutInflater.inflate(R.layout.fragment_download_record, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        j_2.c(view, "view");
        super.onViewCreated(view, bundle);
        ((SwipeRefreshLayout) findCachedView(ViewIds.srlHistory)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedView(ViewIds.srlHistory)).setOnRefreshListener(new RefreshListener(this));
        // A new adapter is built on every view creation, over the same records list.
        this.historyAdapter = new HistoryAdapter(this.records, false);
        HistoryAdapter adapter = this.historyAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new ItemClickListener(this));
        }
        RecyclerView rvHistory = (RecyclerView) findCachedView(ViewIds.rvHistory);
        j_2.b(rvHistory, "rvHistory");
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView rvHistoryView = (RecyclerView) findCachedView(ViewIds.rvHistory);
        j_2.b(rvHistoryView, "rvHistory");
        rvHistoryView.setAdapter(this.historyAdapter);
        ((DownloadRecordViewModel) this.recordViewModel.getValue()).getVideoList().observe(getViewLifecycleOwner(), new Observer<List<VideoFileData>>() {
            @Override
            public void onChanged(List<VideoFileData> list) {
                // The list is refilled in place rather than replaced, since the adapter was built
                // from this instance.
                DownloadRecordFragment.this.records.clear();
                DownloadRecordFragment.this.records.addAll(list);
                // The ad placeholder is added only when x.e(context) is false and at least one of
                // the three ad loaders reports a loaded ad.
                if (!x.e(DownloadRecordFragment.this.getContext())
                        && (PrimaryAdLoader.getInstance().isAdLoaded() || BackupAdLoader.getInstance().isAdLoaded()
                        || FallbackAdLoader.getInstance().isAdLoaded())) {
                    VideoFileData videoFileData = new VideoFileData();
                    videoFileData.type = "type_ads";
                    // The row is inserted at index 0, so every real record's position shifts by
                    // one while an ad is shown.
                    DownloadRecordFragment.this.records.add(0, videoFileData);
                }
                SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) DownloadRecordFragment.this
                        .findCachedView(ViewIds.srlHistory);
                j_2.b(srlHistory, "srlHistory");
                srlHistory.setRefreshing(false);
                HistoryAdapter tempAdapter = DownloadRecordFragment.this.historyAdapter;
                if (tempAdapter != null) {
                    tempAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        c.b().d(this);
        super.onDestroyView();
        // The cache is cleared after super.onDestroyView so no lookup made during teardown
        // repopulates it.
        clearCache();
    }

    // EventBus

    @n.a.a.l_2(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        j_2.c(myEvent, "event");
        int _tag = myEvent.getTag();
        HashSet<Integer> selectedSet;
        // Each tag is handled and then the method returns; unknown tags are ignored.
        switch (_tag) {
            case 10001:
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                }
                return;
            case 10007:
                HistoryAdapter editAdapter = this.historyAdapter;
                if (editAdapter != null) {
                    Bundle bundle = myEvent.getBundle();
                    // Tag 10007 must carry a bundle. A missing "isShow" key reads as false.
                    j_2.a(bundle);
                    editAdapter.setShowBottom(bundle.getBoolean("isShow"));
                    return;
                }
                return;
            case 10009: // 全选
                if (this.isFragmentActive) {
                    // Counts selectable rows by excluding the ad row. For example, 5 rows
                    // including an ad gives 4.
                    int _size = this.records.size();
                    Iterator<VideoFileData> it = this.records.iterator();
                    boolean _flag = false;
                    while (it.hasNext()) {
                        if (j_2.a((Object) it.next().type, (Object) "type_ads")) {
                            _flag = true;
                        }
                    }
                    if (_flag) {
                        //存在广告 size - 1
                        _size--;
                    }
                    HistoryAdapter selectAdapter = this.historyAdapter;
                    Integer selectedCount = (selectAdapter == null || (selectedSet = selectAdapter.getSelectedPositions()) == null) ? null : Integer.valueOf(selectedSet.size());
                    j_2.a(selectedCount);
                    // If everything selectable is already selected, the call toggles to clearing
                    // the selection. Using >= also clears when the set holds more entries than
                    // there are real rows.
                    if (selectedCount.intValue() >= _size) {
                        //已全部选中则清空选择
                        HistoryAdapter clearTarget = this.historyAdapter;
                        if (clearTarget != null) {
                            HashSet<Integer> listOfSelect = clearTarget.getSelectedPositions();
                            if (listOfSelect != null) {
                                listOfSelect.clear();
                            }
                        }
                    } else {
                        int size = this.records.size();
                        // Adds every non-ad index. With an ad at 0 and 4 records, this adds
                        // positions 1 to 4.
                        for (int i = 0; i < size; i++) {
                            if (!j_2.a((Object) this.records.get(i).type, (Object) "type_ads")) {
                                HistoryAdapter addTarget = this.historyAdapter;
                                if (addTarget != null) {
                                    HashSet<Integer> listOfSelectToAdd = addTarget.getSelectedPositions();
                                    if (listOfSelectToAdd != null) {
                                        listOfSelectToAdd.add(Integer.valueOf(i));
                                    }
                                }
                            }
                        }
                    }
                    Bundle selectAllBundle = new Bundle();
                    HistoryAdapter countAdapter = this.historyAdapter;
                    j_2.a(countAdapter);
                    // Reports the resulting selection size under "num" in a tag-10008 event. That
                    // can be 0 after a clear.
                    selectAllBundle.putInt("num", countAdapter.getSelectedPositions().size());
                    MyEvent selectAllEvent = new MyEvent(10008, selectAllBundle);
                    c.b().b(selectAllEvent);
                    RecyclerView.Adapter selectAllRvAdapter = this.historyAdapter;
                    if (selectAllRvAdapter != null) {
                        selectAllRvAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 10010: // 删除下载历史记录
                if (this.isFragmentActive) {
                    HistoryAdapter deleteAdapter = this.historyAdapter;
                    j_2.a(deleteAdapter);
                    // An empty selection does nothing and shows no dialog.
                    if (deleteAdapter.getSelectedPositions().size() > 0) {
                        final ArrayList selectedRecords = new ArrayList();
                        HistoryAdapter positionAdapter = this.historyAdapter;
                        j_2.a(positionAdapter);
                        for (Integer pos : positionAdapter.getSelectedPositions()) {
                            ArrayList<VideoFileData> allRecords = this.records;
                            j_2.b(pos, "pos");
                            // Selected positions index straight into records, which includes the
                            // ad row when present.
                            selectedRecords.add(allRecords.get(pos.intValue()));
                        }
                        deleteItem(selectedRecords);
                        return;
                    }
                    return;
                }
                return;
            case 10011:
                if (this.isFragmentActive) {
                    HistoryAdapter cancelAdapter = this.historyAdapter;
                    j_2.a(cancelAdapter);
                    cancelAdapter.getSelectedPositions().clear();
                    Bundle cancelBundle = new Bundle();
                    HistoryAdapter cancelCountAdapter = this.historyAdapter;
                    j_2.a(cancelCountAdapter);
                    cancelBundle.putInt("num", cancelCountAdapter.getSelectedPositions().size());
                    MyEvent cancelEvent = new MyEvent(10008, cancelBundle);
                    c.b().b(cancelEvent);
                    RecyclerView.Adapter cancelRvAdapter = this.historyAdapter;
                    if (cancelRvAdapter != null) {
                        cancelRvAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 10015:
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                    return;
                }
                return;
            case 10018: {
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                }
                return;
            }
            case 10019:
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // hidden == true marks the fragment inactive.
        this.isFragmentActive = !z;
        if (this.isFragmentActive) {
            // Rows are dropped before RecordUpdater.update runs, so old rows are not shown
            // alongside the refreshed ones.
            this.records.clear();
            RecordUpdater.update(this);
        }
    }

    @SuppressLint({"NoDelegateOnResumeDetector"})
    public void onResume() {
        super.onResume();
        // The database is prepared and data requested before the fragment is marked active.
        retryPrepareDatabase();
        this.isFragmentActive = true;
    }

    public void onStop() {
        super.onStop();
        this.isFragmentActive = false;
    }

    private final void deleteItem(List<? extends VideoFileData> list) {
        Context context = getContext();
        j_2.c(list, "dataEntityList");
        // When detached (context is null), no dialog is shown.
        if (context != null) {
            AppDialog appDialog = new AppDialog(context, R.layout.dialog_choose);
            ((TextView) appDialog.findViewById(ViewIds.tvTitle)).setText(R.string.str_del_choose);
            ((TextView) appDialog.findViewById(ViewIds.tvNo)).setOnClickListener(new DeleteItemsNoListener(context, appDialog));
            ((TextView) appDialog.findViewById(ViewIds.tvYes)).setOnClickListener(new DeleteRecordsYesListener(context, appDialog, list));
            appDialog.show();
        }
    }

    public final void showItemPopupMenu(View view, final VideoFileData videoFileData, final DownloadDialogViewModel dialogViewModel) {
        // 85 == Gravity.BOTTOM | Gravity.RIGHT
        PopupMenu popupMenu = new PopupMenu(getContext(), view, Gravity.BOTTOM | Gravity.RIGHT);
        Menu menu = popupMenu.getMenu();
        menu.add(R.string.str_rename);
        menu.add(R.string.str_del);
        menu.add(R.string.str_extract_audio);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                j_2.b(menuItem, "it");
                CharSequence title = menuItem.getTitle();
                // Items are matched by their title against string resources, so the three labels
                // must stay distinct.
                if (j_2.a((Object) title, (Object) DownloadRecordFragment.this.getResources().getString(R.string.str_del))) {
                    Context context = DownloadRecordFragment.this.getContext();
                    String string = DownloadRecordFragment.this.getResources().getString(R.string.str_del_choose);
                    j_2.b(string, "resources.getString(R.string.str_del_choose)");
                    if (context != null) {
                        AppDialog appDialog = new AppDialog(context, R.layout.dialog_choose);
                        TextView tvTitle = (TextView) appDialog.findViewById(ViewIds.tvTitle);
                        j_2.b(tvTitle, "dialog.tvTitle");
                        tvTitle.setText(string);
                        ((TextView) appDialog.findViewById(ViewIds.tvNo)).setOnClickListener(new DeleteDialogNoListener(context, appDialog));
                        ((TextView) appDialog.findViewById(ViewIds.tvYes))
                                .setOnClickListener(new DeleteDialogYesListener(videoFileData, dialogViewModel, context, appDialog));
                        appDialog.show();
                    }
                    EventTracker.get(DownloadRecordFragment.this.getActivity()).track("HISTORY_CLICK_DELETE", "历史记录点击删除");
                    // Every branch returns false.
                    return false;
                } else if (j_2.a((Object) title, (Object) DownloadRecordFragment.this.getResources().getString(R.string.str_rename))) {
                    Context context = DownloadRecordFragment.this.getContext();
                    if (context != null) {
                        AppDialog appDialog = new AppDialog(context, R.layout.dialog_edit);
                        String[] nameParts = FileNameUtils.splitFileName(videoFileData.name);
                        ((EditText) appDialog.findViewById(ViewIds.etContent)).setText(nameParts[0]);
                        ((EditText) appDialog.findViewById(ViewIds.etContent)).setSelectAllOnFocus(true);
                        ((TextView) appDialog.findViewById(ViewIds.tvCancel)).setOnClickListener(new EditDialogCancelListener(context, appDialog));
                        ((TextView) appDialog.findViewById(ViewIds.tvOk))
                                .setOnClickListener(new EditDialogOkListener(appDialog, videoFileData, nameParts, dialogViewModel, context));
                        appDialog.show();
                    }
                    EventTracker.get(DownloadRecordFragment.this.getActivity()).track("HISTORY_CLICK_RENAME", "历史记录点击重命名");
                    return false;
                } else if (j_2.a((Object) title, (Object) DownloadRecordFragment.this.getResources().getString(R.string.str_extract_audio))) {
                    Context requireContext = DownloadRecordFragment.this.requireContext();
                    j_2.b(requireContext, "requireContext()");
                    try {
                        // This package name is also used by the fallback path below.
                        Intent launchIntent = requireContext.getPackageManager()
                                .getLaunchIntentForPackage("com.obsavel.videocompress");
                        if (launchIntent != null) {
                            // The action is set only when a launch intent was found.
                            launchIntent.setAction("android.intent.action.MAIN");
                        }
                        requireContext.startActivity(launchIntent);
                    } catch (Exception e) {
                        // If starting the app throws for any reason, AppLauncher.launch gets the
                        // same package name.
                        AppLauncher appLauncher = AppLauncher.INSTANCE;
                        Context context = DownloadRecordFragment.this.getContext();
                        j_2.a(context);
                        j_2.b(context, "context!!");
                        appLauncher.launch(context, "com.obsavel.videocompress");
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Download callbacks that post tag-10001 events and show toasts. Log lines are written only
     * when DebugConfig.isDebug is set.
     */
    public final class DownloadTaskListener extends b {
        /**
         * Ensures only the first progress callback of a run posts an event.
         */
        public boolean isFirstProgress = true;

        @Override
        public void a(g.g.a.b task, g.g.a.f.e.b cause) {
            j_2.c(task, "task");
            j_2.c(cause, "cause");
            if (DebugConfig.isDebug) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), "dListener==>retry" + " | " + Thread.currentThread());
            }
        }

        @Override
        public void d(g.g.a.b task) {
            j_2.c(task, "task");
            // Re-armed here, so each run posts at most one progress event.
            this.isFirstProgress = true;
            String message = "dListener==>start" + task.f();
            if (DebugConfig.isDebug && message != null) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), message + " | " + Thread.currentThread());
            }
        }

        @Override
        public void a(g.g.a.b task, long currentOffset, long totalLength) {
            j_2.c(task, "task");
            // Posts one tag-10001 event on the first progress update instead of one per update.
            if (this.isFirstProgress) {
                this.isFirstProgress = false;
                MyEvent myEvent = new MyEvent(10001, (Bundle) null);
                c.b().b(myEvent);
            }
            String message = "dListener==>" + totalLength + "://" + currentOffset + "file->" + task.f();
            if (DebugConfig.isDebug && message != null) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), message + " | " + Thread.currentThread());
            }
        }

        @Override
        public void b(g.g.a.b task) {
            j_2.c(task, "task");
            // Shows the cancel toast, then posts tag 10001.
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_cancel, 0);
            MyEvent myEvent = new MyEvent(10001, (Bundle) null);
            c.b().b(myEvent);
        }

        @Override
        public void c(g.g.a.b task) {
            j_2.c(task, "task");
            File file = task.f();
            // Success requires the task's file to have a non-null name. Otherwise the result is
            // handled as a failure below.
            if ((file != null ? file.getName() : null) != null) {
                Bundle bundle = new Bundle();
                File taskFile = task.f();
                bundle.putString("key_download_success_task_file_path", taskFile != null ? taskFile.getPath() : null);
                // The bundle carries two values: the file path and the task's f field, under the
                // url key.
                bundle.putString("key_download_success_task_url", task.f);
                MyEvent myEvent = new MyEvent(10013, bundle);
                c.b().b(myEvent);
                // The same f value is recorded in DownloadHistoryHelper after the tag-10013 event.
                DownloadHistoryHelper.INSTANCE.addHistory(task.f);
                return;
            }
            // Posts tag 10001 and shows the fail toast.
            MyEvent failEvent = new MyEvent(10001, (Bundle) null);
            c.b().b(failEvent);
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_fail, 0);
        }

        @Override
        public void a(g.g.a.b task, Exception e) {
            j_2.c(task, "task");
            j_2.c(e, "e");
            // Shows the fail toast, then posts tag 10001, the reverse order of the no-file case.
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_fail, 0);
            MyEvent myEvent = new MyEvent(10001, (Bundle) null);
            c.b().b(myEvent);
        }

        @Override
        public void a(g.g.a.b task, int blockCount, long currentOffset, long totalLength) {
            // Nothing happens beyond the argument check.
            j_2.c(task, "task");
        }

        @Override
        public void e(g.g.a.b task) {
            j_2.c(task, "task");
            if (DebugConfig.isDebug) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), "dListener==>warn" + " | " + Thread.currentThread());
            }
        }
    }
}
