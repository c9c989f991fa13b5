/*
 * Shows one hashtag's page: its avatar and name from the intent extra, then a three-column
 * staggered grid of posts fetched page by page through TagDetailViewModel. onCreate wires the
 * views, registers three LiveData observers and sends the first request with an empty cursor. The
 * tag-detail observer rebuilds or extends edgeList and stores the next cursor in endCursor, which
 * later requests read. A load-state observer shows and hides one shared loading dialog, and a
 * media-detail observer turns one post's details into either a download task or a playback screen.
 * Batch mode is switched through updateBatchMode, and the back key leaves batch mode before
 * leaving the screen.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHashtagToMedia;
import com.obsavel.videodownload.mvvm.model.bean.EdgeMediaToCaption;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoData;
import com.obsavel.videodownload.mvvm.model.bean.PageInfo;
import com.obsavel.videodownload.mvvm.model.bean.ShortcodeMedia;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.ui.adapter.TagDetailAdapter;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.viewmodel.TagDetailViewModel;



import shared.outline.support.generated.OutlineSupport;
import shared.studio.downloader.domain.interceptor.ActionInterceptor;
import shared.studio.downloader.screens.ui.activity.TagDetailBackClickListener;
import shared.studio.downloader.screens.ui.activity.TagDetailBatchDownloadClickListener;
import shared.studio.downloader.screens.ui.activity.TagDetailDownloadClickListener;
import shared.studio.downloader.screens.ui.activity.TagDetailItemClickListener;
import shared.studio.downloader.screens.ui.activity.TagDetailLoadMoreListener;
import shared.studio.downloader.screens.ui.activity.TagDetailRefreshListener;
import com.obsavel.videodownload.state.LoadState;
import com.obsavel.videodownload.statistics.Analytics;
import shared.studio.downloader.util.DownloadSource;
import video.studio.app.util.PathConstants;
import shared.studio.media.constants.MediaSource;
import shared.studio.transfer.core.DownloadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the list, cursor and dialog state that the observers registered in onCreate read and
 * write; the adapter is built on the same edgeList instance, so changes to the list appear after a
 * notifyDataSetChanged.
 */
public final class TagDetailActivity extends BaseActivity {

    /**
     * Tag passed in through the "key_tag_detail" extra; it may be null, so every read of it is
     * null-checked and a null tag sends a null name to the view model.
     */
    public HashTagDetail hashTagDetail;

    /**
     * Null until onCreate creates it; the methods check it before each use.
     */
    public TagDetailAdapter adapter;

    /**
     * Backing list handed to the adapter; it is cleared on a first-page response and appended to
     * on later pages rather than replaced, so the adapter keeps seeing the same instance.
     */
    public List<TagDetailNodeEdge> edgeList = new ArrayList<>();

