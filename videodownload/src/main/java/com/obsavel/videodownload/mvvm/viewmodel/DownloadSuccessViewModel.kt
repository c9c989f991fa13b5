/*
 * Builds preview data for a finished download. loadThumbnail fills bitmap either from a cache
 * keyed by file path or by generating a frame on IO, and loadThumbnailFromPath builds
 * VideoFileData from a path and publishes it to videoFile. On failure, both fall back to the
 * bundled default play icon in bitmap, which is why they need a non-null Context. Unlike the other
 * view models here, it extends ViewModel directly.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import app.core.common.util.ThumbnailCache
import app.core.common.util.VideoFileHelper
import app.core.common.util.VideoFileUtil
import lib.video.download.coroutine.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSuccessViewModel : ViewModel() {
    public var bitmap: MutableLiveData<Bitmap> = MutableLiveData()
    public var videoFile: MutableLiveData<VideoFileData> = MutableLiveData()

    /**
     * The videoFile parameter shadows the videoFile LiveData field, so inside this method the name
     * means the parameter.
     */
    fun loadThumbnail(context: Context?, videoFile: VideoFileData) {
        // Returns before launching, so no LiveData changes when there is no Context to decode the
        // fallback icon.
        if (context == null) {
            return
        }
        // launch is a ViewModel extension declared inside CoroutineUtils; the second lambda handles errors
        with(CoroutineUtils) {
            launch({
                // Cached by file path; only a miss generates and stores one.
                var data = ThumbnailCache.get(videoFile.path)
                if (data == null) {
                    // A null thumbnail throws NullPointerException here, before anything is cached
                    // for that path.
                    data = withContext(Dispatchers.IO) { VideoFileUtil.getVideoThumbnail(videoFile.path) }!!
                    ThumbnailCache.put(videoFile.path, data)
                }
                bitmap.value = data
            }, {
                bitmap.value = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.icon_videos_play_default
                )
            })
        }
    }

    fun loadThumbnailFromPath(context: Context?, path: String) {
        if (context == null) {
            return
        }
        // launch is a ViewModel extension declared inside CoroutineUtils; the second lambda handles errors
        with(CoroutineUtils) {
            launch({
                val data = withContext(Dispatchers.IO) {
                    VideoFileHelper.fromFile(java.io.File(path))
                }
                videoFile.value = data
            }, {
                bitmap.value = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.icon_videos_play_default
                )
            })
        }
    }
}
