/*
 * Click, load-more and refresh handlers for the hashtag detail screen, all working through
 * TagDetailActivity's state and its TagDetailViewModel. The selection is a set of post shortcodes
 * kept on the activity. The batch button requests each selected post's details with download set,
 * then clears the set and leaves batch mode. Load-more continues from the activity's end cursor.
 * Refresh resets the cursor to empty and reloads the first page. Neither shows the loading state.
 */
package shared.studio.downloader.screens.ui.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity

/** Leaves batch mode, else the screen. */
class TagDetailBackClickListener(val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}

/** The download button turns batch mode on. */
class TagDetailDownloadClickListener(val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = TagDetailActivity.updateBatchModeOf(activity, true)
}

/** Downloads every selected post, then leaves batch mode. */
class TagDetailBatchDownloadClickListener(val activity: TagDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every shortcode is handed to the view model before the set is cleared. The results
        // arrive later through the media detail LiveData, each marked for download.
        activity.selectedKeys?.forEach { TagDetailActivity.viewModelOf(activity).getMediaDetail(activity, it, true) }
        activity.selectedKeys?.clear()
        TagDetailActivity.updateBatchModeOf(activity, false)
    }
}

/** In batch mode a tap (un)selects the post; otherwise its details load to watch it. */
class TagDetailItemClickListener(val activity: TagDetailActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val code = activity.edgeList[position].node.shortcode
        if (activity.adapter?.isBatchMode == true) {
            // The set is created on the first selection if the activity has none yet.
            val keys = activity.selectedKeys ?: HashSet<String>().also { activity.selectedKeys = it }
            // Toggles the post: a selected code is removed and an unselected one is added.
            if (!keys.remove(code)) keys.add(code)
            adapter.notifyItemChanged(position)
        } else {
            TagDetailActivity.viewModelOf(activity).getMediaDetail(activity, code, false)
        }
    }
}

class TagDetailLoadMoreListener(val activity: TagDetailActivity) : OnLoadMoreListener {
    override fun onLoadMore() = TagDetailActivity.viewModelOf(activity).loadTagDetail(activity.hashTagDetail?.name, activity.endCursor, false)
}

class TagDetailRefreshListener(val activity: TagDetailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The cursor is cleared first so that a later load-more does not continue the old paging.
        TagDetailActivity.setEndCursor(activity, "")
        TagDetailActivity.viewModelOf(activity).loadTagDetail(activity.hashTagDetail?.name, "", false)
    }
}
