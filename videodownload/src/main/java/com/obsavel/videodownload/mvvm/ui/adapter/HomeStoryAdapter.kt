/*
 * Binds each User to item_home_story: the username goes into the text view, and Glide loads
 * profile_pic_url into the avatar. Glide.with(itemView) ties the image request to the screen that
 * holds the row.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.mvvm.model.bean.User

/** One row per user: avatar and name. */
class HomeStoryAdapter(users: List<User>) : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_home_story, users) {
    override fun convert(holder: BaseViewHolder, item: User) {
        holder.getView<TextView>(R.id.tvItemStoryName).text = item.username
        Glide.with(holder.itemView).load(item.profile_pic_url).into(holder.getView<ImageView>(R.id.ivItemStoryAvatar))
    }
}
