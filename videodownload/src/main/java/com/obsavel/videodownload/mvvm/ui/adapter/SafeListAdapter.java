/*
 * Lists files held in a safe folder as rows of thumbnail, name and date, plus a play icon and
 * duration for videos, or a single placeholder row when the list is empty. Item count and view
 * type are both read from the size of dataList at call time, so the placeholder comes and goes
 * without separate state. Each bound row builds a VideoFileData from the file's path and hands it,
 * with the position, to itemClickListener when the thumbnail or play icon is tapped. The "more"
 * text reports only the position and view to the base class's item-view listener.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.util.FileItem;
import app.base.common.util.Formatters;
import app.base.common.util.OnItemActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

/**
 * desction:保险箱列表适配器
 */
public final class SafeListAdapter extends BaseAdapter {
    /**
     * Receives thumbnail and play-icon taps. It is read through the getter at tap time, so setting
     * it after binding still takes effect; null means taps do nothing.
     */
    public BaseAdapter.OnItemClickListener<VideoFileData> itemClickListener;


    /**
     * Held by reference from the constructor, so changes the caller makes to this list show only
     * after the adapter is notified.
     */
    public final ArrayList<FileItem> dataList;

    public final BaseAdapter.OnItemClickListener<VideoFileData> getItemClickListener() {
        return this.itemClickListener;
    }

    public final void setItemClickListener(BaseAdapter.OnItemClickListener<VideoFileData> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type: 10000 when the list is empty, where exactly one
        // placeholder position exists, and 10001 otherwise.
        return this.dataList.size() == 0 ? 10000 : 10001;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder layout can be shown; with three
        // files the count is 3.
        return this.dataList.size() == 0 ? 1 : this.dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 10000 inflates the empty-state layout; any other type, including 10001, inflates the
        // file row.
        if (viewType == 10000) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_safe_list_empty, viewGroup, false);
            return new MyViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_safe_list, viewGroup, false);
        return new MyViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // 10000 is the empty-list placeholder, which has nothing to bind
        if (getItemViewType(position) != 10000) {
            FileItem fileItem = dataList.get(position);
            // A fresh VideoFileData is built from the file on every bind and captured by the click
            // listeners below, so a tap passes the data from this bind.
            final VideoFileData fileData = new VideoFileData(new File(fileItem.filePath));
            String type = fileData.type;
            // A null type skips both branches, as does a type containing neither "video" nor
            // "image". In those cases the play icon and duration keep whatever state the layout or
            // an earlier bind gave them.
            if (type != null) {
                if (StringsKt.contains(type, "video", false)) {
                    ImageView imageView = (ImageView) myViewHolder.itemView.findViewById(R.id.ivItemSafeListPlay);
                    imageView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListDuration);
                    textView.setVisibility(View.VISIBLE);
                    TextView textView2 = (TextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListDuration);
                    textView2.setText(Formatters.Companion.formatDuration(fileData.duration));
                } else {
                    if (StringsKt.contains(type, "image", false)) {
                        ImageView imageView2 = (ImageView) myViewHolder.itemView.findViewById(R.id.ivItemSafeListPlay);
                        imageView2.setVisibility(View.GONE);
                        TextView textView3 = (TextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListDuration);
                        textView3.setVisibility(View.GONE);
                    }
                }
            }
            TextView textView4 = (RobotoRegularTextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListName);
            textView4.setText(fileData.name);
            TextView textView5 = (RobotoRegularTextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListDate);
            textView5.setText(fileData.date);
            RequestManager requestManager = Glide.with(myViewHolder.itemView.getContext());
            File file = new File(fileItem.filePath);
            // asBitmap decodes the file straight into a Bitmap for the thumbnail view, loading
            // from the File rather than from the data object.
            RequestBuilder request = requestManager.asBitmap().load(file);
            request.into((ImageView) myViewHolder.itemView.findViewById(R.id.ivItemSafeList));
            ((ImageView) myViewHolder.itemView.findViewById(R.id.ivItemSafeList)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The listener is cast to OnItemActionListener before the call, so whatever is
                    // set must implement that interface or the tap throws ClassCastException. The
                    // position passed is the one captured when the row was bound.
                    BaseAdapter.OnItemClickListener<VideoFileData> listener = SafeListAdapter.this.getItemClickListener();
                    if (listener != null) {
                        ((OnItemActionListener) listener).onItemClick(position, fileData, clickedView);
                    }
                }
            });
            ((ImageView) myViewHolder.itemView.findViewById(R.id.ivItemSafeListPlay)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    BaseAdapter.OnItemClickListener<VideoFileData> listener = SafeListAdapter.this.getItemClickListener();
                    if (listener != null) {
                        ((OnItemActionListener) listener).onItemClick(position, fileData, clickedView);
                    }
                }
            });
            ((TextView) myViewHolder.itemView.findViewById(R.id.tvItemSafeListMore)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The "more" action goes to the base class's separate item-view listener and
                    // passes no file data, so the receiver must look the file up by position.
                    BaseAdapter.OnItemViewClickListener listener = SafeListAdapter.this.getOnItemViewClickListener();
                    if (listener != null) {
                        listener.onItemViewClick(position, clickedView);
                    }
                }
            });
        }
    }

    /**
     * Stores the given list itself as dataList; no copy is made.
     */
    public SafeListAdapter(ArrayList<FileItem> arrayList) {
        super();
        this.dataList = arrayList;
    }
}
