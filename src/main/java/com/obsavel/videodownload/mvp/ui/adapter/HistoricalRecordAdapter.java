/*
 * Binds each row of a download-record list of VideoFileData, picking one of three looks from
 * substrings of the item's type: an ad slot, a video with a formatted duration, or an image whose
 * thumbnail is fetched through the presenter's model. A second pass over the same row, for video
 * and image items only, fills the name and date, shows either the plain state or the in-progress
 * state read from DownloadTaskManager's task map, and applies the shared editMode flag. editMode
 * is set from outside through setEditMode and read by each later convert call. It switches rows
 * between a checkbox overlay with disabled actions and the normal clickable actions. Rows are
 * recycled, so each branch sets visibilities explicitly instead of trusting the layout's defaults.
 */
package com.obsavel.videodownload.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import app.core.common.download.DownloadTaskManager;
import app.core.download.ViewIds;
import app.core.download.ads.loader.AdsLoader;
import app.core.download.mvp.model.HistoryModel;
import app.core.download.mvp.presenter.HistoryPresenter;
import app.core.download.mvp.presenter.ThumbnailObserver;
import app.core.download.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;

import j.a.m.a.a;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * @desc 下载记录Adapter
 */
public final class HistoricalRecordAdapter extends BaseQuickAdapter<VideoFileData, BaseViewHolder> {
    /**
     * 是否处于可编辑状态
     */
    public boolean editMode;

    /**
     * Presenter
     */
    public HistoryPresenter presenter;

    /**
     * @desc 构造函数
     */
    public HistoricalRecordAdapter(
            HistoryPresenter presenter,
            ArrayList<VideoFileData> data) {
        // Every row inflates the single item_download_record layout whatever its type; the ad,
        // video and image looks come only from toggling views inside it.
        super(R.layout.item_download_record, data);
        // The presenter is kept for the image branch, whose thumbnail lookup goes through
        // presenter.model and whose observer is given the presenter.
        this.presenter = presenter;

    }

