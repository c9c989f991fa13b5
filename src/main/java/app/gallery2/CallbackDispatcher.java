/*
 * Routes callbacks from several libraries and screens to static handlers on the object given as
 * target. Methods with more than one route pick the handler by kind and cast target to the class
 * that handler expects, so a kind paired with a target of another class throws ClassCastException
 * on the first call; the remaining methods ignore kind. subscribe builds the gallery folder list
 * for a GalleryImageLoader target through the app.rx emitter. The style-list branch of onItemClick
 * stops the number of selected music styles from dropping below one or rising above three through
 * a tap.
 */
package app.gallery2;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.mvvm.ui.activity.diy.DiyExamplesActivity;
import com.sysalor.aichat.mvvm.ui.activity.voice.ChatVoiceActivity;
import com.sysalor.aichat.mvvm.ui.dialog.diy.DiyIconSelectDialog;
import com.sysalor.aichat.mvvm.ui.fragment.gallery.GalleryImageFragment;
import com.sysalor.aichat.mvvm.ui.fragment.setting.SettingFragment;
import com.sysalor.aichat.mvvm.ui.fragment.vip.VipSubInfoPlan03Fragment;
import com.sysalor.aichatnew.mvvm.model.bean.music.MusicConfigBean;
import com.sysalor.aichatnew.mvvm.ui.activity.chat.txt2img.Txt2imgChatActivity;
import com.sysalor.aichatnew.mvvm.ui.activity.diy.DiyFragment;
import com.sysalor.aichatnew.mvvm.ui.activity.setting.SettingLanguageActivity;
import com.sysalor.aichatnew.mvvm.ui.adapter.music.ChatMusicAdapter;
import com.sysalor.aichatnew.mvvm.ui.adapter.music.ChatMusicStyleAdapter;
import com.sysalor.aichatnew.mvvm.ui.dialog.MusicSettingDialog;
import com.sysalor.aichatnew.mvvm.ui.fragment.aistore.ExpertsFragment;
import com.sysalor.aichatnew.mvvm.ui.fragment.aistore.RecommendFragment;
import com.sysalor.aichatnew.mvvm.ui.fragment.gallery.GallerySearchFragment;
import com.sysalor.aichatnew.util.ToastUtil;
import com.sysalor.common.bean.gallery.GalleryFolder;
import com.sysalor.common.util.FileUtil;
import com.sysalor.common.util.ListUtil;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.Xmm.tRESBDgeeuJdS;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import androidx.activity.result.ActivityResultCallback;
import app.MainApplication;
import app.media.query.MediaQuery;
import app.rx.Emitter;
import app.rx.OnSubscribe;
import app.rx.ValueConsumer;

