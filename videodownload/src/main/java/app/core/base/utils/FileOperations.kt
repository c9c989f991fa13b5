package app.core.base.utils

import com.obsavel.ijkplayer_ui.bean.VideoFileData
import java.io.File

object FileOperations {
    /** Renames the file to the typed name, keeping its extension; the new path, or null when it fails. */
    fun computeNewFilePath(data: VideoFileData?, input: String?): String? {
        val file = File(data?.path ?: return null)
        if (input.isNullOrBlank()) return null
        val target = File(file.parentFile, if (file.extension.isEmpty()) input else "$input.${file.extension}")
        if (target.exists() || !file.renameTo(target)) return null
        data.path = target.path
        data.name = target.name
        return target.path
    }

    fun delete(path: String?): Boolean = path != null && File(path).delete()
}
