package com.obsavel.videodownload.mvvm.ui.activity

import com.obsavel.maincomponent.base.MostBaseActivity
import downloader.core.api.DownloadListener
import video.studio.app.util.PathConstants
import video.studio.base.util.DownloadAgent

/** Base of the app's screens. */
open class BaseActivity : MostBaseActivity() {
    /** The folder downloads are saved to. */
    fun getSharePath(): String? = PathConstants.getDownloadStoragePath()

    open fun startDownload(urls: List<String>, parentPath: String, listener: DownloadListener) =
        DownloadAgent.downloadMore(urls, parentPath, listener)
}
