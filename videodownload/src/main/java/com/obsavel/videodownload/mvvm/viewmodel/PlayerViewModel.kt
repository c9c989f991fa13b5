/*
 * Lists the files in the download folder for the player screen and publishes them together with a
 * load state. loadVideos sorts the files by modification time or by name, and can reverse the
 * order. When sorting by time, it inserts a header row each time the date changes. sortVideos and
 * updateVideos call loadVideos and fill in the missing settings from the saved preferences. The
 * folder is read on the calling thread and LiveData is set directly, so calls belong on the main
 * thread.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.state.LoadState
import video.studio.app.util.PathConstants
import java.io.File

/**
 * The downloaded files, newest first (sort type 0) or by name (1), optionally reversed, under a
 * date header row (item type 2) per day; rows are item type 0 (list) or 1 (grid).
 */
class PlayerViewModel : BaseViewModel() {
    private val videoList = MutableLiveData<List<VideoFileData>>()
    private val loadState = MutableLiveData<LoadState>()

    fun getVideoList(): LiveData<List<VideoFileData>> = videoList
    fun getLoadState(): LiveData<LoadState> = loadState

    private fun prefs(context: Context?) = context?.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)

    fun loadVideos(context: Context?, refresh: Boolean, sortType: Int, reverse: Boolean, itemType: Int) {
        if (!refresh) loadState.value = LoadState.Loading
        // listFiles returns null for a missing or unreadable folder, hence orEmpty. Subfolders are
        // left out.
        val files = File(PathConstants.getDownloadDir()).listFiles { f -> f.isFile }.orEmpty().toMutableList()
        // The name sort ignores case. Any sortType other than 1 sorts newest first.
        if (sortType == 1) files.sortBy { it.name.lowercase() } else files.sortByDescending { it.lastModified() }
        if (reverse) files.reverse()
        val list = ArrayList<VideoFileData>()
        for (file in files) {
            val item = VideoFileData(file)
            item.itemType = itemType
            // Each row is compared with the last header, not the last row. For example, dates A,
            // A, B give header A, row, row, header B, row. With reverse on, the dates run oldest
            // first but the grouping still holds.
            if (sortType == 0 && list.lastOrNull { it.itemType == 2 }?.date != item.date) {
                list.add(VideoFileData().apply { date = item.date; this.itemType = 2 })
            }
            list.add(item)
        }
        videoList.value = list
        // Success and Finished are set back to back, so an observer that is not active sees only
        // Finished.
        loadState.value = LoadState.Success
        loadState.value = LoadState.Finished
    }

    /**
     * Reloads from disk using the saved item_type, which defaults to 1 (grid).
     */
    fun sortVideos(context: Context?, list: List<VideoFileData>, refresh: Boolean, sortType: Int, reverse: Boolean) =
        loadVideos(context, refresh, sortType, reverse, prefs(context)?.getInt("item_type", 1) ?: 1)

    fun updateVideos(context: Context?, list: List<VideoFileData>, refresh: Boolean, type: Int) =
        loadVideos(context, refresh, prefs(context)?.getInt("sort_type", 0) ?: 0, prefs(context)?.getBoolean("sort_reverse", false) ?: false, type)
}
