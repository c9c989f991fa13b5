/*
 * Binds a list of locally stored media entries into three row layouts for a player list. Each
 * item's item type picks the layout. Types 0 and 1 show the same fields (name, kind icon, source
 * badge, duration, thumbnail) in two different layouts. Any other type shows only a date text,
 * which works as a group header. convert does all binding in one pass per row and sets every
 * optional view to visible or gone on each call, because recycled rows keep the state of the item
 * they last showed.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.studio.app.util.PathConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * desction:视频播放列表适配器
 */
public final class PlayerAdapter extends BaseMultiItemQuickAdapter<VideoFileData, BaseViewHolder> {
    /**
     * Gives the base class no data and installs the list through setNewInstance. It then maps item
     * types 0, 1 and 2 to the list row, the alternate row and the date header layouts.
     */
    public PlayerAdapter(List<VideoFileData> list) {
        super(null);
        setNewInstance(list);
        addItemType(0, R.layout.item_player);
        addItemType(1, R.layout.item_player_view);
        addItemType(2, R.layout.item_player_date);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoFileData videoFileData) {
        // The view type is the item type registered in the constructor, so the branches below
        // mirror those three registrations. Any value other than 0 or 1 falls through to the date
        // branch.
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                // The cast requires the layout's date view to be a RobotoRegularTextView; any
                // other TextView class there would throw ClassCastException at bind time.
                TextView textView = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(R.id.tvItemPlayerDate);
                textView.setText(videoFileData.date);
            } else {
                TextView textView2 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemPlayerViewName);
                textView2.setText(videoFileData.name);
                String type = videoFileData.type;
                // A null or blank type hides the kind icon outright.
                if (type != null && !StringsKt.isBlank(type)) {
                    ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType);
                    imageView.setVisibility(View.VISIBLE);
                    // Matching is a case-sensitive substring search, so "video/mp4" gets the video
                    // icon and "Video" does not. A type containing neither word hides the icon
                    // again after it was made visible above.
                    if (StringsKt.contains(type, "video", false)) {
                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_videos);
                    } else {
                        if (StringsKt.contains(type, "image", false)) {
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_picture);
                        } else {
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType)).setVisibility(View.GONE);
                        }
                    }
                } else {
                    ImageView imageView2 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType);
                    imageView2.setVisibility(View.GONE);
                }
                String path = videoFileData.path;
                // The source badge appears only for files whose path contains the download
                // directory returned by PathConstants. Any other path, including a null or blank
                // one, hides it.
                if (path != null && !StringsKt.isBlank(path)) {
                    if (StringsKt.contains(path, PathConstants.getDownloadDir(), false)) {
                        ImageView imageView3 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns);
                        imageView3.setVisibility(View.VISIBLE);
                        // Names are tested case-insensitively in a fixed order (facebook, fb,
                        // tiktok, twitter), and the first match wins. For example, a path
                        // containing both "fb" and "twitter" gets the Facebook icon. A downloaded
                        // file matching none of them gets the ins icon as the default.
                        if (StringsKt.contains(path, "facebook", true)) {
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_fb);
                        } else {
                            if (StringsKt.contains(path, "fb", true)) {
                                ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_fb);
                            } else {
                                if (StringsKt.contains(path, "tiktok", true)) {
                                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_tiktok);
                                } else {
                                    if (StringsKt.contains(path, "twitter", true)) {
                                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_twitter);
                                    } else {
                                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_ins);
                                    }
                                }
                            }
                        }
                    } else {
                        ImageView imageView5 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns);
                        imageView5.setVisibility(View.GONE);
                    }
                } else {
                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setVisibility(View.GONE);
                }
                // A duration of zero hides the text instead of showing "00:00".
                if (videoFileData.duration != 0) {
                    TextView textView3 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemPlayerViewDuration);
                    textView3.setVisibility(View.VISIBLE);
                    TextView textView4 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemPlayerViewDuration);
                    // A duration is not a point in time, so it must not be shifted by the device's time zone
                    SimpleDateFormat durationFormat = new SimpleDateFormat(videoFileData.duration >= 3600000 ? "HH:mm:ss" : "mm:ss", Locale.CHINA);
                    durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // The duration is read as milliseconds; from one hour on the hours are shown.
                    // For example, 3,725,000 ms (1 h 2 min 5 s) displays as "01:02:05".
                    textView4.setText(durationFormat.format(new Date(videoFileData.duration)));
                } else {
                    TextView textView5 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemPlayerViewDuration);
                    textView5.setVisibility(View.GONE);
                }
                // Glide.with(view) ties the request to the lifecycle of the view's host, and
                // into() replaces any earlier request on the same ImageView, so a late result for
                // a previous item does not land in a recycled row. DiskCacheStrategy.RESOURCE
                // keeps only the decoded, transformed result in the disk cache, not the source
                // data.
                RequestBuilder<Drawable> request = Glide.with(baseViewHolder.itemView).load(videoFileData.getFilePathSaveInDb()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                request.into((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIcon));
            }
        } else {
            // Type 0 row: the same binding rules as the type 1 branch, applied to the views of
            // item_player, whose view ids differ. A change to either branch usually needs the same
            // change in the other.
            TextView textView6 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemName);
            textView6.setText(videoFileData.name);
            String type = videoFileData.type;
            if (type != null && !StringsKt.isBlank(type)) {
                ImageView imageView6 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType);
                imageView6.setVisibility(View.VISIBLE);
                if (StringsKt.contains(type, "video", false)) {
                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_videos);
                } else {
                    if (StringsKt.contains(type, "image", false)) {
                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_picture);
                    } else {
                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType)).setVisibility(View.GONE);
                    }
                }
            } else {
                ImageView imageView7 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType);
                imageView7.setVisibility(View.GONE);
            }
            String path = videoFileData.path;
            if (path != null && !StringsKt.isBlank(path)) {
                // The badge test again uses a case-sensitive match on the download directory,
                // while the name tests below ignore case.
                if (StringsKt.contains(path, PathConstants.getDownloadDir(), false)) {
                    ImageView imageView8 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns);
                    imageView8.setVisibility(View.VISIBLE);
                    if (StringsKt.contains(path, "facebook", true)) {
                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_fb);
                    } else {
                        if (StringsKt.contains(path, "fb", true)) {
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_fb);
                        } else {
                            if (StringsKt.contains(path, "tiktok", true)) {
                                ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_tiktok);
                            } else {
                                if (StringsKt.contains(path, "twitter", true)) {
                                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_twitter);
                                } else {
                                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_ins);
                                }
                            }
                        }
                    }
                } else {
                    ImageView imageView10 = (ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns);
                    imageView10.setVisibility(View.GONE);
                }
            } else {
                ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setVisibility(View.GONE);
            }
            if (videoFileData.duration != 0) {
                TextView textView7 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemDuration);
                textView7.setVisibility(View.VISIBLE);
                TextView textView8 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemDuration);
                // A duration is not a point in time, so it must not be shifted by the device's time zone
                SimpleDateFormat durationFormat = new SimpleDateFormat(videoFileData.duration >= 3600000 ? "HH:mm:ss" : "mm:ss", Locale.CHINA);
                durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Milliseconds shown as minutes and seconds, with hours from one hour on. For
                // example, 61,000 ms shows "01:01".
                textView8.setText(durationFormat.format(new Date(videoFileData.duration)));
            } else {
                TextView textView9 = (TextView) baseViewHolder.itemView.findViewById(R.id.tvItemDuration);
                textView9.setVisibility(View.GONE);
            }
            // The badge logic tests the path field, while the thumbnail is loaded from
            // getFilePathSaveInDb().
            RequestBuilder<Drawable> request2 = Glide.with(baseViewHolder.itemView).load(videoFileData.getFilePathSaveInDb()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            request2.into((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIcon));
        }
    }
}
