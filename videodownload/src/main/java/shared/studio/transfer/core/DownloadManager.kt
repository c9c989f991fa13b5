package shared.studio.transfer.core

import downloader.core.api.DownloadListener
import shared.studio.downloader.util.DownloadSource
import video.studio.app.util.VideoSourceDownloadListener
import video.studio.base.util.DownloadAgent
import video.studio.player.data.VideoPhotoSource

/** Queues one download on the app's download engine. */
object DownloadManager {
    fun addTask(url: String, dir: String, source: DownloadSource, listener: DownloadListener? = null) =
        DownloadAgent.downloadMore(listOf(url), dir, listener ?: VideoSourceDownloadListener(VideoPhotoSource.valueOf(source.source.name)))

    /** The call form with Kotlin's default arguments (mask bit 8: the default listener). */
    @JvmStatic fun addTaskWithDefaults(manager: DownloadManager, url: String, dir: String, source: DownloadSource, listener: DownloadListener?, mask: Int) =
        manager.addTask(url, dir, source, if (mask and 8 != 0) null else listener)
}
