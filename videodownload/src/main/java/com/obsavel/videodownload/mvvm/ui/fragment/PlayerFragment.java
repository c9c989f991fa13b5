/*
 * Shows the downloaded videos from PlayerViewModel in a RecyclerView, as a one-column list or a
 * two-column grid, with pull-to-refresh and a progress wheel. Sort type, reverse flag and item
 * type are read from the "video_download_info" preferences in onCreateView, which starts the first
 * load before the view exists. onViewCreated then wires the layout, the adapter and the click
 * listeners, and observes two LiveData streams: the video list is copied into videoList and can
 * switch the layout manager, and the load state drives the spinner and wheel. EventBus events
 * registered in onCreateView trigger reloads until onDestroy unregisters the fragment.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.util.DebugConfig;
import com.obsavel.videodownload.mvvm.ui.adapter.PlayerAdapter;
import com.obsavel.videodownload.mvvm.ui.view.ProgressWheel;
import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;
import com.obsavel.videodownload.state.LoadState;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PlayerFragment extends BaseFragment {
    public final String TAG = PlayerFragment.class.getSimpleName();
    /**
     * Kotlin Lazy that creates the PlayerViewModel on the first getValue and returns the same
     * instance after that.
     */
    public final Lazy viewModel$delegate;
    public PlayerAdapter adapter;
    /**
     * The list handed to the adapter in onViewCreated; the video-list observer clears and refills
     * this same object instead of replacing it.
     */
    public List<VideoFileData> videoList;
    public HashMap viewCache;
    /**
     * sortType, sortReverse and itemType hold the values read in onCreateView and are passed
     * unchanged to every reload that onEvent triggers.
     */
    public int sortType;
    public boolean sortReverse;
    public int itemType;

    /**
     * Static form of loadVideos that takes the fragment as an argument and forwards to the
     * instance method.
     */
    public static final void loadVideos(PlayerFragment fragment, boolean refresh, int sortType, boolean sortReverse, int itemType) {
        fragment.loadVideos(refresh, sortType, sortReverse, itemType);
    }

    // Looks up views by id once and keeps them for later calls
    public View getCachedView(int id) {
        // The map is created on first use and is emptied again by clearViewCache.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing entry, or one cached as null because findViewById found nothing, leads to a
        // fresh lookup on each call.
        if (view == null) {
            View root = getView();
            // Before onCreateView returns, or after the view is destroyed, there is no root, so
            // the result is null and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Passes the current videoList to the view model so that it sorts the loaded items with the
     * given settings.
     */
    public final void sortVideos(boolean refresh, int sortType, boolean sortReverse) {
        getViewModel().sortVideos(getContext(), videoList, refresh, sortType, sortReverse);
    }

    /**
     * getContext may be null when the fragment is detached, and that null is passed to the view
     * model unchanged.
     */
    public final void loadVideos(boolean refresh, int sortType, boolean sortReverse, int itemType) {
        getViewModel().loadVideos(getContext(), refresh, sortType, sortReverse, itemType);
    }

    /**
     * Must run when the view is destroyed, because cached entries point into the old view
     * hierarchy and would be stale after the view is recreated.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Always passes true for the refresh flag, together with the current videoList.
     */
    public final void updateVideos(int type) {
        getViewModel().updateVideos(getContext(), videoList, true, type);
    }

    /**
     * The first call creates the view model through the lazy delegate; onCreateView makes this
     * call before any view exists.
     */
    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) viewModel$delegate.getValue();
    }

    /**
     * Reads the saved sort type, reverse flag and item type before inflating, then starts the
     * first load with them. Each read falls back to its default (0, false, 1) when there is no
     * context or the read throws. The exception is logged only when DebugConfig.isDebug is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getContext();
        int savedSortType;
        if (context != null) {
            SharedPreferences preferences;
            try {
                preferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                savedSortType = preferences.getInt("sort_type", 0);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.isDebug && message != null) {
                    Log.i("error", Thread.currentThread().getName() + " | " + message);
                }
                savedSortType = 0;
            }
        } else {
            savedSortType = 0;
        }

        this.sortType = savedSortType;
        Context reverseContext = this.getContext();
        boolean savedSortReverse;
        if (reverseContext != null) {
            try {
                savedSortReverse = reverseContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("sort_reverse", false);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.isDebug && message != null) {
                    Log.i("error", Thread.currentThread().getName() + " | " + message);
                }
                savedSortReverse = false;
            }
        } else {
            savedSortReverse = false;
        }

        this.sortReverse = savedSortReverse;
        Context itemContext = this.getContext();
        int savedItemType;
        if (itemContext != null) {
            SharedPreferences preferences;
            try {
                preferences = itemContext.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                savedItemType = preferences.getInt("item_type", 1);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.isDebug && message != null) {
                    Log.i("error", Thread.currentThread().getName() + " | " + message);
                }

                savedItemType = 1;
            }
        } else {
            savedItemType = 1;
        }

        this.itemType = savedItemType;
        // The first load starts here, before inflation, so the LiveData may already hold a value
        // when onViewCreated begins observing it.
        loadVideos(true, this.sortType, this.sortReverse, this.itemType);
        // onCreateView runs again each time the view is recreated, but onDestroy unregisters only
        // once, so registering without this check would make EventBus throw on the second
        // register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.layout_recycler_view_progress, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister is paired with the guarded register in onCreateView and ends event
        // delivery, so onEvent reloads stop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so that the next getCachedView calls look views up in the new view.
        this.clearViewCache();
    }

    /**
     * Delivered on the main thread. Tags PERMISSION_SD_SUCCESS and SAFE_ADD_SUCCESS (a file moved into or out of the safe
     * box) trigger a reload, using the current sort and layout settings.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MyEvent myEvent) {
        if (myEvent.getTag() == MyEvent.PERMISSION_SD_SUCCESS || myEvent.getTag() == MyEvent.SAFE_ADD_SUCCESS) {
            loadVideos(true, this.sortType, this.sortReverse, this.itemType);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getCachedView can return null only when there is no root view, and inside onViewCreated
        // the root already exists.
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.getCachedView(R.id.srlRefresh);
        swipeLayout.setColorSchemeResources(R.color.color_theme);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.getCachedView(R.id.srlRefresh);
        refreshLayout.setOnRefreshListener(new PlayerRefreshListener(this));
        // The adapter wraps the fragment's own videoList, which the observer below refills in
        // place.
        this.adapter = new PlayerAdapter(this.videoList);
        Context context;
        int savedItemType;
        SharedPreferences preferences;
        // item_type is read again here with the same default of 1, so the first layout follows the
        // saved value even if the itemType field differs.
        if ((context = this.getContext()) != null) {
            try {
                preferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                savedItemType = preferences.getInt("item_type", 1);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.isDebug && message != null) {
                    Log.i("error", Thread.currentThread().getName() + " | " + message);
                }

                savedItemType = 1;
            }
        } else {
            savedItemType = 1;
        }

        // 0 selects a one-column LinearLayoutManager; every other value, including the default 1,
        // selects a two-column grid.
        if (savedItemType == 0) {
            RecyclerView linearView = (RecyclerView) this.getCachedView(R.id.rvRecyclerView);
            linearView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        } else {
            RecyclerView gridView = (RecyclerView) this.getCachedView(R.id.rvRecyclerView);
            gridView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
            PlayerAdapter gridAdapter = this.adapter;
            if (gridAdapter != null) {
                // The span lookup is set only for the grid, since a LinearLayoutManager does not
                // use span sizes.
                gridAdapter.setGridSpanSizeLookup(new PlayerSpanSizeLookup(this));
            }
        }

        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.rvRecyclerView);
        // The adapter is attached only after the layout manager has been chosen.
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).setHasFixedSize(true);
        PlayerAdapter playerAdapter = this.adapter;
        if (playerAdapter != null) {
            // The next three calls register the share, more and player-more views as child click
            // targets, and their clicks go to PlayerItemChildClickListener.
            playerAdapter.setOnItemClickListener(new PlayerItemClickListener(this));
        }

        playerAdapter = this.adapter;
        if (playerAdapter != null) {
            playerAdapter.addChildClickViewIds(new int[]{R.id.llItemShare});
        }

        playerAdapter = this.adapter;
        if (playerAdapter != null) {
            playerAdapter.addChildClickViewIds(new int[]{R.id.llItemMore});
        }

        playerAdapter = this.adapter;
        if (playerAdapter != null) {
            playerAdapter.addChildClickViewIds(new int[]{R.id.llItemPlayerViewMore});
        }

        playerAdapter = this.adapter;
        if (playerAdapter != null) {
            playerAdapter.setOnItemChildClickListener(new PlayerItemChildClickListener(this));
        }

        // Observing with the view lifecycle owner stops updates when the view is destroyed, so the
        // cached views used here belong to the current view.
        this.getViewModel().getVideoList().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object it) {
                List list;
                // With a null value the list and layout stay as they were, but
                // notifyDataSetChanged still runs.
                if ((list = (List) it) != null) {
                    PlayerFragment.this.videoList.clear();
                    PlayerFragment.this.videoList.addAll(list);
                    Collection videos = PlayerFragment.this.videoList;
                    boolean isEmpty = videos == null || videos.isEmpty();
                    // The list layout is used when the second item is a list-type entry
                    boolean isLinear = !isEmpty && PlayerFragment.this.videoList.size() >= 2
                            && PlayerFragment.this.videoList.get(1).getItemType() == 0;

                    // For example, a list of one item, or one whose second item has itemType 1,
                    // uses the two-column grid; a second item with itemType 0 uses the linear
                    // layout.
                    if (!isLinear) {
                        RecyclerView gridView = (RecyclerView) PlayerFragment.this.getCachedView(R.id.rvRecyclerView);
                        gridView.setLayoutManager(new GridLayoutManager(PlayerFragment.this.getContext(), 2));
                        PlayerAdapter gridAdapter = PlayerFragment.this.adapter;
                        if (gridAdapter != null) {
                            // The grid branch uses PlayerListSpanSizeLookup, not the
                            // PlayerSpanSizeLookup set in onViewCreated, and then sets the adapter
                            // again.
                            gridAdapter.setGridSpanSizeLookup(new PlayerListSpanSizeLookup(PlayerFragment.this));
                        }

                        RecyclerView adapterView = (RecyclerView) PlayerFragment.this.getCachedView(R.id.rvRecyclerView);
                        adapterView.setAdapter(PlayerFragment.this.adapter);
                    } else {
                        RecyclerView linearView = (RecyclerView) PlayerFragment.this.getCachedView(R.id.rvRecyclerView);
                        linearView.setLayoutManager(new LinearLayoutManager(PlayerFragment.this.getContext()));
                    }
                }

                // This runs for every emission, null or not, so the adapter always redraws from
                // the current videoList.
                PlayerAdapter currentAdapter = PlayerFragment.this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }

            }
        });
        LiveData stateData = this.getViewModel().getLoadState();
        if (stateData != null) {
            // Only Loading and Finished states change the UI; any other state, Success included,
            // leaves the spinner and wheel as they are.
            stateData.observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object it) {
                    LoadState viewState = (LoadState) it;
                    if (viewState instanceof LoadState.Loading) {
                        ProgressWheel progressWheel = (ProgressWheel) PlayerFragment.this.getCachedView(R.id.pwRecyclerViewProgress);
                        progressWheel.setVisibility(View.VISIBLE);
                    } else if (!(viewState instanceof LoadState.Success) && viewState instanceof LoadState.Finished) {
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) PlayerFragment.this.getCachedView(R.id.srlRefresh);
                        swipeRefresh.setRefreshing(false);
                        ProgressWheel progressWheel = (ProgressWheel) PlayerFragment.this.getCachedView(R.id.pwRecyclerViewProgress);
                        progressWheel.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    public PlayerFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Passing null as the factory producer makes createViewModelLazy use the fragment's
        // default ViewModel factory; the store comes from ViewModelStoreProvider wrapped around
        // FragmentProvider.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
        this.videoList = new ArrayList<>();
        // Matches the default of 1 used for item_type in the preference reads, which gives the
        // two-column grid.
        this.itemType = 1;
    }
}