public final class CallbackDispatcher implements OnSubscribe, ValueConsumer, ActivityResultCallback, OnItemChildLongClickListener, OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Continuation, EventListener.Factory {
    /**
     * Object every handler is invoked on; its required class depends on the method called and, for
     * the switching methods, on kind.
     */
    public final Object target;
    /**
     * Selects the route in onActivityResult, accept and onItemClick; unmatched values fall through
     * to each method's default branch.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kinds 2, 3 and 5 have their own handlers, with kind 2 expecting an Intent; any other
        // kind goes to the DiyIconSelectDialog in the aichatnew package, with the result cast to
        // Uri.
        switch (kind) {
            case 2:
                ChatVoiceActivity.handleActivityResult((ChatVoiceActivity) target, (Intent) result);
                return;
            case 3:
                DiyIconSelectDialog.handleImageResult((DiyIconSelectDialog) target, (Uri) result);
                return;
            case 5:
                SettingFragment.handleImageResult((SettingFragment) target, (Uri) result);
                return;
            default:
                com.sysalor.aichatnew.mvvm.ui.dialog.DiyIconSelectDialog.handleImageResult((com.sysalor.aichatnew.mvvm.ui.dialog.DiyIconSelectDialog) target, (Uri) result);
                return;
        }
    }

    @Override // app.rx.ValueConsumer
    public final void accept(Object value) {
        // Kind 1 delivers a loaded list to DiyExamplesActivity; any other kind treats the value as
        // a String for GallerySearchFragment.
        switch (kind) {
            case 1:
                DiyExamplesActivity.onExamplesLoaded((DiyExamplesActivity) target, (List) value);
                return;
            default:
                GallerySearchFragment.onTextResult((GallerySearchFragment) target, (String) value);
                return;
        }
    }

    /**
     * Follows the same steps as GalleryImageLoader.loadFolders: read every matching image newest
     * first, group rows by relative path, count each bucket once, sort by count and prepend a
     * summary folder. The target must be a GalleryImageLoader whatever kind is.
     */
    @Override // app.rx.OnSubscribe
    public final void subscribe(Emitter emitter) {
        GalleryImageLoader loader = (GalleryImageLoader) target;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        // Folders keyed by relative path in first-seen order, so each folder keeps the uri of its
        // newest image.
        LinkedHashMap foldersByPath = new LinkedHashMap();
        // Maps each bucket id to the path it was counted under, so a bucket is added to a folder's
        // count at most once.
        HashMap pathsByBucketId = new HashMap();
        ArrayList folders = new ArrayList();
        ArrayList columns = CollectionsKt.arrayListOf(new String[]{GalleryImageLoader.bucketNameColumn, "bucket_id", "_id", "_data", "_size"});
        if (Build.VERSION.SDK_INT >= 29) {
            columns.add("relative_path");
        }
        String[] mimeTypes = GalleryImageLoader.imageMimeTypes;
        MediaQuery query = MediaQuery.INSTANCE;
        String mimeSelection = MediaQuery.buildMimeTypeSelection(mimeTypes);
        String selection;
        // With media mounted, rows under Android/Data/ and zero-size rows are excluded through the
        // selector's ignored-folders clause; otherwise only the mime filter applies.
        if (FileUtil.isMediaMounted()) {
            StringBuilder builder = android.support.v4.media.d_2.v(' ');
            List ignoredFolders = CollectionsKt.listOf("Android/Data/");
            selection = builder.append(MediaQuery.selector.buildIgnoredFoldersSelection(ignoredFolders)).append(" and (").append(mimeSelection).append(") and _size >0 ").toString();
        } else {
            selection = "(" + mimeSelection + ")";
        }
        // Reads all matching rows with no limit, newest _id first, with mimeTypes bound as the
        // selection arguments.
        Cursor cursor = MainApplication.holder.isReady().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (String[]) columns.toArray(new String[0]), selection, mimeTypes, "_id DESC ");
        if (cursor != null) {
            try {
            while (true) {
                boolean moveToNext = cursor.moveToNext();
                String name = "";
                if (!moveToNext) {
                    break;
                }
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(GalleryImageLoader.bucketNameColumn));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(MediaStor\u2026EXTERNAL_CONTENT_URI, id)");
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String relativePath;
                // relative_path exists only from API 29; earlier releases group by the file's
                // parent directory instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                } else {
                    relativePath = new File(path).getParent();
                }
                boolean containsKey = foldersByPath.containsKey(relativePath);
                String nullCheckMessage = tRESBDgeeuJdS.MLNc;
                // The first row for a path creates the folder, counts its bucket with one extra
                // query, and takes its name from the bucket name, or the empty string when that is
                // null or empty.
                if (!containsKey) {
                    GalleryFolder folder = new GalleryFolder(null, 1, null);
                    MainApplication app = MainApplication.holder.isReady();
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                    // Throws if bucket_id is null, before any count query runs.
                    Intrinsics.checkNotNullExpressionValue(bucketId, nullCheckMessage);
                    folder.setCount(loader.countImages(app, contentUri, bucketId));
                    if ((bucketName != null && bucketName.length() != 0 ? 0 : 1) == 0) {
                        Intrinsics.checkNotNullExpressionValue(bucketName, "bucketName");
                        name = bucketName;
                    }
                    folder.setName(name);
                    folder.setUri(uri);
                    folder.setBucketId(bucketId);
                    Intrinsics.checkNotNullExpressionValue(relativePath, "relativePath");
                    folder.setParentPath(relativePath);
                    folder.setRelativePath(relativePath);
                    foldersByPath.put(relativePath, folder);
                    pathsByBucketId.put(bucketId, relativePath);
                    folders.add(folder);
                    continue;
                }
                GalleryFolder folder = (GalleryFolder) foldersByPath.get(relativePath);
                // Another bucket under an already known path adds its count once: bucket A with 10
                // images and then bucket B with 3 gives the folder 13, and further rows from B
                // change nothing.
                if (folder != null && !Intrinsics.areEqual(folder.getBucketId(), bucketId) && !pathsByBucketId.containsKey(bucketId)) {
                    Intrinsics.checkNotNullExpressionValue(bucketId, nullCheckMessage);
                    Intrinsics.checkNotNullExpressionValue(relativePath, "relativePath");
                    pathsByBucketId.put(bucketId, relativePath);
                    int count = folder.getCount();
                    MainApplication app = MainApplication.holder.isReady();
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                    folder.setCount(loader.countImages(app, contentUri, bucketId) + count);
                }
            }
            } finally {
                // The cursor is closed even if reading a row throws; the exception then leaves
                // without anything being emitted.
                cursor.close();
            }
            // Sorting before the summary entry is inserted keeps that entry at index 0 and lets
            // index 0 of the sorted list supply the largest folder's uri.
            CollectionsKt.sortWith(folders, FolderCountComparator.INSTANCE);
            int total = 0;
            for (GalleryFolder item : (ArrayList<GalleryFolder>) folders) {
                total += item.getCount();
            }
            // The summary folder has empty paths and the sum of all counts; folders of 13 and 4
            // images give 17.
            GalleryFolder allFolder = new GalleryFolder(null, 1, null);
            String allName = MainApplication.holder.isReady().getString(R.string.p127);
            Intrinsics.checkNotNullExpressionValue(allName, "App.getApp().getString(R.string.p127)");
            allFolder.setName(allName);
            allFolder.setParentPath("");
            allFolder.setRelativePath("");
            allFolder.setCount(total);
            if (!ListUtil.isEmpty(folders)) {
                allFolder.setUri(((GalleryFolder) folders.get(0)).getUri());
            }
            folders.add(0, allFolder);
            emitter.onNext(folders);
            return;
        }
        // A null cursor emits an empty list with no summary folder.
        emitter.onNext(new ArrayList());
    }

    @Override // okhttp3.EventListener$Factory
    public final EventListener create(Call call) {
        EventListener l = Util.b((EventListener) target, call);
        return l;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Object result = WorkInitializer.a((WorkInitializer) target);
        return result;
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String s, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) target, s, bundle);
    }

    /**
     * Ignores kind; the target must be a Txt2imgChatActivity.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Txt2imgChatActivity.handleItemChildClick((Txt2imgChatActivity) target, baseQuickAdapter, view, i);
    }

    /**
     * Returns the fragment handler's result, which tells the adapter whether the long click was
     * consumed.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemChildLongClickListener
    public final boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean onItemChildLongClick = GalleryImageFragment.handleItemChildLongClick((GalleryImageFragment) target, baseQuickAdapter, view, i);
        return onItemChildLongClick;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Kinds 6, 8, 9, 10, 12 and 13 have their own branches; any other kind goes to
        // RecommendFragment.
        switch (kind) {
            case 6:
                VipSubInfoPlan03Fragment.handleItemClick((VipSubInfoPlan03Fragment) target, baseQuickAdapter, view, i);
                return;
            case 8:
                DiyFragment.handleItemClick((DiyFragment) target, baseQuickAdapter, view, i);
                return;
            case 9:
                SettingLanguageActivity.handleItemClick((SettingLanguageActivity) target, baseQuickAdapter, view, i);
                return;
            case 10:
                // Kind 10 handles taps on the music style list directly instead of forwarding them
                // to a screen.
                ChatMusicStyleAdapter styleAdapter = (ChatMusicStyleAdapter) target;
                int flags = ChatMusicAdapter.flags;
                Intrinsics.checkNotNullParameter(styleAdapter, "$styleAdapter");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                List<MusicConfigBean> data = styleAdapter.getData();
                boolean isCollection = data instanceof Collection;
                // Counts the selected styles; an empty list leaves the count at 0, and the
                // negative check throws through Kotlin's index-overflow guard rather than letting
                // the count wrap.
                int selectedCount = 0;
                if (!isCollection || !data.isEmpty()) {
                    Iterator<MusicConfigBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getBSelected() && ++selectedCount < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
                // Deselecting is refused while fewer than two are selected: with 1 selected,
                // tapping it only shows a toast; with 2 selected, tapping one clears it.
                if (selectedCount < 2 && styleAdapter.getData().get(i).getBSelected()) {
                    ToastUtil.show(com.sysalor.aichat.app.fresh.R.string.lp1627);
                } else {
                    // Selecting is refused once three are selected: with 3 chosen, tapping an
                    // unselected style only shows a toast, while tapping a selected one still
                    // clears it.
                    if (selectedCount >= 3 && !styleAdapter.getData().get(i).getBSelected()) {
                        ToastUtil.show(com.sysalor.aichat.app.fresh.R.string.lp1443);
                    } else {
                        // Otherwise the tapped style flips, and only its row is redrawn.
                        styleAdapter.getData().get(i).setBSelected(!styleAdapter.getData().get(i).getBSelected());
                        styleAdapter.notifyItemChanged(i);
                    }
                }
                return;
            case 12:
                MusicSettingDialog.handleItemClick((MusicSettingDialog) target, baseQuickAdapter, view, i);
                return;
            case 13:
                ExpertsFragment.handleItemClick((ExpertsFragment) target, baseQuickAdapter, view, i);
                return;
            default:
                RecommendFragment.handleItemClick((RecommendFragment) target, baseQuickAdapter, view, i);
                return;
        }
    }

    /**
     * Ignores kind; the target must be the GalleryImageFragment from the aichatnew package, not
     * the one used for long clicks.
     */
    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        com.sysalor.aichatnew.mvvm.ui.fragment.gallery.GalleryImageFragment.handleLoadMore((com.sysalor.aichatnew.mvvm.ui.fragment.gallery.GalleryImageFragment) target);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Object result = Utils.b((TaskCompletionSource) target, task);
        return result;
    }
}
