/*
 * Acts as one callback object for several listener interfaces, carrying two captured values that
 * each method casts to the types its target needs and forwards with the callback's own arguments.
 * The selector matters only in execute and onItemClick; the other callbacks ignore it, so an
 * instance works only for the interface its captured values were chosen for. Values of the wrong
 * types, or in the wrong order, fail with ClassCastException when the callback fires.
 */
package com.sysalor.ad.admob;

import android.view.View;

import c8.g_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sysalor.ad.adbase.AdResult;
import com.sysalor.ad.adbase.interfaces.AdListener;
import com.sysalor.aichat.mvvm.model.bean.home.StoreToolsBean;
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity;
import com.sysalor.aichat.mvvm.ui.adapter.ChatTipsAdapter;
import com.sysalor.aichat.mvvm.ui.adapter.home.StoreToolsAdapter;
import com.sysalor.aichat.mvvm.ui.adapter.home.StoreToolsSortAdapter;
import com.sysalor.aichat.mvvm.ui.adapter.setting.SettingRecommendAppAdapter;
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeExpertListFragment;
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeHistoryFragment;
import com.sysalor.aichat.mvvm.ui.fragment.setting.SettingFragment;
import com.sysalor.aichatnew.mvvm.model.bean.txt2img.RatioBean;
import com.sysalor.aichatnew.mvvm.ui.adapter.txt2img.RatioAdapter;
import com.sysalor.aichatnew.mvvm.ui.adapter.txt2img.Txt2imgChatAdapter;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Map;

import t8.p_2;

/**
 * Shared two-argument callback object; {@code selector} picks which handler runs.
 */
public final class AdmobListenerDispatcher implements
        OnUserEarnedRewardListener,
        OnPaidEventListener,
        OnItemClickListener,
        OnItemChildClickListener,
        g_2,
        TabLayoutMediator.TabConfigurationStrategy,
        SynchronizationGuard.CriticalSection {

    /**
     * Chooses the branch in execute and onItemClick; unmatched values take the default.
     */
    public final int selector;
    /**
     * The two captured values; their expected types depend on which callback and branch will run,
     * as the casts in each method show.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Arguments come as primary, secondary, selector, so the selector is last although it is the
     * first field.
     */
    public AdmobListenerDispatcher(Object primary, Object secondary, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Primary must be the list and secondary the fragment that the load error is reported to.
     */
    @Override
    public void accept(Object e) {
        HomeExpertListFragment.onLoadExpertsError((java.util.List) primary, (HomeExpertListFragment) secondary, (Throwable) e);
    }

    /**
     * Selector 9 passes a TransportContext as secondary to Uploader.d; any other selector passes a
     * Map to Uploader.c, and that call's result becomes the critical section's value.
     */
    @Override
    public Object execute() {
        switch (selector) {
            case 9:
                return Uploader.d((Uploader) primary, (TransportContext) secondary);
            default:
                return Uploader.c((Uploader) primary, (Map) secondary);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        HomeHistoryFragment.configureTab(
                (HomeHistoryFragment) primary,
                (java.util.List) secondary,
                tab,
                i
        );
    }

    /**
     * Selector 2 expects the activity first and the tips adapter second, while 6 expects the
     * adapter first and the fragment second; the default expects the ratio adapter and the chat
     * adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?,?> baseQuickAdapter, View v, int position) {
        switch (selector) {
            case 2:
                ChatActivity.onTipClick((ChatActivity) primary,
                        (ChatTipsAdapter) secondary,
                        baseQuickAdapter, v, position
                );
                return;
            case 6:
                SettingFragment.onRecommendAppClick((SettingRecommendAppAdapter) primary,
                        (SettingFragment) secondary,
                        baseQuickAdapter, v, position
                );
                return;
            default: {
                RatioAdapter ratioAdapter = (RatioAdapter) primary;
                Txt2imgChatAdapter chatAdapter = (Txt2imgChatAdapter) secondary;
                // The ratio is read at the clicked position from the captured adapter, not from
                // the adapter passed to this callback, then handed to the chat adapter's ratio
                // listener.
                RatioBean ratioBean = (RatioBean) ratioAdapter.getItem(position);
                chatAdapter.ratioListener.onRatioSelected(ratioBean);
                return;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?,?> baseQuickAdapter, View v, int position) {
        StoreToolsAdapter adapter = (StoreToolsAdapter) primary;
        StoreToolsSortAdapter sortAdapter = (StoreToolsSortAdapter) secondary;
        // The clicked item is likewise read from the captured adapter rather than the one passed
        // in.
        StoreToolsBean storeToolsBean = (StoreToolsBean) adapter.getItem(position);
        p_2 function2 = sortAdapter.itemChildClickListener;
        // With no listener set on the sort adapter, the child click is ignored.
        if (function2 != null) {
            function2.invoke(storeToolsBean, v);
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Primary is the rewarded ad and secondary its load result, forwarded with the paid value.
        AdMobLoader.reportRewardedVideoValue((RewardedAd) primary, (AdResult.SuccessAdResult) secondary, adValue);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Primary is the listener and secondary the loader that receive the reward.
        AdMobLoader.onRewardedInterstitialReward((AdListener) primary, (AdMobLoader) secondary, rewardItem);
    }
}
