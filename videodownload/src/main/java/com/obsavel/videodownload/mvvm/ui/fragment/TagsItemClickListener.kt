/*
 * Opens TagDetailActivity for a tapped row and passes its HashTagDetail under key_tag_detail.
 * Position indexes fragment.hashtags, so that list must be in the adapter's order.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity

/** A tapped hashtag opens its page. */
class TagsItemClickListener(val fragment: TagsFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A detached fragment has no context, and then the tap is ignored.
        val context = fragment.context ?: return
        context.startActivity(Intent(context, TagDetailActivity::class.java).putExtra("key_tag_detail", fragment.hashtags[position].hashtag))
    }
}
