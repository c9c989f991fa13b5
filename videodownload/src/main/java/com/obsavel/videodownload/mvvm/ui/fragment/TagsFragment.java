/*
 * Shows the hashtags from SearchViewModel as a vertical list with colored dividers. Views are
 * looked up through a per-view cache that onDestroyView clears. onViewCreated wires the adapter
 * around the hashtags list, sets a click listener and observes the view model's hashtag LiveData
 * for the life of the view. Each non-null emission replaces the list contents in place, and every
 * emission then redraws the adapter.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.obsavel.videodownload.mvvm.ui.adapter.TagsAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TagsFragment extends BaseFragment {
    public final Lazy viewModel$delegate;
    public TagsAdapter adapter;
    /**
     * The same list object is handed to the adapter and then refilled in place by the observer,
     * never replaced.
     */
    public List<Hashtag> hashtags;
    public HashMap viewCache;

    // Looks up views by id once and keeps them for later calls
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // There is no root before onCreateView returns or after onDestroyView, so the result
            // is null and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they must be dropped before the view
        // is recreated.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made each time the view is created, always around the same hashtags
        // list.
        this.adapter = new TagsAdapter(this.hashtags);
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());
        int dividerColor = ContextCompat.getColor(this.requireContext(), R.color.color_DADADA);
        // The divider thickness is the R.dimen.dp_1 dimension in pixels, truncated to an int by
        // the cast.
        int size = (int) this.getResources().getDimension(R.dimen.dp_1);
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(size, dividerColor));
        ((RecyclerView) this.getCachedView(R.id.rvRecyclerView)).setHasFixedSize(true);
        TagsAdapter tagsAdapter = this.adapter;
        if (tagsAdapter != null) {
            tagsAdapter.setOnItemClickListener(new TagsItemClickListener(this));
        }

        // The first getValue creates the view model through the lazy delegate from the
        // constructor.
        SearchViewModel viewModel = (SearchViewModel) this.viewModel$delegate.getValue();
        if (viewModel != null) {
            LiveData hashtagData = viewModel.getHashtagList();
            if (hashtagData != null) {
                // The observer is tied to the view lifecycle, so it is removed when the view is
                // destroyed and the cached RecyclerView is never updated after that.
                hashtagData.observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object it) {
                        List list = (List) it;
                        // A null emission leaves the previous hashtags in place.
                        if (list != null) {
                            TagsFragment.getHashtags(TagsFragment.this).clear();
                            TagsFragment.getHashtags(TagsFragment.this).addAll(list);
                        }

                        // The adapter is notified for every emission, including a null one.
                        TagsAdapter currentAdapter = TagsFragment.this.adapter;
                        if (currentAdapter != null) {
                            currentAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }

    }

    public TagsFragment() {
        ActivityViewModelStoreProvider storeProvider = new ActivityViewModelStoreProvider(this);
        // The view model is obtained lazily through ActivityViewModelStoreProvider and
        // ActivityViewModelFactoryProvider, both built with this fragment.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), storeProvider, new ActivityViewModelFactoryProvider(this));
        this.hashtags = new ArrayList<>();
    }

    /**
     * Static accessor that the observer uses to reach the fragment's hashtags list.
     */
    public static final List getHashtags(TagsFragment fragment) {
        return fragment.hashtags;
    }
}
