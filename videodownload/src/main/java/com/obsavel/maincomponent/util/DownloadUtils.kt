package com.obsavel.maincomponent.util

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.statistics.Analytics
import java.io.File

/** Starts okdownload tasks and reports finished downloads. */
object DownloadReport {
    /** The tasks started, by link, for the history's download state. */
    val taskMap = HashMap<String, DownloadTask>()

    /** ext, when given, names the file with that extension (an audio stream saved as mp3). */
    @JvmStatic @JvmOverloads fun startDownload(url: String, dir: String, listener: DownloadListener, ext: String? = null): DownloadTask {
        try {
            OkDownload.with()
        } catch (e: IllegalStateException) {
            OkDownload.setSingletonInstance(OkDownload.Builder(VideoDownApplication.instance).build())
        }
        val builder = DownloadTask.Builder(url, File(dir))
        if (ext != null) builder.setFilename("audio_${System.currentTimeMillis()}.$ext")
        return builder.build().also { taskMap[url] = it; it.enqueue(listener) }
    }

    @JvmStatic fun reportSuccess(url: String) = Analytics.getInstance().logEvent("DOWNLOAD_SUCCESS_URL", url)
}

object FileNameUtils {
    /** [name, extension]; the extension is "" when there is none. */
    @JvmStatic fun splitName(name: String?): Array<String> {
        val n = name ?: ""
        val dot = n.lastIndexOf('.')
        return if (dot <= 0) arrayOf(n, "") else arrayOf(n.substring(0, dot), n.substring(dot + 1))
    }

    @JvmStatic fun renameFile(from: String?, to: String?): Boolean =
        from != null && to != null && File(from).renameTo(File(to))
}
