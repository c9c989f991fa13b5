/*
 * On first use, builds the okdownload singleton and opens file.db. For each url it records a
 * running row and then enqueues a task into the given folder. When a task ends, the row, the
 * caller's listener and the download bus are updated in that order. On success the row is given
 * the real file path. DownloadManager uses this with a default listener when none is passed.
 */
package video.studio.base.util

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import app.video.core.bus.DownloadLiveDataBus
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.util.DownloadReport
import downloader.core.api.DownloadListener
import shared.app.core.database.DatabaseManager
import java.io.File

/** Downloads links into a folder with okdownload; each one has a file_info row (download_type 0 running, 1 done, 2 failed), and a finished or failed one is told to the download bus. */
object DownloadAgent {
    @JvmStatic fun downloadMore(urls: List<String>, parentPath: String, listener: DownloadListener) {
        val context = VideoDownApplication.instance
        try {
            // When with() throws IllegalStateException, a singleton is built from the application
            // context and set. Later calls keep the existing one.
            OkDownload.with()
        } catch (e: IllegalStateException) {
            OkDownload.setSingletonInstance(OkDownload.Builder(context).build())
        }
        // Runs on every call, so the database is ready before any of the queries below.
        DatabaseManager.initDatabase(context, "file.db", 3)
        for (url in urls) {
            // Keeps one row per url. A url seen before has its row reset to running and its folder
            // replaced, instead of getting a second row.
            if (!DatabaseManager.exists("SELECT id FROM file_info WHERE download_url = ?", arrayOf(url))) {
                DatabaseManager.execute(
                    "INSERT INTO file_info (file_path, download_url, download_type) VALUES (?, ?, 0)",
                    arrayOf(parentPath, url)
                )
            } else {
                DatabaseManager.execute(
                    "UPDATE file_info SET file_path = ?, download_type = 0 WHERE download_url = ?",
                    arrayOf(parentPath, url)
                )
            }
            // The task is stored under its url in DownloadReport.taskMap before it is enqueued. A
            // second download of the same url replaces the map entry.
            DownloadTask.Builder(url, File(parentPath)).build().also { DownloadReport.taskMap[url] = it }.enqueue(object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {}

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    // SAME_TASK_BUSY means an identical task is already running, so its row and
                    // listener are left for that task to settle.
                    if (cause == EndCause.SAME_TASK_BUSY) return
                    val file = task.file
                    if (cause == EndCause.COMPLETED && file != null) {
                        // file_path changes from the folder to the full file path, for example
                        // from …/Download to …/Download/video.mp4. FacebookTest's query matches
                        // that full path.
                        DatabaseManager.execute(
                            "UPDATE file_info SET file_path = ?, download_type = 1 WHERE download_url = ?",
                            arrayOf(file.path, url)
                        )
                        listener.onComplete(url, file)
                        DownloadLiveDataBus.instance.downloadData().value = VideoFileData(file).apply { downloadUrl = url; downloadType = 1 }
                    } else {
                        // Every other end cause counts as failed, and so does a completed task
                        // with no file. realCause may be null.
                        DatabaseManager.execute("UPDATE file_info SET download_type = 2 WHERE download_url = ?", arrayOf(url))
                        listener.onError(url, realCause)
                        DownloadLiveDataBus.instance.downloadData().value = VideoFileData().apply { downloadUrl = url; downloadType = 2 }
                    }
                }
            })
        }
    }
}
