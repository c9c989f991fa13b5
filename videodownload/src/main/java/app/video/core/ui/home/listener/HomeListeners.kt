/*
 * Listeners for the home screen and its stories tab. They update the Following tab's count, move
 * the pager with its tabs, log taps to analytics, reload stories on pull-to-refresh and open a
 * tapped user's story. A story tap fetches that user's reel as JSON, turns each item into a
 * VideoFileData and passes the list to the photo/video viewer.
 */
package app.video.core.ui.home.listener

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.view.CustomViewPager
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment
import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment
import com.obsavel.videodownload.mvvm.viewmodel.insGet
import com.obsavel.videodownload.statistics.Analytics
import kotlinx.coroutines.launch
import video.studio.player.data.VideoPhotoSource

/** Shows how many accounts are followed on the Following tab. */
class FollowingObserver(val fragment: HomeFragment) : Observer<List<User>> {
    override fun onChanged(value: List<User>) {
        // If the tab is missing, nothing changes. For three users the label is the following
        // string followed by "(3)".
        fragment.followingTab?.text = fragment.getString(R.string.str_following) + " (" + value.size + ")"
    }
}

class HomeTabSelectedListener(val fragment: HomeFragment, val viewPager: CustomViewPager) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** Opens the search (hashtags). */
class HomeSearchClickListener(val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.getInstance(fragment.context).logEvent("HOME_CLICK_SEARCH", "主页点击搜索")
        fragment.startActivity(android.content.Intent(fragment.requireContext(), SearchActivity::class.java))
    }
}

/** Saved posts have no screen of their own here: the tap is counted. */
class HomeSaveClickListener(val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) = Analytics.getInstance(fragment.context).logEvent("HOME_CLICK_SAVE", "主页点击收藏")
}

class StoryRefreshListener(val fragment: HomeStoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = HomeStoryFragment.viewModelOf(fragment).loadStories(fragment.context)
}

/** A tapped user's story opens in the photo/video viewer. */
class StoryItemListener(val fragment: HomeStoryFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the fragment's user list, so that list must be in the adapter's
        // order. The cast fails if the element is not a User.
        val user = HomeStoryFragment.usersOf(fragment)[position] as User
        // This is taken before the launch, while the fragment is attached; requireContext throws
        // otherwise.
        val context = fragment.requireContext().applicationContext
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            // A null answer ends the tap with nothing shown.
            val json = insGet(context, "/api/v1/feed/reels_media/?reel_ids=" + user.pk) ?: return@launch
            val items = try {
                // The items are found under reels, then the user's pk, then items. A missing level
                // gives null and ends the tap, and so does unparseable JSON.
                JsonParser.parseString(json).asJsonObject.getAsJsonObject("reels")?.getAsJsonObject(user.pk)?.getAsJsonArray("items")
            } catch (e: JsonParseException) {
                null
            } ?: return@launch
            val list = ArrayList<VideoFileData>()
            for (element in items) {
                val item = element.asJsonObject
                // An item with video_versions is a video. An item without it is an image, taken
                // from image_versions2's candidates. In both cases the URL of the first entry is
                // used.
                val video = item.getAsJsonArray("video_versions")
                list.add(VideoFileData().apply {
                    type = if (video != null) "video" else "image"
                    path = (video ?: item.getAsJsonObject("image_versions2").getAsJsonArray("candidates"))[0].asJsonObject.get("url").asString
                    // Every entry is named after the story's user.
                    name = user.username
                })
            }
            // The viewer opens even when the list is empty. The source marks the media as a story
            // for the download event.
            VideoPhotoActivity.start(fragment.activity, list, VideoPhotoSource.STORY)
        }
    }
}