    /**
     * Resolved lazily: the first getValue asks the store provider for this activity's
     * ViewModelStore and the factory provider for its default factory, so the same
     * TagDetailViewModel is returned across configuration changes.
     */
    public final Lazy viewModel =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(TagDetailViewModel.class), new ViewModelStoreProvider(this),
                    new ViewModelFactoryProvider(this));

    /**
     * Paging cursor from the last non-empty media page; an empty value marks the next response as
     * a first page. A null end_cursor is stored as null, which TextUtils.isEmpty also treats as
     * empty.
     */
    public String endCursor = "";

    public HashSet<String> selectedKeys;

    public Dialog loadingDialog;

    /**
     * Memo of findViewById results keyed by view id, created on first lookup.
     */
    public HashMap _$_findViewCache;

    // Static accessors for code outside this class
    public static final TagDetailViewModel viewModelOf(TagDetailActivity activity) {
        return activity.getViewModel();
    }

    public static final void setEndCursor(TagDetailActivity activity, String endCursor) {
        activity.endCursor = endCursor;
    }

    public static final void updateBatchModeOf(TagDetailActivity activity, boolean batchMode) {
        activity.updateBatchMode(batchMode);
    }

    public final TagDetailViewModel getViewModel() {
        return (TagDetailViewModel) this.viewModel.getValue();
    }

    public final void updateBatchMode(boolean batchMode) {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            // The adapter holds the mode itself; the rest of this method only mirrors it in the
            // batch bar and the back icon.
            tagDetailAdapter.setBatchMode(batchMode);
        }
        // Batch mode shows the batch-download bar and swaps the back arrow for a close icon;
        // leaving it hides the bar and restores the arrow.
        if (batchMode) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlBatchDownload);
            relativeLayout.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.ivTagDetailBack)).setImageResource(R.drawable.ic_story_close);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.rlBatchDownload);
            relativeLayout2.setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(R.id.ivTagDetailBack)).setImageResource(R.drawable.ic_tab_back);
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // Full rebind so every visible item is redrawn under the new mode.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the cached view when present, otherwise looks it up and caches the result. A lookup
     * that found nothing caches null, which the null check treats as a miss, so it is retried on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onBackPressed() {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        // In batch mode the back key only leaves batch mode; a second press then finishes the
        // activity through super.
        if (tagDetailAdapter != null && tagDetailAdapter.isBatchMode()) {
            updateBatchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog;
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity is destroyed mid-load.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tag_detail);
        this.hashTagDetail = (HashTagDetail) getIntent().getParcelableExtra("key_tag_detail");
        // Circle-cropped avatar from the intent data, shown before any network response; the
        // tag-detail observer reloads it on the first page.
        Glide.with(this).load(this.hashTagDetail != null ? this.hashTagDetail.getProfile_pic_url() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) _$_findCachedViewById(R.id.ivTagDetailAvatar));
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvTagDetailFullName);
        HashTagDetail hashTagDetail2 = this.hashTagDetail;
        textView.setText(hashTagDetail2 != null ? hashTagDetail2.getName() : null);
        ((ImageView) _$_findCachedViewById(R.id.ivTagDetailBack)).setOnClickListener(new TagDetailBackClickListener(this));
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.srlRefresh)).setOnRefreshListener(new TagDetailRefreshListener(this));
        // Starts on the empty edgeList with batch mode off.
        this.adapter = new TagDetailAdapter(this.edgeList, false);
        TagDetailAdapter tagDetailAdapter = this.adapter;
        // The three load-more switches that follow enable paging, fire it automatically as the
        // list nears its end, and allow it even when the first page does not fill the screen.
        if (tagDetailAdapter != null) {
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter2 = this.adapter;
        if (tagDetailAdapter2 != null) {
            BaseLoadMoreModule loadMoreModule2 = tagDetailAdapter2.getLoadMoreModule();
            if (loadMoreModule2 != null) {
                loadMoreModule2.setAutoLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter3 = this.adapter;
        if (tagDetailAdapter3 != null) {
            BaseLoadMoreModule loadMoreModule3 = tagDetailAdapter3.getLoadMoreModule();
            if (loadMoreModule3 != null) {
                loadMoreModule3.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvRecyclerView);
        // Three columns in vertical orientation (1).
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        OutlineSupport.prepareRecyclerView((RecyclerView) _$_findCachedViewById(R.id.rvRecyclerView), "rvRecyclerView");
        ((RecyclerView) _$_findCachedViewById(R.id.rvRecyclerView)).setHasFixedSize(true);
        TagDetailAdapter tagDetailAdapter4 = this.adapter;
        if (tagDetailAdapter4 != null) {
            BaseLoadMoreModule loadMoreModule4 = tagDetailAdapter4.getLoadMoreModule();
            if (loadMoreModule4 != null) {
                // Paging is enabled again right after the listener is set, so reaching the end of
                // the list calls TagDetailLoadMoreListener.
                loadMoreModule4.setOnLoadMoreListener(new TagDetailLoadMoreListener(this));
                loadMoreModule4.setEnableLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter5 = this.adapter;
        if (tagDetailAdapter5 != null) {
            tagDetailAdapter5.setOnItemClickListener(new TagDetailItemClickListener(this));
        }
        ((RelativeLayout) _$_findCachedViewById(R.id.rlBatchDownload)).setOnClickListener(new TagDetailBatchDownloadClickListener(this));
        ((ImageView) _$_findCachedViewById(R.id.ivTagDetailDownload)).setOnClickListener(new TagDetailDownloadClickListener(this));
        // Load state drives one shared dialog: it is created on the first Loading and reused
        // afterward, so repeated Loading states do not stack dialogs.
        getViewModel().getLoadState()
                .observe(this, new Observer<LoadState>() {

                    @Override
                    public final void onChanged(LoadState state) {
                        if (state instanceof LoadState.Loading) {
                            TagDetailActivity tagDetailActivity = TagDetailActivity.this;
                            Dialog dialog = tagDetailActivity.loadingDialog;
                            if (dialog == null) {
                                dialog = new Dialog(TagDetailActivity.this, R.style.loading_dialog_style);
                                dialog.setContentView(R.layout.dialog_loading);
                                // The user can cancel it with back; Finished still calls dismiss
                                // on it, which does nothing to a dialog that is no longer showing.
                                dialog.setCancelable(true);
                                dialog.show();
                            } else {
                                dialog.show();
                            }
                            // Stored so the next Loading reuses it and Finished or onDestroy can
                            // dismiss it.
                            tagDetailActivity.loadingDialog = dialog;
                        } else if (state instanceof LoadState.Finished) {
                            Dialog dialog2 = TagDetailActivity.this.loadingDialog;
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this.
                                    _$_findCachedViewById(R.id.srlRefresh);
                            // Ends any pull-to-refresh spinner once loading completes.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
        TagDetailViewModel tagDetailViewModel = getViewModel();
        if (tagDetailViewModel != null) {
            LiveData tagDetailData = tagDetailViewModel.getTagDetail();
            if (tagDetailData != null) {
                // Each response either starts the list over or extends it, depending on endCursor
                // at the moment it arrives.
                tagDetailData.observe(this, new Observer<TagDetailBean>() {

                    @Override
                    public final void onChanged(TagDetailBean tagDetailBean) {
                        BaseLoadMoreModule loadMoreModule;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this.
                                _$_findCachedViewById(R.id.srlRefresh);
                        swipeRefreshLayout.setRefreshing(false);
                        TagDetailAdapter tagDetailAdapter = TagDetailActivity.this.adapter;
                        if (!(tagDetailAdapter == null || (loadMoreModule = tagDetailAdapter.getLoadMoreModule()) == null)) {
                            // Switched back on for every response, so paging that an earlier
                            // loadMoreEnd turned off is re-enabled before this response decides
                            // again.
                            loadMoreModule.setEnableLoadMore(true);
                        }
                        boolean hasNextPage = true;
                        // An empty or null cursor marks a first page: the list is cleared and the
                        // tag's top posts go first, ahead of the regular media. Example: 9 top
                        // posts and 20 media give 29 items, with the top posts at positions 0 to
                        // 8.
                        if (TextUtils.isEmpty(TagDetailActivity.this.endCursor)) {
                            TagDetailActivity.this.edgeList.clear();
                            boolean hasTopPostEdges = false;
                            if (!(tagDetailBean == null || tagDetailBean.getData() == null ||
                                    tagDetailBean.getData().getHashtag() == null || tagDetailBean.getData().
                                    getHashtag().getEdge_hashtag_to_top_posts() == null)) {
                                // A null at any level of the response leaves hasTopPostEdges
                                // false, so no top posts are added.
                                hasTopPostEdges = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges() !=
                                        null;
                            }
                            if (hasTopPostEdges && !tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges().
                                    isEmpty()) {
                                TagDetailActivity.this.edgeList.addAll(tagDetailBean.getData().getHashtag().
                                        getEdge_hashtag_to_top_posts().getEdges());
                            }
                            // Reloads the avatar from the response, bypassing Glide's memory cache
                            // and caching only the transformed resource on disk.
                            Glide.with(TagDetailActivity.this).load((tagDetailBean == null || tagDetailBean.getData() == null
                                    || tagDetailBean.getData().getHashtag() == null) ? null : tagDetailBean.getData().
                                    getHashtag().getProfile_pic_url()).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(true).
                                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                    into((ImageView) TagDetailActivity.this.
                                    _$_findCachedViewById(R.id.ivTagDetailAvatar));
                        }
                        List<TagDetailNodeEdge> mediaEdges = null;
                        if (!(tagDetailBean == null || tagDetailBean.getData() == null ||
                                tagDetailBean.getData().getHashtag() == null || tagDetailBean.getData().getHashtag().
                                getEdge_hashtag_to_media() == null)) {
                            mediaEdges = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges();
                        }
                        // No media edges, whether null anywhere along the path or an empty list,
                        // ends paging and leaves endCursor unchanged.
                        if (mediaEdges == null || tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges().
                                isEmpty()) {
                            TagDetailAdapter tagDetailAdapter2 = TagDetailActivity.this.adapter;
                            if (tagDetailAdapter2 != null) {
                                BaseLoadMoreModule loadMoreModule2 = tagDetailAdapter2.getLoadMoreModule();
                                if (loadMoreModule2 != null) {
                                    loadMoreModule2.loadMoreEnd(false);
                                }
                            }
                        } else {
                            BaseLoadMoreModule loadMoreModule3;
                            TagDetailActivity tagDetailActivity = TagDetailActivity.this;
                            PageInfo page_info = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().
                                    getPage_info();
                            // The cursor is stored before the edges are appended; a missing
                            // page_info stores null, which the next response reads as a first
                            // page.
                            TagDetailActivity.setEndCursor(tagDetailActivity, page_info != null ? page_info.getEnd_cursor() : null);
                            TagDetailActivity.this.edgeList.addAll(tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().
                                    getEdges());
                            EdgeHashtagToMedia edge_hashtag_to_media = tagDetailBean.getData().getHashtag().
                                    getEdge_hashtag_to_media();
                            PageInfo page_info2 = edge_hashtag_to_media != null ? edge_hashtag_to_media.getPage_info() : null;
                            // has_next_page counts as false when page_info is missing. Example: a
                            // page reporting true keeps paging open through loadMoreComplete; a
                            // page reporting false, or one without page_info, calls loadMoreEnd.
                            if ((page_info2 != null ? Boolean.valueOf(page_info2.getHas_next_page()) : null) == null ||
                                    !tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info().
                                    getHas_next_page()) {
                                hasNextPage = false;
                            }
                            if (hasNextPage) {
                                TagDetailAdapter tagDetailAdapter3 = TagDetailActivity.this.adapter;
                                if (!(tagDetailAdapter3 == null || (loadMoreModule3 = tagDetailAdapter3.getLoadMoreModule()) == null)) {
                                    loadMoreModule3.loadMoreComplete();
                                }
                            } else {
                                TagDetailAdapter tagDetailAdapter4 = TagDetailActivity.this.adapter;
                                if (tagDetailAdapter4 != null) {
                                    BaseLoadMoreModule loadMoreModule4 = tagDetailAdapter4.getLoadMoreModule();
                                    if (loadMoreModule4 != null) {
                                        loadMoreModule4.loadMoreEnd(false);
                                    }
                                }
                            }
                        }
                        // Full refresh after both the first-page and the append paths, since the
                        // list may have been cleared and refilled.
                        RecyclerView.Adapter adapter = TagDetailActivity.this.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // Handles one post's details and does nothing unless data.shortcode_media is present; the
        // isDownload flag chooses between queuing a download and opening the viewer.
        getViewModel().getMediaDetail().observe(this, new Observer<WrapMediaDetailInfoBean>() {

            @Override
            public final void onChanged(WrapMediaDetailInfoBean wrapMediaDetailInfoBean) {
                MediaDetailInfoBean checkedMediaBean;
                MediaDetailInfoData checkedData;
                if (((wrapMediaDetailInfoBean == null || (checkedMediaBean = wrapMediaDetailInfoBean.getMediaBean()) == null
                        || (checkedData = checkedMediaBean.
                        getData()) == null) ? null : checkedData.getShortcode_media()) != null) {
                    DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
                    MediaDetailInfoBean mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    // Video posts are marked 2, all others 1.
                    downloadMediaBean.setMediaType(mediaBean.getData().getShortcode_media().is_video() ? 2 : 1);
                    MediaDetailInfoData data2;
                    ShortcodeMedia shortcode_media;
                    downloadMediaBean.setCaptionText((mediaBean == null || (data2 = mediaBean.
                            getData()) == null || (shortcode_media = data2.getShortcode_media()) == null) ?
                            null : shortcode_media.getTitle());
                    downloadMediaBean.setCaptionUserName(mediaBean.getData().getShortcode_media().getOwner().
                            getUsername());
                    downloadMediaBean.setCaptionUserAvatarUrl(mediaBean.getData().getShortcode_media().getOwner().
                            getProfile_pic_url());
                    EdgeMediaToCaption edge_media_to_caption = mediaBean.getData().getShortcode_media().
                            getEdge_media_to_caption();
                    if ((edge_media_to_caption != null ? edge_media_to_caption.getEdges() : null) != null) {
                        for (SingleNote note : mediaBean.getData().getShortcode_media().getEdge_media_to_caption().
                                getEdges()) {
                            String text = note.getNode().getText();
                            // Captions that are null, or blank ones, are left
                            // out of the caption list.
                            if (!(text == null || StringsKt.isBlank(text))) {
                                downloadMediaBean.getCaptionNodeList().add(note.getNode().getText());
                            }
                        }
                    }
                    // This single VideoFileData drives both branches: its path is what gets
                    // downloaded or what the viewer opens.
                    VideoFileData videoFileData = new VideoFileData();
                    // For a video the path is the video URL and the display URL becomes its
                    // thumbnail; for an image the display URL is the path itself.
                    if (mediaBean.getData().getShortcode_media().is_video()) {
                        videoFileData.type = "video";
                        videoFileData.path = mediaBean.getData().getShortcode_media().getVideo_url();
                        videoFileData.videoImageUrl = mediaBean.getData().getShortcode_media().getDisplay_url();
                    } else {
                        videoFileData.type = "image";
                        videoFileData.path = mediaBean.getData().getShortcode_media().getDisplay_url();
                    }
                    downloadMediaBean.getMediaBeanList().add(videoFileData);
                    if (wrapMediaDetailInfoBean.isDownload()) {
                        DownloadManager downloadManager = DownloadManager.INSTANCE;
                        String path = videoFileData.path;
                        // Queues the path into the app's download directory, tagged with the LABEL
                        // media source.
                        DownloadManager.addTaskWithDefaults(downloadManager, path, PathConstants.getDownloadDir(),
                                new DownloadSource(MediaSource.LABEL), null, 8);
                        TagDetailActivity tagDetailActivity = TagDetailActivity.this;
                        // ContextCompat uses startForegroundService where the platform requires it
                        // and a plain startService otherwise.
                        ContextCompat.startForegroundService(tagDetailActivity, new Intent(tagDetailActivity, DownloadObserveService.class));
                        // The download-list screen opens only when the interceptor does not claim
                        // the action.
                        if (!ActionInterceptor.INSTANCE.interceptDownload(TagDetailActivity.this)) {
                            DownloadInfoActivity.Companion.start(TagDetailActivity.this);
                        }
                        // Returning here keeps a download request from also opening the viewer.
                        return;
                    }
                    Analytics eventTracker = Analytics.getInstance(TagDetailActivity.this);
                    eventTracker.logEvent("LABEL_CLICK_WATCH", "观看单个LABEL");
                    // Playback follows the same pattern: the viewer opens only if interceptPlay
                    // returns false.
                    if (!ActionInterceptor.INSTANCE.interceptPlay(TagDetailActivity.this, null, downloadMediaBean.getMediaBeanList(), MediaSource.LABEL)) {
                        VideoPhotoActivity.start(TagDetailActivity.this, downloadMediaBean.getMediaBeanList(), MediaSource.LABEL);
                    }
                }
            }
        });
        TagDetailViewModel viewModel2 = getViewModel();
        HashTagDetail hashTagDetail3 = this.hashTagDetail;
        // First request, with endCursor still empty, so its response takes the first-page path and
        // clears edgeList.
        viewModel2.loadTagDetail(hashTagDetail3 != null ? hashTagDetail3.getName() : null, this.endCursor, true);
    }
}
