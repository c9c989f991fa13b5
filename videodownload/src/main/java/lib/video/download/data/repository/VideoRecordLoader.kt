package lib.video.download.data.repository

import android.content.Context
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import shared.app.core.database.DatabaseManager
import java.io.File

object VideoRecordLoader {
    /** The download records (file_info, open already), newest first; a finished one whose file is gone is left out. */
    fun loadVideos(context: Context?): List<VideoFileData> {
        val list = ArrayList<VideoFileData>()
        DatabaseManager.db.rawQuery("SELECT file_path, download_url, download_type FROM file_info ORDER BY id DESC", null).use {
            while (it.moveToNext()) {
                val file = File(it.getString(0))
                val type = it.getInt(2)
                if (type == 1 && !file.isFile) continue
                list.add((if (file.isFile) VideoFileData(file) else VideoFileData().apply { path = file.path; name = it.getString(1) }).apply {
                    downloadUrl = it.getString(1)
                    downloadType = type
                })
            }
        }
        return list
    }
}
