/*
 * Loads the downloaded video records with VideoRecordLoader on the IO dispatcher and exposes them
 * as videoList. It also passes thumbnail drawing to ImageLoader, using the ImageView's own
 * context.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.util.ImageLoader
import app.core.common.coroutine.CoroutineLauncher.launchTask
import lib.video.download.data.repository.VideoRecordLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadRecordViewModel : BaseViewModel() {
    var videoList = MutableLiveData<List<VideoFileData>>()

    /**
     * A null context is passed to loadVideos unchanged, and videoList is updated only after
     * loading returns, never with a partial list.
     */
    fun getData(context: Context?) {
        launchTask {
            val list = withContext(Dispatchers.IO) {
                VideoRecordLoader.loadVideos(context)
            }
            videoList.value = list
        }
    }

    fun loadImage(imageView: ImageView, path: String?) = ImageLoader.load(imageView.context, path, imageView, 0)
}