    /**
     * @desc 填充数据
     */
    @Override
    public void convert(BaseViewHolder helper, VideoFileData videoFileData) {
        //加载展示视频列表数据
        if (videoFileData.type != null) {
            // The checks are substring matches run in this order, so a type containing "type_ads"
            // is handled as an ad even if it also contains "video" or "image"; a type matching
            // none of the three leaves the row's views as the previous binding left them.
            if (StringsKt.contains(videoFileData.type, "type_ads", false)) {
                //广告
                RelativeLayout rlItemDownloadRecordAds =
                        helper.itemView.findViewById(ViewIds.rlItemDownloadRecordAds);
                // Ad rows show only the ad container and hide both record cards, including the
                // edit overlay card, because a recycled row may last have shown a record.
                rlItemDownloadRecordAds.setVisibility(View.VISIBLE);
                CardView cvItemHistoricalRecorder =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorder);
                cvItemHistoricalRecorder.setVisibility(View.GONE);
                CardView cvItemHistoricalRecorderCover =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorderCover);
                cvItemHistoricalRecorderCover.setVisibility(View.GONE);
                // The loader is created on the first ad row, and that same static instance serves
                // every later ad row.
                if (AdsLoader.instance == null) {
                    AdsLoader.instance = new AdsLoader();
                }
                // The ad is loaded into this row's own container, using the item view's context.
                AdsLoader.instance.loadAds(helper.itemView.getContext(),
                        helper.itemView.findViewById(ViewIds.rlItemDownloadRecordAds));

            } else if (StringsKt.contains(videoFileData.type, "video", false)) {
                //视频
                RelativeLayout rlItemDownloadRecordAds =
                        helper.itemView.findViewById(ViewIds.rlItemDownloadRecordAds);
                rlItemDownloadRecordAds.setVisibility(View.GONE);
                CardView cvItemHistoricalRecorder =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorder);
                cvItemHistoricalRecorder.setVisibility(View.VISIBLE);
                CardView cvItemHistoricalRecorderCover =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorderCover);
                cvItemHistoricalRecorderCover.setVisibility(View.GONE);
                // The video path, the preview ImageView and a default drawable resource are all
                // handed to ImageLoader.
                ImageLoader.instance.load(getContext(), videoFileData.path,
                        helper.itemView.findViewById(ViewIds.ivItemHistory),
                        R.drawable.icon_videos_default);

                ImageView ivItemHistoryPlay =
                        helper.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                // The image branch hides the play icon and the duration, so video rows must turn
                // both back on when they reuse a row.
                ivItemHistoryPlay.setVisibility(View.VISIBLE);
                TextView tvItemDuration =
                        helper.itemView.findViewById(ViewIds.tvItemDuration);
                tvItemDuration.setVisibility(View.VISIBLE);
                TextView tvItemDuration1 =
                        helper.itemView.findViewById(ViewIds.tvItemDuration);
                // The duration is read as milliseconds and printed as minutes and seconds, with
                // hours added when present. For example, 125000 ms shows "02:05" and 3725000 ms
                // shows "1:02:05".
                long seconds = videoFileData.duration / 1000;
                // Integer division drops the remainder, so 59999 ms becomes 59 seconds and shows
                // "00:59"; exactly 3600000 ms is the first value to take the hour form, "1:00:00".
                tvItemDuration1.setText((CharSequence) (seconds >= 3600
                        ? String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                        : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)));
            } else if (StringsKt.contains(videoFileData.type, "image", false)) {
                //图片
                RelativeLayout rlItemDownloadRecordAds =
                        helper.itemView.findViewById(ViewIds.rlItemDownloadRecordAds);
                rlItemDownloadRecordAds.setVisibility(View.GONE);
                CardView cvItemHistoricalRecorder =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorder);
                cvItemHistoricalRecorder.setVisibility(View.VISIBLE);
                CardView cvItemHistoricalRecorderCover =
                        helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorderCover);
                cvItemHistoricalRecorderCover.setVisibility(View.GONE);
                // presenter.model must be a HistoryModel or the cast throws ClassCastException;
                // the thumbnail is not set here but goes to a ThumbnailObserver holding the
                // presenter and this ImageView.
                ImageView ivItemHistory = helper.itemView.findViewById(ViewIds.ivItemHistory);
                ((HistoryModel) presenter.model).getThumbnail(videoFileData.path).b(j.a.r.b.a()).a(a.a())
                        .a(new ThumbnailObserver(presenter, ivItemHistory));
                TextView tvItemDuration =
                        helper.itemView.findViewById(ViewIds.tvItemDuration);

                // Image rows have no duration or play icon, so both are hidden.
                tvItemDuration.setVisibility(View.GONE);

                ImageView ivItemHistoryPlay =
                        helper.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                ivItemHistoryPlay.setVisibility(View.GONE);
            }

        }
        //加载展示图集列表数据,未复用的view重新设置参数
        if (videoFileData.type != null) {
            // The second pass runs only for video and image rows, so ad rows rely on the first
            // pass having hidden the record cards.
            if (StringsKt.contains(videoFileData.type, "video", false)
                    || StringsKt.contains(videoFileData.type, "image", false)) {
                TextView tvItemName = helper.itemView.findViewById(ViewIds.tvItemName);
                // The name and date are shown exactly as stored on the item, with no formatting
                // here.
                tvItemName.setText(videoFileData.name);

                TextView tvItemTime = helper.itemView.findViewById(ViewIds.tvItemTime);
                tvItemTime.setText(videoFileData.date);
                //设置状态
                if (videoFileData.downloadType == 1) {
                    RelativeLayout llItemDownload =
                            helper.itemView.findViewById(ViewIds.llItemDownload);
                    llItemDownload.setVisibility(View.GONE);
                    ProgressBar pbItemDownloadRecordProgressBar =
                            helper.itemView.findViewById(ViewIds.pbItemDownloadRecordProgressBar);
                    pbItemDownloadRecordProgressBar.setVisibility(View.GONE);
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemHistoryPlay)).setImageResource(R.drawable.ic_history_play);
                    ImageView ivItemHistoryCover =
                            helper.itemView.findViewById(ViewIds.ivItemHistoryCover);
                    ivItemHistoryCover.setVisibility(View.GONE);
                } else {
                    RelativeLayout llItemDownload1 =
                            helper.itemView.findViewById(ViewIds.llItemDownload);
                    llItemDownload1.setVisibility(View.VISIBLE);
                    // The task map is keyed by the item's downloadUrl; when there is no entry,
                    // currentTask is null.
                    e.f.a.b currentTask =
                            (e.f.a.b) DownloadTaskManager.instance.getTaskMap().get(videoFileData.downloadUrl);

                    // A null task gives a null status, which goes to the else branch just like any
                    // status other than RUNNING.
                    e.f.a.e_2 status = currentTask == null ? null : h.a.b.b.g.e_2.a(currentTask);
                    if (status != null && status == e.f.a.e_2.RUNNING) {

                        // While the task is RUNNING, Glide loads the animated downloading GIF into
                        // the cover image, the cover is shown, and the play icon and progress bar
                        // are hidden.
                        RequestBuilder<GifDrawable> gifDrawableRequestBuilder =
                                Glide.with(getContext())
                                        .asGif()
                                        .load(R.drawable.ic_history_downloading);

                        gifDrawableRequestBuilder.into((ImageView) helper.itemView.findViewById(ViewIds.ivItemHistoryCover));

                        ImageView ivItemHistoryCover =
                                helper.itemView.findViewById(ViewIds.ivItemHistoryCover);
                        ivItemHistoryCover.setVisibility(View.VISIBLE);
                        ProgressBar pbItemDownloadRecordProgressBar =
                                helper.itemView.findViewById(ViewIds.pbItemDownloadRecordProgressBar);
                        pbItemDownloadRecordProgressBar.setVisibility(View.GONE);
                        ImageView ivItemHistoryPlay =
                                helper.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                        ivItemHistoryPlay.setVisibility(View.GONE);
                    } else {
                        // In any other state the cover is hidden and the play icon shown again,
                        // which undoes the running look a recycled row may still carry.
                        ImageView ivItemHistoryCover =
                                helper.itemView.findViewById(ViewIds.ivItemHistoryCover);
                        ivItemHistoryCover.setVisibility(View.GONE);
                        ImageView ivItemHistoryPlay =
                                helper.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                        ivItemHistoryPlay.setVisibility(View.VISIBLE);

                    }
                }
                //刷新编辑状态
                if (editMode) {
                    CardView cvItemHistoricalRecorderCover =
                            helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorderCover);
                    // In edit mode the overlay card is shown and its checkbox mirrors isChecked,
                    // while the image, more, share and download views are made unclickable and
                    // given the transparent ripple background.
                    cvItemHistoricalRecorderCover.setVisibility(View.VISIBLE);
                    AppCompatCheckBox cbItemHistoricalRecorderSelected =
                            helper.itemView.findViewById(ViewIds.cbItemHistoricalRecorderSelected);
                    cbItemHistoricalRecorderSelected.setChecked(videoFileData.isChecked);
                    RelativeLayout rlItemHistoryImage =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage.setClickable(false);
                    RelativeLayout tvItemMore = helper.itemView.findViewById(ViewIds.tvItemMore);
                    tvItemMore.setClickable(false);
                    RelativeLayout tvItemShare = helper.itemView.findViewById(ViewIds.tvItemShare);
                    tvItemShare.setClickable(false);
                    TextView tvItemDownload =
                            helper.itemView.findViewById(ViewIds.tvItemDownload);
                    tvItemDownload.setClickable(false);
                    RelativeLayout rlItemHistoryImage1 =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage1.setClickable(false);
                    RelativeLayout tvItemShare1 = helper.itemView.findViewById(ViewIds.tvItemShare);
                    tvItemShare1.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout tvItemMore1 = helper.itemView.findViewById(ViewIds.tvItemMore);
                    tvItemMore1.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout llItemDownload2 =
                            helper.itemView.findViewById(ViewIds.llItemDownload);
                    llItemDownload2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                    RelativeLayout rlItemHistoryImage2 =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple_transparent));
                } else {
                    CardView cvItemHistoricalRecorderCover =
                            helper.itemView.findViewById(ViewIds.cvItemHistoricalRecorderCover);
                    // Outside edit mode the overlay is hidden, and the image, more, share and
                    // download views become clickable again and get the normal ripple background.
                    cvItemHistoricalRecorderCover.setVisibility(View.GONE);
                    RelativeLayout rlItemHistoryImage =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage.setClickable(true);
                    RelativeLayout tvItemMore = helper.itemView.findViewById(ViewIds.tvItemMore);
                    tvItemMore.setClickable(true);
                    RelativeLayout tvItemShare = helper.itemView.findViewById(ViewIds.tvItemShare);
                    tvItemShare.setClickable(true);
                    RelativeLayout llItemDownload =
                            helper.itemView.findViewById(ViewIds.llItemDownload);
                    llItemDownload.setClickable(true);
                    RelativeLayout rlItemHistoryImage1 =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage1.setClickable(true);
                    RelativeLayout rlItemHistoryImage2 =
                            helper.itemView.findViewById(ViewIds.rlItemHistoryImage);
                    rlItemHistoryImage2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout llItemDownload2 =
                            helper.itemView.findViewById(ViewIds.llItemDownload);
                    llItemDownload2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout tvItemShare2 = helper.itemView.findViewById(ViewIds.tvItemShare);
                    tvItemShare2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple));
                    RelativeLayout tvItemMore2 = helper.itemView.findViewById(ViewIds.tvItemMore);
                    tvItemMore2.setBackground(getContext().getDrawable(R.drawable.selector_bg_ripple));
                }
            }
        }
    }

    /**
     * @desc 修改编辑状态
     */
    public final void setEditMode(boolean editMode) {
        // Only the flag is stored; rows already on screen keep their old look until convert runs
        // for them again.
        this.editMode = editMode;
    }

    public final boolean getEditMode() {
        return editMode;
    }
}
