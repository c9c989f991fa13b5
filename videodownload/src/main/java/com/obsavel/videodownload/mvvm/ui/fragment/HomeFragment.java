/*
 * Builds a home screen from a view pager with two child pages, a following list and a story tray,
 * tied to a two-tab strip, plus search and save buttons. onActivityCreated calls observer,
 * initView and listener in that order, and each reaches its views through findCachedViewById,
 * which memoizes findViewById results per id until onDestroyView empties the map.
 * FollowingViewModel comes from the activity's store, and its following LiveData is observed for
 * the life of this fragment's view.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter;
import com.obsavel.ijkplayer_ui.view.CustomViewPager;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;

import app.video.core.ui.home.listener.FollowingObserver;
import app.video.core.ui.home.listener.HomeSaveClickListener;
import app.video.core.ui.home.listener.HomeSearchClickListener;
import app.video.core.ui.home.listener.HomeTabSelectedListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends BaseFragment {

    public MainPagerAdapter pagerAdapter;
    /**
     * Belongs to the fragment instance and so survives view recreation; without the isEmpty guard
     * in initView a rebuilt view would append two more pages to it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Both tabs are rebuilt on each initView and added following first, tray second, matching the
     * page order in fragments, so tab 0 is page 0.
     */
    public TabLayout.Tab followingTab;
    public TabLayout.Tab trayTab;
    /**
     * Keys are int view ids autoboxed to Integer; the map is created on first lookup and cleared,
     * not dropped, in clearFindViewByIdCache.
     */
    public HashMap viewCache;
    // The view model is shared with the hosting activity.
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    public HomeFragment() {
    }

    private final FollowingViewModel getViewModel() {
        return (FollowingViewModel) this.viewModel.getValue();
    }

    /**
     * Returns null when the fragment has no view, before onCreateView returns or after the view is
     * destroyed, and callers cast and use the result without a check. A lookup that findViewById
     * also misses is stored as null, so it is tried again next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // observer subscribes with getViewLifecycleOwner, valid here because the view already
        // exists; initView then builds pager and tabs, and listener wires the buttons.
        observer();
        initView();
        listener();
    }

    private final void initView() {
        ((CustomViewPager) findCachedViewById(R.id.viewPagerMainActivity)).setCanScroll(true);
        if (this.fragments.isEmpty()) {
            this.fragments.add(new FollowingFragment());
            this.fragments.add(new HomeStoryFragment());
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager keeps the pages nested in this fragment; a new adapter is
        // made on every initView over the same list.
        this.pagerAdapter = new MainPagerAdapter(childFragmentManager, this.fragments);
        CustomViewPager customViewPager2 = (CustomViewPager) findCachedViewById(R.id.viewPagerMainActivity);
        customViewPager2.setAdapter(pagerAdapter);
        CustomViewPager customViewPager3 = (CustomViewPager) findCachedViewById(R.id.viewPagerMainActivity);
        // With two pages, a limit of 2 keeps the other page alive offscreen, so switching does not
        // rebuild it.
        customViewPager3.setOffscreenPageLimit(2);
        this.followingTab = ((TabLayout) findCachedViewById(R.id.tabLayoutMainActivity)).newTab();
        this.followingTab.setText(R.string.str_following);
        this.trayTab = ((TabLayout) findCachedViewById(R.id.tabLayoutMainActivity)).newTab();
        this.trayTab.setText(R.string.str_tray);
        ((TabLayout) findCachedViewById(R.id.tabLayoutMainActivity)).addTab(this.followingTab);
        ((TabLayout) findCachedViewById(R.id.tabLayoutMainActivity)).addTab(this.trayTab);
        CustomViewPager customViewPager4 = (CustomViewPager) findCachedViewById(R.id.viewPagerMainActivity);
        TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tabLayoutMainActivity);
        // This library listener moves the tab selection when the user swipes between pages.
        customViewPager4.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ((TabLayout) findCachedViewById(R.id.tabLayoutMainActivity)).addOnTabSelectedListener(new HomeTabSelectedListener(this, (CustomViewPager) findCachedViewById(R.id.viewPagerMainActivity)));
    }

    private final void listener() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.ivHomeSearch);
        imageView.setOnClickListener(new HomeSearchClickListener(this));
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.ivHomeSave);
        imageView2.setOnClickListener(new HomeSaveClickListener(this));
    }

    private final void observer() {
        FollowingViewModel viewModel;
        LiveData liveData;
        // If the view model or its LiveData is null, no observer is registered and nothing here
        // reacts to following data.
        if ((viewModel = getViewModel()) != null && (liveData = viewModel.getFollowingData()) != null) {
            liveData.observe(getViewLifecycleOwner(), new FollowingObserver(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops a recreated layout from getting views of the destroyed tree.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
