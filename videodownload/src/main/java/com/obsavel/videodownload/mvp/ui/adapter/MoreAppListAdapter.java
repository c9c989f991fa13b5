/*
 * Binds native ads from the given list into rows of the item_more_app layout, one ad per row,
 * showing each ad's name, description and icon.
 */
package com.obsavel.videodownload.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.enjoy.ads.NativeAd;
import com.facebook.videodownload.videodownloaderforfacebook.R;

import java.util.ArrayList;

/**
 * @desc 更多应用列表适配器
 */
public final class MoreAppListAdapter extends BaseQuickAdapter<NativeAd, BaseViewHolder> {
    public MoreAppListAdapter(ArrayList<NativeAd> dataList) {
        super(R.layout.item_more_app, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, NativeAd item) {
        // Each bind first calls onDestroy on the ad and then, once the texts are set, registerView
        // with this row's view, so an ad bound again to a recycled row goes through both calls
        // again.
        item.onDestroy();
        TextView tvItemMoreAppName = helper.itemView.findViewById(R.id.tvItemMoreAppName);
        tvItemMoreAppName.setText(item.getName());
        TextView tvItemMoreAppDes = helper.itemView.findViewById(R.id.tvItemMoreAppDes);
        tvItemMoreAppDes.setText(item.getDescription());
        item.registerView(helper.itemView);
        // Glide fetches the icon by URL, using the row's context, and places it into
        // ivItemMoreApp.
        RequestBuilder<Drawable> mDrawableRequestBuilder = Glide.with(helper.itemView.getContext()).load(item.getIconUrl());
        mDrawableRequestBuilder.into((ImageView) helper.itemView.findViewById(R.id.ivItemMoreApp));
    }
}
