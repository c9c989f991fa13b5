package app.video.core.bus

import androidx.lifecycle.MutableLiveData
import com.obsavel.ijkplayer_ui.bean.VideoFileData

/** The state of the download that changed last, for the progress notification. */
class DownloadLiveDataBus {
    private val data = MutableLiveData<VideoFileData>()

    fun downloadData() = data

    companion object {
        val instance = DownloadLiveDataBus()
    }
}
