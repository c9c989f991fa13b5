package app.base.common.util

import android.view.View
import com.obsavel.ijkplayer_ui.bean.VideoFileData

/** A file in the safe box. */
class FileItem(@JvmField val filePath: String)

interface OnItemActionListener {
    fun onItemClick(position: Int, data: VideoFileData, view: View)
}

class Formatters {
    companion object {
        /** A duration in milliseconds as m:ss. */
        fun formatDuration(duration: Long) = String.format("%d:%02d", duration / 60000, duration / 1000 % 60)
    }
}
