package video.studio.base.db

/** One unfinished download: its link and the folder it goes to. */
class DownloadEntity(@JvmField val url: String, @JvmField val path: String)
