package shared.studio.downloader.util

import shared.studio.media.constants.MediaSource

/** The source a download is counted under. */
class DownloadSource(val source: MediaSource)
