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
     * Item types 0, 1 and 2 map to three layouts here, and convert branches on the same numbers,
     * so a type added or renumbered must change in both places. The library picks each row's type
     * from the item itself.
     */
    public PlayerAdapter(List<VideoFileData> list) {
        super(null);
        setNewInstance(list);
        addItemType(0, R.layout.item_player);
        addItemType(1, R.layout.item_player_view);
        addItemType(2, R.layout.item_player_date);
    }

    /**
     * Binds one recycled row, so every optional view is set explicitly to shown or hidden rather
     * than relying on the layout default. Type 0 and type 1 run the same steps against different
     * view ids.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoFileData videoFileData) {
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType != 0) {
            // Every type other than 0 and 1 lands here, not only 2, and gets the date-header
            // binding.
            if (itemViewType != 1) {
                View view = baseViewHolder.itemView;
                // The cast requires the layout to declare this view as a RobotoRegularTextView.
                // The date string is shown exactly as stored.
                TextView textView = (RobotoRegularTextView) view.findViewById(R.id.tvItemPlayerDate);
                textView.setText(videoFileData.date);
            } else {
                View view2 = baseViewHolder.itemView;
                TextView textView2 = (TextView) view2.findViewById(R.id.tvItemPlayerViewName);
                textView2.setText(videoFileData.name);
                String type = videoFileData.type;
                // A null or whitespace-only type hides the kind icon. "video" is tested before
                // "image", so a type containing both gets the video icon. The match is
                // case-sensitive, so "Video/mp4" matches neither.
                if (type != null && !StringsKt.isBlank(type)) {
                    View view3 = baseViewHolder.itemView;
                    ImageView imageView = (ImageView) view3.findViewById(R.id.ivItemPlayerViewType);
                    imageView.setVisibility(View.VISIBLE);
                    String type2 = videoFileData.type;
                    if (StringsKt.contains((CharSequence) type2, (CharSequence) "video", false)) {
                        View view4 = baseViewHolder.itemView;
                        ((ImageView) view4.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_videos);
                    } else {
                        String type3 = videoFileData.type;
                        if (StringsKt.contains((CharSequence) type3, (CharSequence) "image", false)) {
                            View view5 = baseViewHolder.itemView;
                            ((ImageView) view5.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_picture);
                        } else {
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewType)).setVisibility(View.GONE);
                        }
                    }
                } else {
                    View view6 = baseViewHolder.itemView;
                    ImageView imageView2 = (ImageView) view6.findViewById(R.id.ivItemPlayerViewType);
                    imageView2.setVisibility(View.GONE);
                }
                String path = videoFileData.path;
                if (path != null && !StringsKt.isBlank(path)) {
                    String path4 = videoFileData.path;
                    // The source badge appears only for paths containing the download directory
                    // anywhere in them, compared case-sensitively. Other paths hide it.
                    if (StringsKt.contains((CharSequence) path4, (CharSequence) PathConstants.getDownloadDir(), false)) {
                        View view7 = baseViewHolder.itemView;
                        ImageView imageView3 = (ImageView) view7.findViewById(R.id.ivItemPlayerViewIns);
                        imageView3.setVisibility(View.VISIBLE);
                        String path5 = videoFileData.path;
                        // Checked in order, ignoring case. "facebook" does not contain "fb", so
                        // both tests are needed for the same icon. Any other path under the
                        // download directory falls through to the ins icon. For example,
                        // ".../TikTok/a.mp4" gets the tiktok icon.
                        if (StringsKt.contains((CharSequence) path5, (CharSequence) "facebook", true)) {
                            View view8 = baseViewHolder.itemView;
                            ((ImageView) view8.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_fb);
                        } else {
                            String path6 = videoFileData.path;
                            if (StringsKt.contains((CharSequence) path6, (CharSequence) "fb", true)) {
                                View view10 = baseViewHolder.itemView;
                                ((ImageView) view10.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_fb);
                            } else {
                                String path7 = videoFileData.path;
                                if (StringsKt.contains((CharSequence) path7, (CharSequence) "tiktok", true)) {
                                    View view11 = baseViewHolder.itemView;
                                    ((ImageView) view11.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_tiktok);
                                } else {
                                    String path8 = videoFileData.path;
                                    if (StringsKt.contains((CharSequence) path8, (CharSequence) "twitter", true)) {
                                        View view12 = baseViewHolder.itemView;
                                        ((ImageView) view12.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_twitter);
                                    } else {
                                        View view13 = baseViewHolder.itemView;
                                        ((ImageView) view13.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_ins);
                                    }
                                }
                            }
                        }
                    } else {
                        View view14 = baseViewHolder.itemView;
                        ImageView imageView5 = (ImageView) view14.findViewById(R.id.ivItemPlayerViewIns);
                        imageView5.setVisibility(View.GONE);
                    }
                } else {
                    ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemPlayerViewIns)).setVisibility(View.GONE);
                }
                // A zero duration hides the label instead of showing "00:00".
                if (videoFileData.duration != 0) {
                    View view15 = baseViewHolder.itemView;
                    TextView textView3 = (TextView) view15.findViewById(R.id.tvItemPlayerViewDuration);
                    textView3.setVisibility(View.VISIBLE);
                    View view16 = baseViewHolder.itemView;
                    TextView textView4 = (TextView) view16.findViewById(R.id.tvItemPlayerViewDuration);
                    // A duration is not a point in time, so it must not be shifted by the device's time zone
                    SimpleDateFormat durationFormat = new SimpleDateFormat(videoFileData.duration >= 3600000 ? "HH:mm:ss" : "mm:ss", Locale.CHINA);
                    durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // The duration is read as milliseconds; from one hour on the hours are shown.
                    // For example, 3,725,000 ms (1 h 2 min 5 s) displays as "01:02:05".
                    textView4.setText(durationFormat.format(new Date(videoFileData.duration)));
                } else {
                    View view17 = baseViewHolder.itemView;
                    TextView textView5 = (TextView) view17.findViewById(R.id.tvItemPlayerViewDuration);
                    textView5.setVisibility(View.GONE);
                }
                // Glide is bound to the row's view. Calling into() on a recycled ImageView
                // replaces whatever request that view last had, so a fast scroll does not show a
                // stale thumbnail.
                RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) Glide.with(baseViewHolder.itemView).load(videoFileData.getFilePathSaveInDb()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                View view18 = baseViewHolder.itemView;
                request.into((ImageView) view18.findViewById(R.id.ivItemPlayerViewIcon));
            }
        } else {
            // Type 0 row: the same rules as type 1 above, using the item_player view ids. Keep the
            // two branches in step.
            View view19 = baseViewHolder.itemView;
            TextView textView6 = (TextView) view19.findViewById(R.id.tvItemName);
            textView6.setText(videoFileData.name);
            String type = videoFileData.type;
            if (type != null && !StringsKt.isBlank(type)) {
                View view20 = baseViewHolder.itemView;
                ImageView imageView6 = (ImageView) view20.findViewById(R.id.ivItemType);
                imageView6.setVisibility(View.VISIBLE);
                String type2 = videoFileData.type;
                if (StringsKt.contains((CharSequence) type2, (CharSequence) "video", false)) {
                    View view21 = baseViewHolder.itemView;
                    ((ImageView) view21.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_videos);
                } else {
                    String type3 = videoFileData.type;
                    if (StringsKt.contains((CharSequence) type3, (CharSequence) "image", false)) {
                        View view22 = baseViewHolder.itemView;
                        ((ImageView) view22.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_picture);
                    } else {
                        ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemType)).setVisibility(View.GONE);
                    }
                }
            } else {
                View view23 = baseViewHolder.itemView;
                ImageView imageView7 = (ImageView) view23.findViewById(R.id.ivItemType);
                imageView7.setVisibility(View.GONE);
            }
            String path = videoFileData.path;
            if (path != null && !StringsKt.isBlank(path)) {
                String path12 = videoFileData.path;
                // Substring, case-sensitive match against the download directory, as in the type 1
                // branch.
                if (StringsKt.contains((CharSequence) path12, (CharSequence) PathConstants.getDownloadDir(), false)) {
                    View view24 = baseViewHolder.itemView;
                    ImageView imageView8 = (ImageView) view24.findViewById(R.id.ivItemIns);
                    imageView8.setVisibility(View.VISIBLE);
                    String path13 = videoFileData.path;
                    // "facebook" and "fb" are separate tests because neither string contains the
                    // other. Anything else under the download directory gets the ins icon.
                    if (StringsKt.contains((CharSequence) path13, (CharSequence) "facebook", true)) {
                        View view26 = baseViewHolder.itemView;
                        ((ImageView) view26.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_fb);
                    } else {
                        String path14 = videoFileData.path;
                        if (StringsKt.contains((CharSequence) path14, (CharSequence) "fb", true)) {
                            View view27 = baseViewHolder.itemView;
                            ((ImageView) view27.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_fb);
                        } else {
                            String path15 = videoFileData.path;
                            if (StringsKt.contains((CharSequence) path15, (CharSequence) "tiktok", true)) {
                                View view28 = baseViewHolder.itemView;
                                ((ImageView) view28.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_tiktok);
                            } else {
                                String path16 = videoFileData.path;
                                if (StringsKt.contains((CharSequence) path16, (CharSequence) "twitter", true)) {
                                    View view29 = baseViewHolder.itemView;
                                    ((ImageView) view29.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_twitter);
                                } else {
                                    View view30 = baseViewHolder.itemView;
                                    ((ImageView) view30.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_ins);
                                }
                            }
                        }
                    }
                } else {
                    View view31 = baseViewHolder.itemView;
                    ImageView imageView10 = (ImageView) view31.findViewById(R.id.ivItemIns);
                    imageView10.setVisibility(View.GONE);
                }
            } else {
                ((ImageView) baseViewHolder.itemView.findViewById(R.id.ivItemIns)).setVisibility(View.GONE);
            }
            if (videoFileData.duration != 0) {
                View view32 = baseViewHolder.itemView;
                TextView textView7 = (TextView) view32.findViewById(R.id.tvItemDuration);
                textView7.setVisibility(View.VISIBLE);
                View view33 = baseViewHolder.itemView;
                TextView textView8 = (TextView) view33.findViewById(R.id.tvItemDuration);
                // A duration is not a point in time, so it must not be shifted by the device's time zone
                SimpleDateFormat durationFormat = new SimpleDateFormat(videoFileData.duration >= 3600000 ? "HH:mm:ss" : "mm:ss", Locale.CHINA);
                durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Milliseconds shown as minutes and seconds, with hours from one hour on. For
                // example, 61,000 ms shows "01:01".
                textView8.setText(durationFormat.format(new Date(videoFileData.duration)));
            } else {
                View view34 = baseViewHolder.itemView;
                TextView textView9 = (TextView) view34.findViewById(R.id.tvItemDuration);
                textView9.setVisibility(View.GONE);
            }
            RequestBuilder<Drawable> request2 = (RequestBuilder<Drawable>) Glide.with(baseViewHolder.itemView).load(videoFileData.getFilePathSaveInDb()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            View view35 = baseViewHolder.itemView;
            request2.into((ImageView) view35.findViewById(R.id.ivItemIcon));
        }
    }
}
