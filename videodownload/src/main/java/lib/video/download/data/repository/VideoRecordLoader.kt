package lib.video.download.data.repository

import android.content.Context
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.ui.activity.SafeBox
import shared.app.core.database.DatabaseManager
import java.io.File

object VideoRecordLoader {
    /** The downloads in file_info, newest first, with their state; files moved into the safe box are left out. */
    fun loadVideos(context: Context?): List<VideoFileData> {
        val list = ArrayList<VideoFileData>()
        DatabaseManager.db.rawQuery(
            "SELECT file_path, download_url, download_type FROM file_info WHERE file_path NOT LIKE ? ORDER BY id DESC",
            arrayOf(SafeBox.dir().path + "%")
        ).use {
            while (it.moveToNext()) {
                val file = File(it.getString(0) ?: continue)
                if (it.getInt(2) == 1 && !file.isFile) continue
                // an unfinished row holds the folder until the file is named: the link names it
                list.add(VideoFileData(file).apply { downloadUrl = it.getString(1); downloadType = it.getInt(2); if (file.isDirectory) name = downloadUrl })
            }
        }
        return list
    }
}
