package shared.studio.downloader.domain.interceptor

import android.app.Activity
import app.video.downloader.util.FileUtil
import com.obsavel.ijkplayer_ui.bean.VideoFileData

/** Gates on a download or a playback; true means the action is taken over (stopped). */
object ActionInterceptor {
    /** The download quota (free count plus rewarded downloads, unless VIP). */
    fun interceptDownload(activity: Activity): Boolean = FileUtil.shouldStopDownload(activity)

    /** Playback has no gate. */
    fun interceptPlay(activity: Activity, position: Int?, list: List<VideoFileData>, source: Any?): Boolean = false
}
