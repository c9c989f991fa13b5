package app.video.common.util

import android.content.Context
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import java.io.File

object VideoFileLoader {
    /** The record of a file on disk, or null when there is none. */
    @JvmStatic fun load(context: Context?, path: String?, withDuration: Boolean): VideoFileData? =
        path?.let { File(it) }?.takeIf { it.exists() }?.let { VideoFileData(it) }

    /** Thumbnail and duration caches are keyed by path: nothing is kept here, so nothing to drop. */
    @JvmStatic fun deleteFileInfo(path: String?) {}
}
