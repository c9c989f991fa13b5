/*
 * Two BaseQuickAdapter lists for the hashtag screens. TagsAdapter shows each search hit's name and
 * post count. TagDetailAdapter shows each post's picture with a checkbox that reflects
 * TagDetailActivity's selectedKeys.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.mvvm.model.bean.Hashtag
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity

/** Hashtag rows: name and post count. */
class TagsAdapter(list: List<Hashtag>) : BaseQuickAdapter<Hashtag, BaseViewHolder>(R.layout.item_tag, list) {
    override fun convert(holder: BaseViewHolder, item: Hashtag) {
        holder.getView<TextView>(R.id.tvItemTagName).text = "#" + item.hashtag?.name
        // A hit without hashtag detail leaves the count text null.
        holder.getView<TextView>(R.id.tvItemTagCount).text = item.hashtag?.media_count?.toString()
    }
}

/** A hashtag's posts; in batch mode each shows whether it is selected. */
class TagDetailAdapter(list: List<TagDetailNodeEdge>, batchMode: Boolean) : BaseQuickAdapter<TagDetailNodeEdge, BaseViewHolder>(R.layout.item_tag_detail, list) {
    /**
     * This is a var so the mode can switch after construction; rows only change on their next
     * bind.
     */
    var isBatchMode = batchMode

    override fun convert(holder: BaseViewHolder, item: TagDetailNodeEdge) {
        Glide.with(holder.itemView).load(item.node.display_url).into(holder.getView<ImageView>(R.id.ivItemTagDetail))
        holder.getView<AppCompatCheckBox>(R.id.cbItemTagDetail).apply {
            visibility = if (isBatchMode) View.VISIBLE else View.GONE
            // Set on every bind because rows are recycled. A post is checked only when the host is
            // a TagDetailActivity whose selectedKeys holds its shortcode.
            isChecked = (context as? TagDetailActivity)?.selectedKeys?.contains(item.node.shortcode) == true
        }
    }
}
