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

/**
 * One adapter for many callback interfaces. Each instance forwards to its target, and kind picks
 * the handler where one interface serves several screens. The kind must match the target's type,
 * or the cast throws ClassCastException.
 */
public final class CallbackDispatcher implements OnSubscribe, ValueConsumer, ActivityResultCallback, OnItemChildLongClickListener, OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Continuation, EventListener.Factory {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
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
            // Any kind not listed above lands here, so a new kind must get its own case before it
            // is used.
            default:
                com.sysalor.aichatnew.mvvm.ui.dialog.DiyIconSelectDialog.handleImageResult((com.sysalor.aichatnew.mvvm.ui.dialog.DiyIconSelectDialog) target, (Uri) result);
                return;
        }
    }

    @Override // app.rx.ValueConsumer
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                DiyExamplesActivity.onExamplesLoaded((DiyExamplesActivity) target, (List) value);
                return;
            // Every kind except 1 is treated as a text result for the search fragment.
            default:
                GallerySearchFragment.onTextResult((GallerySearchFragment) target, (String) value);
                return;
        }
    }

    @Override // app.rx.OnSubscribe
    public final void subscribe(Emitter emitter) {
        // The folder-list builder now stands in GalleryImageLoader.loadFolders.
        GalleryImageLoader.loadFolders((GalleryImageLoader) target, emitter);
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

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Txt2imgChatActivity.handleItemChildClick((Txt2imgChatActivity) target, baseQuickAdapter, view, i);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildLongClickListener
    public final boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean onItemChildLongClick = GalleryImageFragment.handleItemChildLongClick((GalleryImageFragment) target, baseQuickAdapter, view, i);
        return onItemChildLongClick;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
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
                // Music style toggle. At least one style and at most three stay selected.
                ChatMusicStyleAdapter styleAdapter = (ChatMusicStyleAdapter) target;
                int flags = ChatMusicAdapter.flags;
                Intrinsics.checkNotNullParameter(styleAdapter, "$styleAdapter");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                List<MusicConfigBean> data = styleAdapter.getData();
                // Counts the selected styles. The overflow check only fires past
                // Integer.MAX_VALUE.
                boolean isCollection = data instanceof Collection;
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
                // Blocks clearing the last selected style: with one selected, tapping it only
                // shows a message.
                if (selectedCount < 2 && styleAdapter.getData().get(i).getBSelected()) {
                    ToastUtil.show(com.sysalor.aichat.app.fresh.R.string.lp1627);
                } else {
                    // Blocks a fourth selection: with three selected, tapping an unselected style
                    // only shows a message.
                    if (selectedCount >= 3 && !styleAdapter.getData().get(i).getBSelected()) {
                        ToastUtil.show(com.sysalor.aichat.app.fresh.R.string.lp1443);
                    } else {
                        styleAdapter.getData().get(i).setBSelected(!styleAdapter.getData().get(i).getBSelected());
                        // Only the tapped row is redrawn.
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
