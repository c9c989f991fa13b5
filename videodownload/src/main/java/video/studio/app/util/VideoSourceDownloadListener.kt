/*
 * Passes download outcomes on to the rest of the app: a completed file is posted on the default
 * EventBus, and a failure shows a short toast.
 */
package video.studio.app.util

import android.os.Bundle
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.event.MyEvent
import downloader.core.api.DownloadListener
import org.greenrobot.eventbus.EventBus
import video.studio.player.data.VideoPhotoSource
import java.io.File

/** Announces each finished download (MyEvent.DOWNLOAD_SUCCESS) for the history and the safe box; a failed one is said. */
class VideoSourceDownloadListener(val source: VideoPhotoSource?) : DownloadListener {
    override fun onComplete(url: String, file: File) {
        // The file path and url travel in a Bundle under these two keys, so every receiver must
        // read the same key names.
        EventBus.getDefault().post(MyEvent(MyEvent.DOWNLOAD_SUCCESS, Bundle().apply {
            putString("key_download_success_task_file_path", file.path)
            putString("key_download_success_task_url", url)
        }))
    }

    override fun onError(url: String, e: Exception?) {
        // Uses the application as its context, so the toast needs no activity. The exception
        // itself is not shown.
        Toast.makeText(VideoDownApplication.instance, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
    }
}
