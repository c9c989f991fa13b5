/*
 * One class stands in for several callback interfaces, so a single object type can be handed to
 * ad, activity-result, list-click, error and Firebase version APIs. Each static instance is built
 * with a fixed selector, and the called method reads it to pick which screen or repository
 * receives the call. Only a, accept and onItemClick branch on it; extract and onAdMuted always do
 * the same thing. A selector with no matching case takes that method's default branch.
 */
package com.sysalor.ad.admob;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;

import c8.g_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sysalor.aichat.bean.old.expert.ExpertBean;
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository;
import com.sysalor.aichat.mvvm.ui.activity.ToolsDetailActivity;
import com.sysalor.aichat.mvvm.ui.activity.setting.ChangeLogoActivity;
import com.sysalor.aichat.mvvm.ui.fragment.gallery.GalleryFolderFragment;
import com.sysalor.aichatnew.mvvm.ui.activity.HomeActivity;
import com.sysalor.aichatnew.mvvm.ui.dialog.export.ChatExportDialog;
import com.sysalor.common.util.SPUtil;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.Gson;

import java.util.List;

/**
 * Shared callback object; {@code selector} picks which handler each callback runs.
 */
public final class AdmobCallbacks implements
        MuteThisAdListener,
        a_2,
        OnItemClickListener,
        g_2,
        LibraryVersionComponent.VersionExtractor {

    /**
     * Fixed at construction; the shared instances below use 0 to 12.
     */
    public final int selector;

    /**
     * Shared instances, one per selector; the field name does not change behaviour, only the
     * selector passed in does.
     */
    public static final AdmobCallbacks fallbackHandler = new AdmobCallbacks(0);
    public static final AdmobCallbacks toolsDetailHandler = new AdmobCallbacks(1);
    public static final AdmobCallbacks changeLogoHandler = new AdmobCallbacks(2);
    public static final AdmobCallbacks galleryFolderHandler = new AdmobCallbacks(3);
    public static final AdmobCallbacks expertsSyncHandler = new AdmobCallbacks(4);
    public static final AdmobCallbacks silentErrorHandler = new AdmobCallbacks(5);
    public static final AdmobCallbacks silentErrorHandlerAlt = new AdmobCallbacks(6);
    public static final AdmobCallbacks homeResultHandler = new AdmobCallbacks(7);
    public static final AdmobCallbacks exportResultHandler = new AdmobCallbacks(8);
    public static final AdmobCallbacks newGalleryFolderHandler = new AdmobCallbacks(9);
    public static final AdmobCallbacks newChangeLogoHandler = new AdmobCallbacks(10);
    public static final AdmobCallbacks versionExtractorHandler = new AdmobCallbacks(11);
    public static final AdmobCallbacks adMutedHandler = new AdmobCallbacks(12);

    public AdmobCallbacks(int selector) {
        this.selector = selector;
    }

    /**
     * Selector 1 expects an Intent, 7 an ActivityResult, and every other selector an Intent for
     * the export dialog; a result of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public void a(Object result) {
        switch (selector) {
            case 1:
                ToolsDetailActivity.handleActivityResult((Intent) result);
                return;
            case 7:
                HomeActivity.handleActivityResult((ActivityResult) result);
                return;
            default:
                ChatExportDialog.handleActivityResult((Intent) result);
                return;
        }
    }

    /**
     * Selector 3 sends the Throwable to the older gallery fragment, 4 converts the value as a list
     * into experts, 5 and 6 drop it, and any other selector sends it to the newer gallery
     * fragment.
     */
    @Override
    public void accept(Object o) {
        switch (selector) {
            case 3:
                GalleryFolderFragment.onLoadError((Throwable) o);
                return;
            case 4: {
                List list = (List) o;
                ExpertsRepository repository = ExpertsRepository.Companion.getInstance();
                List<ExpertBean> experts = repository.toExpertBeans(list);
                // An empty conversion leaves the saved machine_experts JSON as it was instead of
                // overwriting it with an empty list.
                if (!experts.isEmpty()) {
                    SPUtil.setSP("machine_experts", new Gson().toJson(experts));
                }
                return;
            }
            case 5: {
                // Errors are ignored.
                return;
            }
            case 6: {
                // Errors are ignored.
                return;
            }
            default:
                com.sysalor.aichatnew.mvvm.ui.fragment.gallery.GalleryFolderFragment.onLoadError((Throwable) o);
                return;
        }
    }

    /**
     * Ignores the selector; the argument must be a Context.
     */
    @Override
    public String extract(Object e) {
        return FirebaseCommonRegistrar.c((Context) e);
    }

    @Override
    public void onAdMuted() {
        AdMobLoader.onAdMuted();
    }

    /**
     * Selector 2 goes to the older change-logo screen; every other selector goes to the newer one.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        switch (selector) {
            case 2:
                ChangeLogoActivity.onLogoItemClick(adapter, view, position);
                return;
            default:
                com.sysalor.aichatnew.mvvm.ui.activity.setting.ChangeLogoActivity.onLogoItemClick(adapter, view, position);
                return;
        }
    }
}
