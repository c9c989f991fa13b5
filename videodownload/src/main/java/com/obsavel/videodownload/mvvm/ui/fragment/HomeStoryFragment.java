/*
 * onCreateView starts the first load through HomeStoryViewModel and registers the fragment with
 * the default EventBus; onActivityCreated then builds the refresh layout and list and observes the
 * view model's story LiveData. Each emitted HomeStoryBean replaces the contents of the users list
 * the adapter was built from, after copying each tray's latest_reel_media onto its user, and the
 * adapter is then notified. The view model lives in this fragment's own store rather than the
 * activity's. Two static accessors expose the users list and the view model to code outside the
 * class.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean;
import com.obsavel.videodownload.mvvm.model.bean.Tray;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.HomeStoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.HomeStoryViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import app.video.core.ui.home.listener.StoryItemListener;
import app.video.core.ui.home.listener.StoryRefreshListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Story tray page listing one user per tray. It reloads on pull-to-refresh or on STORY_REFRESH.
 */
public final class HomeStoryFragment extends BaseFragment {
    public HomeStoryAdapter adapter;
    public HashMap viewCache;
    public final String tag = HomeStoryFragment.class.getSimpleName();
    public final Lazy viewModel;
    /**
     * Cleared and refilled in place by the observer, never reassigned, and the adapter is built
     * from this same object.
     */
    public List<User> users = new ArrayList();

    public final HomeStoryViewModel getViewModel() {
        return (HomeStoryViewModel) this.viewModel.getValue();
    }

    public HomeStoryFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // A null factory producer makes createViewModelLazy use this fragment's default factory,
        // while FragmentProvider makes the store this fragment's own.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeStoryViewModel.class), new OwnerViewModelStoreProvider(fragmentProvider), null);
    }

    // STORY_REFRESH requests a reload of the stories.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        // Other tags are ignored; the reloaded data reaches the list through the storyData
        // observer, not through this method.
        if (myEvent.getTag() == MyEvent.STORY_REFRESH) {
            getViewModel().loadStories(getContext());
        }
    }

    /**
     * Returns null while no view exists; a miss is stored as null and so looked up again on the
     * next call.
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
        ((SwipeRefreshLayout) findCachedViewById(R.id.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedViewById(R.id.srlRefresh)).setOnRefreshListener(new StoryRefreshListener(this));
        // Built once per view from the users field, which outlives the view, so rows filled
        // earlier show again after recreation.
        this.adapter = new HomeStoryAdapter(this.users);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.rvRecyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        int color = ContextCompat.getColor(requireContext(), R.color.color_E9E9E9);
        // getDimension returns pixels as a float and the cast truncates, e.g. 2.75 px becomes 2.
        int dimension = (int) getResources().getDimension(R.dimen.dp_1);
        int dimension2 = (int) getResources().getDimension(R.dimen.dp_90);
        ((RecyclerView) findCachedViewById(R.id.rvRecyclerView)).addItemDecoration(
                new ColorDividerItemDecoration(dimension, color, dimension2, 0));
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.rvRecyclerView);
        // Keeps up to 10 scrolled-off item views for reuse without rebinding.
        recyclerView3.setItemViewCacheSize(10);
        RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.rvRecyclerView);
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip some layout passes.
        recyclerView4.setHasFixedSize(true);
        HomeStoryAdapter homeStoryAdapter = this.adapter;
        if (homeStoryAdapter != null) {
            homeStoryAdapter.setOnItemClickListener(new StoryItemListener(this));
        }
        HomeStoryViewModel viewModel2 = getViewModel();
        // When the view model or its LiveData is null nothing observes, and the list stays as it
        // is.
        LiveData storyData = viewModel2 != null ? viewModel2.getStoryData() : null;
        if (storyData != null) {
            storyData.observe(getViewLifecycleOwner(), new Observer<HomeStoryBean>() {
                @Override
                public void onChanged(HomeStoryBean homeStoryBean) {
                    // The spinner stops on every emission, including a null bean or one without
                    // trays.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) HomeStoryFragment.this.findCachedViewById(R.id.srlRefresh);
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a non-null tray list replaces the users; otherwise the previous rows
                    // stay.
                    if ((homeStoryBean != null ? homeStoryBean.getTray() : null) != null) {
                        HomeStoryFragment.this.users.clear();
                        for (Tray tray : homeStoryBean.getTray()) {
                            // Trays without a user are skipped, e.g. 5 trays with one null user
                            // give 4 rows.
                            if (tray.getUser() != null) {
                                // Writes the tray's latest_reel_media into the user object itself,
                                // changing the bean's data.
                                tray.getUser().setLatest_reel_media(tray.getLatest_reel_media());
                                HomeStoryFragment.this.users.add(tray.getUser());
                            }
                        }
                        RecyclerView.Adapter adapter = HomeStoryFragment.this.adapter;
                        if (adapter != null) {
                            // A full refresh is used because the list was cleared and rebuilt.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The load starts before the view exists; LiveData hands its latest value to the observer
        // added later in onActivityCreated.
        getViewModel().loadStories(getContext());
        // EventBus throws when an object registers twice, and onCreateView runs again on each view
        // recreation, so the check is needed; registration lasts until onDestroy, past
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.layout_recycler_view, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final List usersOf(HomeStoryFragment homeStoryFragment) {
        // Returns the list object itself, so a caller's changes also change what this fragment
        // holds.
        return homeStoryFragment.users;
    }

    public static final HomeStoryViewModel viewModelOf(HomeStoryFragment homeStoryFragment) {
        return homeStoryFragment.getViewModel();
    }
}
