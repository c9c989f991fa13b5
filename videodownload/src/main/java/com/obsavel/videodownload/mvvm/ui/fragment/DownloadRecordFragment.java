/*
 * Shows the user's downloaded videos in a pull-to-refresh RecyclerView, fed by the video list
 * LiveData of DownloadRecordViewModel. Each list change refills the shared records list in place.
 * For non-VIP users with a loaded native ad, a placeholder item of type "type_ads" is put at index
 * 0. While its view exists the fragment listens on EventBus for MyEvent tags that refresh the
 * list, toggle edit mode, select or clear all, and delete selected items; most of these handlers
 * act only while isFragmentActive is true. A per-item popup menu offers rename, delete and audio
 * extraction, and the inner DownloadTaskListener turns download callbacks into HISTORY_REFRESH or
 * DOWNLOAD_SUCCESS events and toasts.
 */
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
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoricalRecordAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.obsavel.maincomponent.util.DebugConfig;
import com.obsavel.maincomponent.util.FileNameUtils;
import com.obsavel.videodownload.ads.AdmobAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.AdmobDefAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.FaceBookNativeAdForMyStudio;
import com.obsavel.videodownload.statistics.Analytics;
import modules.video.base.utils.AppLauncher;
import modules.video.base.utils.DownloadHistoryHelper;
import video.studio.base.util.ToastHelper;
import vip.billing.common.pref.VipSharePreference;
import modules.video.app.history.RecordUpdater;
import modules.video.app.ui.component.fragment.ItemClickListener;
import modules.video.app.ui.component.fragment.RefreshListener;
import video.studio.app.mvvm.ui.dialog.AppDialog;
import modules.video.app.ui.component.dialog.DeleteDialogNoListener;
import modules.video.app.ui.component.dialog.DeleteDialogYesListener;
import modules.video.app.ui.component.dialog.DeleteItemsNoListener;
import modules.video.app.ui.component.dialog.DeleteRecordsYesListener;
import modules.video.app.ui.component.dialog.EditDialogCancelListener;
import modules.video.app.ui.component.dialog.EditDialogOkListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadRecordFragment extends BaseStoragePermissionFragment {
    /**
     * Set true in onResume and when the fragment is unhidden, false in onStop and when hidden;
     * every event handler except CHOOSE_DEL_OPEN returns without acting while it is false.
     */
    public boolean isFragmentActive; //标识该Fragment是否总处于激活状态，即是否是可见的
    /**
     * Created on first getValue() from the store of the ViewModelStoreProvider wrapping this
     * fragment; the null factory argument means the default factory is used.
     */
    public final Lazy recordViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadRecordViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Null until onViewCreated builds it; the CLICK_ALL, CLICK_DEL and DEL_ALL_SUCCESS handlers
     * assert it is non-null, so those events must only arrive after the view exists.
     */
    public HistoricalRecordAdapter historyAdapter;
    public final Lazy dialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadDialogViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Mutated in place (clear, addAll, add at 0) rather than reassigned, with notifyDataSetChanged
     * called afterwards. Selected positions index into this list, so when the ad placeholder is
     * present the first video sits at index 1.
     */
    public ArrayList<VideoFileData> records = new ArrayList<>();
    /**
     * Maps a view id to the view found for it in the current root view; emptied by clearCache when
     * the view is destroyed.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the cached view when one is stored, otherwise looks it up under getView() and stores
     * the result. Returns null without caching anything when there is no root view yet or any
     * more. Example: the first call for R.id.srlHistory runs findViewById, and later calls return
     * the stored view.
     */
    public View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Drops every cached view so a later view hierarchy never gets views from a destroyed one.
     */
    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Stops the refresh spinner; the not-null check throws if the layout has no srlHistory view.
     */
    @Override
    public void onStorageReady() {
        SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) findCachedView(R.id.srlHistory);
        Intrinsics.checkNotNullExpressionValue(srlHistory, "srlHistory");
        srlHistory.setRefreshing(false);
    }

    /**
     * Runs the inherited prepareDatabase, then asks the view model for data only while attached to
     * an activity, so getData is never handed the context of a detached fragment.
     */
    @Override
    public void retryPrepareDatabase() {
        prepareDatabase();
        if (getActivity() != null) {
            ((DownloadRecordViewModel) recordViewModel.getValue()).getData(getContext());
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view itself.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so this pairing spans one view lifetime.
        EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.fragment_download_record, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((SwipeRefreshLayout) findCachedView(R.id.srlHistory)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedView(R.id.srlHistory)).setOnRefreshListener(new RefreshListener(this));
        // The adapter gets the view model and the records list; ItemClickListener handles both
        // whole-row clicks and clicks on the image, share and more children listed below.
        this.historyAdapter = new HistoricalRecordAdapter((DownloadRecordViewModel) recordViewModel.getValue(), this.records);
        HistoricalRecordAdapter adapter = this.historyAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new ItemClickListener(this));
            adapter.addChildClickViewIds(R.id.rlItemHistoryImage, R.id.tvItemShare, R.id.tvItemMore);
            adapter.setOnItemChildClickListener(new ItemClickListener(this));
        }
        RecyclerView rvHistory = (RecyclerView) findCachedView(R.id.rvHistory);
        Intrinsics.checkNotNullExpressionValue(rvHistory, "rvHistory");
        // A LinearLayoutManager with default arguments lays the history out as a vertical list.
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView rvHistoryView = (RecyclerView) findCachedView(R.id.rvHistory);
        Intrinsics.checkNotNullExpressionValue(rvHistoryView, "rvHistory");
        // Attaches the adapter, then observes the video list with the view lifecycle owner, so the
        // observer is removed when this view is destroyed and a fresh one is registered for each
        // new view.
        rvHistoryView.setAdapter(this.historyAdapter);
        ((DownloadRecordViewModel) this.recordViewModel.getValue()).getVideoList().observe(getViewLifecycleOwner(), new Observer<List<VideoFileData>>() {
            @Override
            public void onChanged(List<VideoFileData> list) {
                // Replaces all rows with the new list, dropping any earlier ad placeholder before
                // the check below may add one back.
                DownloadRecordFragment.this.records.clear();
                DownloadRecordFragment.this.records.addAll(list);
                // The placeholder is added only for non-VIP users when at least one of the three
                // native ads reports loaded. Example: a non-VIP user with only the Facebook ad
                // loaded and 3 videos gets 4 rows, with the ad at 0 and the videos at 1 to 3.
                if (!VipSharePreference.isVip(DownloadRecordFragment.this.requireContext())
                        && (AdmobAdvancedNAdForMyVideo.getInstance().isLoaded() || AdmobDefAdvancedNAdForMyVideo.getInstance().isLoaded()
                        || FaceBookNativeAdForMyStudio.getInstance().isLoaded())) {
                    VideoFileData videoFileData = new VideoFileData();
                    videoFileData.type = "type_ads";
                    DownloadRecordFragment.this.records.add(0, videoFileData);
                }
                // Data has arrived, so the pull-to-refresh spinner is turned off before the
                // adapter redraws.
                SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) DownloadRecordFragment.this
                        .findCachedView(R.id.srlHistory);
                Intrinsics.checkNotNullExpressionValue(srlHistory, "srlHistory");
                srlHistory.setRefreshing(false);
                HistoricalRecordAdapter tempAdapter = DownloadRecordFragment.this.historyAdapter;
                if (tempAdapter != null) {
                    tempAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away so no event handler runs against a destroyed view;
        // the cache is cleared after super so stale views are not reused.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        clearCache();
    }

    // EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        // Runs on the main thread and switches on the event tag; tags not listed fall to default
        // and are ignored.
        Intrinsics.checkNotNullParameter(myEvent, "event");
        int _tag = myEvent.getTag();
        HashSet<Integer> selectedSet;
        switch (_tag) {
            // Refresh requests are ignored while the fragment is hidden or stopped.
            case MyEvent.HISTORY_REFRESH:
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                }
                return;
            // Not gated on isFragmentActive, so edit mode follows the event even while this
            // fragment is hidden.
            case MyEvent.CHOOSE_DEL_OPEN:
                HistoricalRecordAdapter editAdapter = this.historyAdapter;
                if (editAdapter != null) {
                    Bundle bundle = myEvent.getBundle();
                    // CHOOSE_DEL_OPEN must carry a bundle. A missing "isShow" key reads as false.
                    Intrinsics.checkNotNull(bundle);
                    editAdapter.setEditMode(bundle.getBoolean("isShow"));
                    editAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Toggles between selecting every video and clearing the selection.
            case MyEvent.CLICK_ALL: // 全选
                if (this.isFragmentActive) {
                    // Counts the selectable rows: the list size, minus one if any ad placeholder
                    // is present. Example: 4 rows including the ad give 3.
                    int _size = this.records.size();
                    Iterator<VideoFileData> it = this.records.iterator();
                    boolean _flag = false;
                    while (it.hasNext()) {
                        if (Intrinsics.areEqual(it.next().type, "type_ads")) {
                            _flag = true;
                        }
                    }
                    if (_flag) {
                        //存在广告 size - 1
                        _size--;
                    }
                    HistoricalRecordAdapter selectAdapter = this.historyAdapter;
                    // Requires an adapter with a non-null selection set; otherwise the check below
                    // throws.
                    Integer selectedCount = (selectAdapter == null || (selectedSet = selectAdapter.getSelectedPositions()) == null) ? null : Integer.valueOf(selectedSet.size());
                    Intrinsics.checkNotNull(selectedCount);
                    // With 3 selectable rows and 3 already selected, the selection is cleared;
                    // with fewer selected, every non-ad index is added.
                    if (selectedCount.intValue() >= _size) {
                        //已全部选中则清空选择
                        HistoricalRecordAdapter clearTarget = this.historyAdapter;
                        if (clearTarget != null) {
                            HashSet<Integer> listOfSelect = clearTarget.getSelectedPositions();
                            if (listOfSelect != null) {
                                listOfSelect.clear();
                            }
                        }
                    } else {
                        // Adds each non-ad index, skipping the ad at 0; the set ignores
                        // duplicates, so already selected rows stay selected.
                        int size = this.records.size();
                        for (int i = 0; i < size; i++) {
                            if (!Intrinsics.areEqual(this.records.get(i).type, "type_ads")) {
                                HistoricalRecordAdapter addTarget = this.historyAdapter;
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
                    HistoricalRecordAdapter countAdapter = this.historyAdapter;
                    Intrinsics.checkNotNull(countAdapter);
                    // Reports the resulting selection size under "num" in a CHOOSE_NUM event. That
                    // can be 0 after a clear.
                    selectAllBundle.putInt("num", countAdapter.getSelectedPositions().size());
                    // Posts the new count so whichever subscriber shows it can update, then
                    // redraws the rows to show the new checkmarks.
                    MyEvent selectAllEvent = new MyEvent(MyEvent.CHOOSE_NUM, selectAllBundle);
                    EventBus.getDefault().post(selectAllEvent);
                    RecyclerView.Adapter selectAllRvAdapter = this.historyAdapter;
                    if (selectAllRvAdapter != null) {
                        selectAllRvAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            // Collects the records at the selected positions and asks for confirmation; nothing
            // happens when the selection is empty.
            case MyEvent.CLICK_DEL: // 删除下载历史记录
                if (this.isFragmentActive) {
                    HistoricalRecordAdapter deleteAdapter = this.historyAdapter;
                    Intrinsics.checkNotNull(deleteAdapter);
                    if (deleteAdapter.getSelectedPositions().size() > 0) {
                        final ArrayList selectedRecords = new ArrayList();
                        HistoricalRecordAdapter positionAdapter = this.historyAdapter;
                        Intrinsics.checkNotNull(positionAdapter);
                        // Positions come in HashSet order, not list order, and each must still be
                        // a valid index into records or get throws.
                        for (Integer pos : positionAdapter.getSelectedPositions()) {
                            ArrayList<VideoFileData> allRecords = this.records;
                            Intrinsics.checkNotNullExpressionValue(pos, "pos");
                            selectedRecords.add(allRecords.get(pos.intValue()));
                        }
                        deleteItem(selectedRecords);
                        return;
                    }
                    return;
                }
                return;
            // After a delete-all succeeds, empties the selection, posts CHOOSE_NUM with a count of
            // 0 and redraws the list.
            case MyEvent.DEL_ALL_SUCCESS:
                if (this.isFragmentActive) {
                    HistoricalRecordAdapter cancelAdapter = this.historyAdapter;
                    Intrinsics.checkNotNull(cancelAdapter);
                    cancelAdapter.getSelectedPositions().clear();
                    Bundle cancelBundle = new Bundle();
                    HistoricalRecordAdapter cancelCountAdapter = this.historyAdapter;
                    Intrinsics.checkNotNull(cancelCountAdapter);
                    cancelBundle.putInt("num", cancelCountAdapter.getSelectedPositions().size());
                    MyEvent cancelEvent = new MyEvent(MyEvent.CHOOSE_NUM, cancelBundle);
                    EventBus.getDefault().post(cancelEvent);
                    RecyclerView.Adapter cancelRvAdapter = this.historyAdapter;
                    if (cancelRvAdapter != null) {
                        cancelRvAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            // VIP_SUCCESS, SAFE_ADD_SUCCESS and SAFE_UNLOCK_SUCCESS all just request a list
            // refresh while the fragment is active.
            case MyEvent.VIP_SUCCESS:
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                    return;
                }
                return;
            case MyEvent.SAFE_ADD_SUCCESS: {
                if (this.isFragmentActive) {
                    RecordUpdater.update(this);
                }
                return;
            }
            case MyEvent.SAFE_UNLOCK_SUCCESS:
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks visibility from the hidden flag so event handlers act only while the fragment is
        // shown.
        this.isFragmentActive = !hidden;
        if (this.isFragmentActive) {
            // On becoming visible the old rows are dropped before the update; the adapter is not
            // notified here, so the refill comes from the list observer.
            this.records.clear();
            RecordUpdater.update(this);
        }
    }

    @SuppressLint({"NoDelegateOnResumeDetector"})
    public void onResume() {
        super.onResume();
        // Runs on every resume, before isFragmentActive is set, so the database is prepared and
        // data requested each time the fragment comes back.
        retryPrepareDatabase();
        this.isFragmentActive = true;
    }

    public void onStop() {
        super.onStop();
        // Once stopped, refresh, selection and delete events are ignored until the next onResume
        // or unhide.
        this.isFragmentActive = false;
    }

    /**
     * Shows a confirmation dialog for deleting several records; no dialog is shown when the
     * fragment has no context. The No and Yes listeners get the dialog, and the Yes listener also
     * gets the list.
     */
    private final void deleteItem(List<? extends VideoFileData> list) {
        Context context = getContext();
        Intrinsics.checkNotNullParameter(list, "dataEntityList");
        if (context != null) {
            // dialog_choose is the same confirm layout used for single-item delete in
            // showItemPopupMenu.
            AppDialog appDialog = new AppDialog(context, R.layout.dialog_choose);
            ((TextView) appDialog.findViewById(R.id.tvTitle)).setText(R.string.str_del_choose);
            ((TextView) appDialog.findViewById(R.id.tvNo)).setOnClickListener(new DeleteItemsNoListener(context, appDialog));
            ((TextView) appDialog.findViewById(R.id.tvYes)).setOnClickListener(new DeleteRecordsYesListener(context, appDialog, list));
            appDialog.show();
        }
    }

    /**
     * The menu items are added by title only, with no item ids, so the click handler tells them
     * apart by comparing the clicked title with the same string resources.
     */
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
                // Every branch returns false, and a title that matches none of the three strings
                // does nothing.
                Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                CharSequence title = menuItem.getTitle();
                if (Intrinsics.areEqual(title, DownloadRecordFragment.this.getResources().getString(R.string.str_del))) {
                    // Builds a confirmation dialog for this one item; the Yes listener gets the
                    // item, the dialog view model, the context and the dialog.
                    Context context = DownloadRecordFragment.this.getContext();
                    String string = DownloadRecordFragment.this.getResources().getString(R.string.str_del_choose);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_del_choose)");
                    if (context != null) {
                        AppDialog appDialog = new AppDialog(context, R.layout.dialog_choose);
                        TextView tvTitle = (TextView) appDialog.findViewById(R.id.tvTitle);
                        Intrinsics.checkNotNullExpressionValue(tvTitle, "dialog.tvTitle");
                        tvTitle.setText(string);
                        ((TextView) appDialog.findViewById(R.id.tvNo)).setOnClickListener(new DeleteDialogNoListener(context, appDialog));
                        ((TextView) appDialog.findViewById(R.id.tvYes))
                                .setOnClickListener(new DeleteDialogYesListener(videoFileData, dialogViewModel, context, appDialog));
                        appDialog.show();
                    }
                    // The analytics event is logged even when there was no context and so no
                    // dialog was shown.
                    Analytics.getInstance(DownloadRecordFragment.this.getActivity()).onEvent("HISTORY_CLICK_DELETE", "历史记录点击删除");
                    return false;
                } else if (Intrinsics.areEqual(title, DownloadRecordFragment.this.getResources().getString(R.string.str_rename))) {
                    // The rename dialog is prefilled with the first part returned by
                    // FileNameUtils.splitName and selects all of it on focus; the Ok listener
                    // receives the same parts array.
                    Context context = DownloadRecordFragment.this.getContext();
                    if (context != null) {
                        AppDialog appDialog = new AppDialog(context, R.layout.dialog_edit);
                        String[] nameParts = FileNameUtils.splitName(videoFileData.name);
                        ((EditText) appDialog.findViewById(R.id.etContent)).setText(nameParts[0]);
                        ((EditText) appDialog.findViewById(R.id.etContent)).setSelectAllOnFocus(true);
                        ((TextView) appDialog.findViewById(R.id.tvCancel)).setOnClickListener(new EditDialogCancelListener(context, appDialog));
                        ((TextView) appDialog.findViewById(R.id.tvOk))
                                .setOnClickListener(new EditDialogOkListener(appDialog, videoFileData, nameParts, dialogViewModel, context));
                        appDialog.show();
                    }
                    Analytics.getInstance(DownloadRecordFragment.this.getActivity()).onEvent("HISTORY_CLICK_RENAME", "历史记录点击重命名");
                    return false;
                } else if (Intrinsics.areEqual(title, DownloadRecordFragment.this.getResources().getString(R.string.str_extract_audio))) {
                    // requireContext throws if the fragment is detached, before the try block is
                    // reached.
                    Context requireContext = DownloadRecordFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    try {
                        // Asks the package manager for the launch intent of the companion package
                        // and starts it with the MAIN action set.
                        Intent launchIntent = requireContext.getPackageManager()
                                .getLaunchIntentForPackage("com.obsavel.videocompress");
                        if (launchIntent != null) {
                            launchIntent.setAction("android.intent.action.MAIN");
                        }
                        requireContext.startActivity(launchIntent);
                    } catch (Exception e) {
                        // If starting the activity throws, AppLauncher.launch is tried with the
                        // same package name; this path requires getContext to be non-null.
                        AppLauncher appLauncher = AppLauncher.INSTANCE;
                        Context context = DownloadRecordFragment.this.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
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
     * Download callbacks that post HISTORY_REFRESH events and show toasts. Log lines are written only
     * when DebugConfig.isDebug is set.
     */
    public final class DownloadTaskListener extends DownloadListener3 {
        /**
         * Reset to true by started, so a listener reused for another task posts a fresh refresh on
         * that task's first progress update.
         */
        public boolean isFirstProgress = true;

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            // Only logs, and only when debug logging is on.
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(cause, "cause");
            if (DebugConfig.isDebug) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), "dListener==>retry" + " | " + Thread.currentThread());
            }
        }

        @Override
        public void started(DownloadTask task) {
            Intrinsics.checkNotNullParameter(task, "task");
            this.isFirstProgress = true;
            String message = "dListener==>start" + task.getFile();
            if (DebugConfig.isDebug && message != null) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), message + " | " + Thread.currentThread());
            }
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            Intrinsics.checkNotNullParameter(task, "task");
            // Posts one HISTORY_REFRESH event on the first progress update instead of one per update.
            if (this.isFirstProgress) {
                this.isFirstProgress = false;
                MyEvent myEvent = new MyEvent(MyEvent.HISTORY_REFRESH, null);
                EventBus.getDefault().post(myEvent);
            }
            // Log format: total length, then "://", then the current offset, then the file.
            String message = "dListener==>" + totalLength + "://" + currentOffset + "file->" + task.getFile();
            if (DebugConfig.isDebug && message != null) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), message + " | " + Thread.currentThread());
            }
        }

        @Override
        public void canceled(DownloadTask task) {
            Intrinsics.checkNotNullParameter(task, "task");
            // Shows the cancel toast, then posts HISTORY_REFRESH.
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_cancel, Toast.LENGTH_SHORT);
            MyEvent myEvent = new MyEvent(MyEvent.HISTORY_REFRESH, null);
            EventBus.getDefault().post(myEvent);
        }

        @Override
        public void completed(DownloadTask task) {
            Intrinsics.checkNotNullParameter(task, "task");
            // Success here means only that the task has a file with a non-null name; whether the
            // file exists or has data is not checked.
            File file = task.getFile();
            if ((file != null ? file.getName() : null) != null) {
                Bundle bundle = new Bundle();
                File taskFile = task.getFile();
                bundle.putString("key_download_success_task_file_path", taskFile != null ? taskFile.getPath() : null);
                // The bundle carries two values: the file path and the task's URL, under the
                // url key.
                bundle.putString("key_download_success_task_url", task.getUrl());
                MyEvent myEvent = new MyEvent(MyEvent.DOWNLOAD_SUCCESS, bundle);
                EventBus.getDefault().post(myEvent);
                // The same URL is recorded in DownloadHistoryHelper after the DOWNLOAD_SUCCESS event.
                DownloadHistoryHelper.INSTANCE.addHistory(task.getUrl());
                return;
            }
            // Posts HISTORY_REFRESH and shows the fail toast.
            MyEvent failEvent = new MyEvent(MyEvent.HISTORY_REFRESH, null);
            EventBus.getDefault().post(failEvent);
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_fail, Toast.LENGTH_SHORT);
        }

        @Override
        public void error(DownloadTask task, Exception e) {
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(e, "e");
            // Shows the fail toast, then posts HISTORY_REFRESH, the reverse order of the no-file case.
            ToastHelper.INSTANCE.show(DownloadRecordFragment.this, R.string.str_download_fail, Toast.LENGTH_SHORT);
            MyEvent myEvent = new MyEvent(MyEvent.HISTORY_REFRESH, null);
            EventBus.getDefault().post(myEvent);
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            // Connection details are not used; only the task is checked for null.
            Intrinsics.checkNotNullParameter(task, "task");
        }

        @Override
        public void warn(DownloadTask task) {
            // Only logs, and only when debug logging is on.
            Intrinsics.checkNotNullParameter(task, "task");
            if (DebugConfig.isDebug) {
                Log.i(DownloadRecordFragment.class.getSimpleName(), "dListener==>warn" + " | " + Thread.currentThread());
            }
        }
    }
}
