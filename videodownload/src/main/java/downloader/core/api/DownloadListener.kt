package downloader.core.api

import java.io.File

/** Told when one download of a batch ends. */
interface DownloadListener {
    fun onComplete(url: String, file: File)
    fun onError(url: String, e: Exception?)
}
