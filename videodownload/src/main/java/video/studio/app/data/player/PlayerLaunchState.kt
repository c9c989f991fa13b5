/*
 * A single process-wide holder of nullable fields with no locking, so the caller that fills them
 * and the code that reads them share one copy. isInDownloadPage only tests the context's type.
 */
package video.studio.app.data.player

import android.app.Activity
import android.content.Context
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity
import video.studio.player.data.VideoPhotoSource

/** What to open when ActionEvent 1001 arrives. */
object PlayerLaunchState {
    @JvmField var activity: Activity? = null
    @JvmField var videoData: VideoFileData? = null
    @JvmField var photoData: ArrayList<VideoFileData>? = null
    @JvmField var photoSource: VideoPhotoSource? = null

    /**
     * True only for a DownloadInfoActivity or a subclass of it; an application context always
     * gives false.
     */
    @JvmStatic fun isInDownloadPage(context: Context) = context is DownloadInfoActivity
}
