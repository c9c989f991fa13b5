/*
 * Binds download-history rows from a list of VideoFileData, choosing for each row between an ad
 * slot, a video card with thumbnail and duration, or an image card, based on substrings of the
 * item's type. For video and image rows it then shows download state, read from a shared
 * DownloadReport task map keyed by download URL. It also switches each row into or out of a
 * selection layout driven by editMode and selectedPositions. Callers change editMode and the live
 * selectedPositions set, and must rebind rows for the change to appear.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.obsavel.maincomponent.util.DownloadReport;
import com.obsavel.videodownload.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.ads.util.NativeAdsAddUtils;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public final class HistoricalRecordAdapter extends BaseQuickAdapter<VideoFileData, BaseViewHolder> {
    /**
     * Used only for image rows, to load the picture into the thumbnail view.
     */
    public DownloadRecordViewModel viewModel;
    /**
     * Read on each bind; when true, rows show the selection overlay and their action areas stop
     * taking clicks.
     */
    public boolean editMode;
    /** Positions chosen in select mode. */
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    /**
     * Returns the field itself, so callers add and remove positions directly and convert sees them
     * on the next bind.
     */
    public final HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Only stores the flag; rows already bound keep their old look until the adapter rebinds them.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final boolean isEditMode() {
        return this.editMode;
    }

    public HistoricalRecordAdapter(@NotNull DownloadRecordViewModel viewModel,
                                   @NotNull ArrayList<VideoFileData> data) {
        // Every row inflates item_download_record, and the data list is handed to the base
        // adapter.
        super(R.layout.item_download_record, data);
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper,
                        @NotNull VideoFileData videoFileData) {
        // The first block picks the row kind. The ads check comes first, so any type containing
        // type_ads becomes an ad row, and a null type skips both blocks, leaving the view as its
        // previous bind set it.
        if (videoFileData.type != null) {
            String type = videoFileData.type;
            // Ad rows hide both cards, show the ad container and let NativeAdsAddUtils fill it;
            // the second block runs for them only if the type also contains video or image.
            if (StringsKt.contains(type, "type_ads", false)) {
                RelativeLayout adsLayout = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemDownloadRecordAds);
                adsLayout.setVisibility(View.VISIBLE);
                CardView recorderCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorder);
                recorderCard.setVisibility(View.GONE);
                CardView coverCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorderCover);
                coverCard.setVisibility(View.GONE);
                NativeAdsAddUtils adsUtils = NativeAdsAddUtils.getInstance();
                Context context = helper.itemView.getContext();
                RelativeLayout adsContainer = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemDownloadRecordAds);
                adsUtils.addAdsForMyStudio(context, adsContainer);
            } else {
                String videoType = videoFileData.type;
                // Video rows load the file's thumbnail through ImageLoader with the default video
                // icon as placeholder, and show the play icon and the duration label.
                if (StringsKt.contains(videoType, "video", false)) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context context = this.getContext();
                    String path = videoFileData.path;
                    ImageView thumbView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistory);
                    imageLoader.load(context, path, thumbView, R.drawable.icon_videos_default);
                    RelativeLayout adsLayout = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemDownloadRecordAds);
                    adsLayout.setVisibility(View.GONE);
                    CardView recorderCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorder);
                    recorderCard.setVisibility(View.VISIBLE);
                    CardView coverCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorderCover);
                    coverCard.setVisibility(View.GONE);
                    ImageView playView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryPlay);
                    playView.setVisibility(View.VISIBLE);
                    TextView durationView = (TextView)helper.itemView.findViewById(R.id.tvItemDuration);
                    durationView.setVisibility(View.VISIBLE);
                    // Hours appear only from 3600000 ms up: 3725000 ms uses HH:mm:ss and prints
                    // 01:02:05, while 65000 ms uses mm:ss and prints 01:05.
                    TextView durationText = (TextView)helper.itemView.findViewById(R.id.tvItemDuration);
                    // The duration is an elapsed time, so it is formatted without a time zone offset
                    SimpleDateFormat durationFormat = new SimpleDateFormat(videoFileData.duration >= 3600000 ? "HH:mm:ss" : "mm:ss", Locale.CHINA);
                    durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    durationText.setText(durationFormat.format(new Date(videoFileData.duration)));
                } else {
                    String imageType = videoFileData.type;
                    // Image rows load through the view model and hide the duration and play icon;
                    // a type matching none of the three substrings changes nothing in this block.
                    if (StringsKt.contains(imageType, "image", false)) {
                        RelativeLayout adsLayout = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemDownloadRecordAds);
                        adsLayout.setVisibility(View.GONE);
                        CardView recorderCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorder);
                        recorderCard.setVisibility(View.VISIBLE);
                        CardView coverCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorderCover);
                        coverCard.setVisibility(View.GONE);
                        this.viewModel.loadImage((ImageView)helper.itemView.findViewById(R.id.ivItemHistory), videoFileData.path);
                        TextView durationView = (TextView)helper.itemView.findViewById(R.id.tvItemDuration);
                        durationView.setVisibility(View.GONE);
                        ImageView playView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryPlay);
                        playView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // This block runs after the first, so where both set the play icon or the cover card, this
        // block's setting is what the row ends up showing.
        if (videoFileData.type != null) {
            String type = videoFileData.type;
            if (StringsKt.contains(type, "video", false)
                    || StringsKt.contains(videoFileData.type,
                    "image", false)) {
                TextView nameView = (TextView)helper.itemView.findViewById(R.id.tvItemName);
                nameView.setText(videoFileData.name);
                TextView timeView = (TextView)helper.itemView.findViewById(R.id.tvItemTime);
                timeView.setText(videoFileData.date);
                DownloadTask task;
                // A downloadType of 1 hides the download controls; any other value shows them and
                // checks whether a task for this URL is running.
                if (videoFileData.downloadType != 1) {
                    RelativeLayout downloadLayout = (RelativeLayout)helper.itemView.findViewById(R.id.llItemDownload);
                    downloadLayout.setVisibility(View.VISIBLE);
                    DownloadReport downloadManager = DownloadReport.INSTANCE;
                    // The task is looked up by downloadUrl in DownloadReport's shared map; a
                    // missing entry gives a null status, and the row is then shown as not
                    // downloading.
                    task = (DownloadTask)downloadManager.getTaskMap().get(videoFileData.downloadUrl);
                    StatusUtil.Status status = task != null ? StatusUtil.getStatus(task) : null;
                    // While the task runs, the cover shows the downloading drawable loaded through
                    // Glide and the play icon is hidden; the progress bar is hidden in this state
                    // too.
                    if (status != null && status.equals(StatusUtil.Status.RUNNING)) {
                        RequestBuilder downloadingRequest = Glide.with(this.getContext()).asDrawable().load(R.drawable.ic_history_downloading);
                        ImageView coverView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryCover);
                        downloadingRequest.into(coverView);
                        ImageView coverImage = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryCover);
                        coverImage.setVisibility(View.VISIBLE);
                        ProgressBar progressBar = (ProgressBar)helper.itemView.findViewById(R.id.pbItemDownloadRecordProgressBar);
                        progressBar.setVisibility(View.GONE);
                        ImageView playView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryPlay);
                        playView.setVisibility(View.GONE);
                    } else {
                        ImageView coverView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryCover);
                        coverView.setVisibility(View.GONE);
                        ImageView playView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryPlay);
                        playView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Rows of downloadType 1 hide the download area and progress bar, reset the
                    // play icon's drawable and hide the cover.
                    RelativeLayout downloadLayout = (RelativeLayout)helper.itemView.findViewById(R.id.llItemDownload);
                    downloadLayout.setVisibility(View.GONE);
                    ProgressBar progressBar = (ProgressBar)helper.itemView.findViewById(R.id.pbItemDownloadRecordProgressBar);
                    progressBar.setVisibility(View.GONE);
                    ((ImageView)helper.itemView.findViewById(R.id.ivItemHistoryPlay)).setImageResource(R.drawable.ic_history_play);
                    ImageView coverView = (ImageView)helper.itemView.findViewById(R.id.ivItemHistoryCover);
                    coverView.setVisibility(View.GONE);
                }

                // Edit mode shows the cover card with its checkbox and turns off clicks and
                // ripples on the image, share, more and download areas; normal mode restores
                // clicks and ripples.
                if (this.editMode) {
                    CardView coverCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorderCover);
                    coverCard.setVisibility(View.VISIBLE);
                    AppCompatCheckBox selectedBox = (AppCompatCheckBox)helper.itemView.findViewById(R.id.cbItemHistoricalRecorderSelected);
                    // The checked state comes from the item's index in the adapter data found by
                    // indexOf, so an item equal to an earlier one gets that earlier position; the
                    // result is also written back to isChecked.
                    selectedBox.setChecked(videoFileData.isChecked = selectedPositions.contains(getData().indexOf(videoFileData)));
                    RelativeLayout imageLayout = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayout.setClickable(false);
                    RelativeLayout moreLayout = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemMore);
                    moreLayout.setClickable(false);
                    RelativeLayout shareLayout = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemShare);
                    shareLayout.setClickable(false);
                    TextView downloadText = (TextView)helper.itemView.findViewById(R.id.tvItemDownload);
                    downloadText.setClickable(false);
                    RelativeLayout imageLayoutAgain = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayoutAgain.setClickable(false);
                    RelativeLayout shareLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemShare);
                    // Transparent ripple backgrounds go with the disabled clicks, so these areas
                    // give no touch feedback while items are being selected.
                    shareLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout moreLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemMore);
                    moreLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout downloadLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.llItemDownload);
                    downloadLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout imageLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                } else {
                    CardView coverCard = (CardView)helper.itemView.findViewById(R.id.cvItemHistoricalRecorderCover);
                    coverCard.setVisibility(View.GONE);
                    // Clicks and the normal ripple backgrounds are set back here, undoing the
                    // edit-mode branch's click and background changes on a recycled view.
                    RelativeLayout imageLayout = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayout.setClickable(true);
                    RelativeLayout moreLayout = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemMore);
                    moreLayout.setClickable(true);
                    RelativeLayout shareLayout = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemShare);
                    shareLayout.setClickable(true);
                    TextView downloadText = (TextView)helper.itemView.findViewById(R.id.tvItemDownload);
                    downloadText.setClickable(true);
                    RelativeLayout imageLayoutAgain = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayoutAgain.setClickable(true);
                    RelativeLayout imageLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.rlItemHistoryImage);
                    imageLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout downloadLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.llItemDownload);
                    downloadLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout shareLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemShare);
                    shareLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout moreLayoutBg = (RelativeLayout)helper.itemView.findViewById(R.id.tvItemMore);
                    moreLayoutBg.setBackground(this.getContext().getDrawable(R.drawable.selector_bg_ripple));
                }
            }
        }

    }

}
