package video.studio.app.util

import android.os.Bundle
import com.obsavel.maincomponent.event.MyEvent
import downloader.core.api.DownloadListener
import org.greenrobot.eventbus.EventBus
import video.studio.player.data.VideoPhotoSource
import java.io.File

/** Announces each finished download (MyEvent 10013) for the history and the safe box. */
class VideoSourceDownloadListener(val source: VideoPhotoSource?) : DownloadListener {
    override fun onComplete(url: String, file: File) {
        EventBus.getDefault().post(MyEvent(10013, Bundle().apply {
            putString("key_download_success_task_file_path", file.path)
            putString("key_download_success_task_url", url)
        }))
    }

    override fun onError(url: String, e: Exception?) {}
}
