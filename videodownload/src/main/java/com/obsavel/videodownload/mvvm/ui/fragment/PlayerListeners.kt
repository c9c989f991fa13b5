/*
 * Listener objects for PlayerFragment's list. A refresh reloads with the saved sort settings, and
 * two span lookups widen the header rows. An item click opens the right viewer, and a child click
 * shares the file. Each listener keeps the fragment to reach its context, videoList and
 * loadVideos.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData

private fun prefs(fragment: PlayerFragment) =
    fragment.requireContext().getSharedPreferences("video_download_info", Context.MODE_PRIVATE)

class PlayerRefreshListener(val fragment: PlayerFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val p = prefs(fragment)
        // Reads sort_type (default 0), sort_reverse (default false) and item_type (default 1) from
        // video_download_info on each pull, so the reload uses whatever was last saved.
        fragment.loadVideos(true, p.getInt("sort_type", 0), p.getBoolean("sort_reverse", false), p.getInt("item_type", 1))
    }
}

/** Date headers take the whole row of the grid. */
class PlayerSpanSizeLookup(val fragment: PlayerFragment) : GridSpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int) =
        if (viewType == 2) gridLayoutManager.spanCount else 1
}

class PlayerListSpanSizeLookup(val fragment: PlayerFragment) : GridSpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int) =
        if (viewType == 2) gridLayoutManager.spanCount else 1
}

/** A video plays; a photo opens in the photo viewer, which pages through the page's files from it. */
class PlayerItemClickListener(val fragment: PlayerFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as VideoFileData
        // Only the types video and image act; any other type does nothing.
        when (item.type) {
            "video" -> VideoPlayerActivity.start(fragment.activity, item)
            "image" -> {
                // Items with itemType 2 are dropped, so the viewer's list and the start index
                // count files only.
                val files = ArrayList(fragment.videoList.filter { it.itemType != 2 })
                VideoPhotoActivity.start(fragment.activity, files, null, files.indexOf(item))
            }
        }
    }
}

/** Share sends the file to another app. */
class PlayerItemChildClickListener(val fragment: PlayerFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as VideoFileData
        val intent = Intent(Intent.ACTION_SEND).setType(if (item.type == "image") "image/*" else "video/*")
            .putExtra(Intent.EXTRA_STREAM, item.uri ?: Uri.parse("file://" + item.path))
        fragment.startActivity(Intent.createChooser(intent, item.name))
    }
}
