package com.obsavel.videodownload.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import shared.app.core.database.DatabaseManager
import video.studio.base.db.DownloadEntity
import java.io.File
import app.video.core.bus.DownloadLiveDataBus
import com.obsavel.ijkplayer_ui.bean.VideoFileData

class MainViewModel : ViewModel() {
    private var lifecycleOwner: LifecycleOwner? = null

    /** Unfinished downloads found at start (file_info rows with download_type 0). */
    val downloadProgressList = MutableLiveData<ArrayList<DownloadEntity>>()

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /** Downloads paused by a stopped process are marked pending (-1) until resumed. */
    fun deleteAllDownloadOnPause(activity: Activity, viewModel: MainViewModel) =
        DatabaseManager.execute("UPDATE file_info SET download_type = -1 WHERE download_type = 0", arrayOf())

    fun getLoadList() {
        val list = ArrayList<DownloadEntity>()
        DatabaseManager.db.rawQuery("SELECT download_url, file_path FROM file_info WHERE download_type = -1", null).use {
            // a row holds the file once its name is known, else the folder it goes to
            while (it.moveToNext()) {
                val path = File(it.getString(1))
                list.add(DownloadEntity(it.getString(0), if (path.isDirectory) path.path else path.parent ?: path.path))
            }
        }
        downloadProgressList.value = list
    }

    /**
     * Records a finished download as done (download_type 1), counts it toward the free quota
     * (download_success_count, as of download_success_last_time) and tells the download bus. The
     * URL page's event names no task file and returns at once: that page counts its own.
     */
    fun saveFileToLocker(activity: Activity, filePath: String?, url: String?) {
        val file = File(filePath ?: return)
        DatabaseManager.execute("UPDATE file_info SET download_type = 1 WHERE file_path = ?", arrayOf(file.path))
        val prefs = activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
        prefs.edit().putString("download_success_last_time", System.currentTimeMillis().toString())
            .putInt("download_success_count", prefs.getInt("download_success_count", 0) + 1).apply()
        DownloadLiveDataBus.instance.downloadData().value = VideoFileData(file).apply { downloadUrl = url; downloadType = 1 }
    }

    fun getAllDownloadFileInfo(context: Context, handler: Handler) {}

    /** Fetches the splash ad's image ahead, so the splash can show it at once. */
    fun preloadSplashImage(context: Context, screenUrl: String?) {
        com.bumptech.glide.Glide.with(context).load(screenUrl).preload()
    }
}
