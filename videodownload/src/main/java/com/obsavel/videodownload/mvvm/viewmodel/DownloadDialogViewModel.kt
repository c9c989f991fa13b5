/*
 * Runs file rename, file delete and remote size lookup as coroutines started through launchTask,
 * each doing its file or network work on the IO dispatcher and then switching to Main for UI work.
 * After the IO step, rename and delete update the file_info table, matching rows by file_path, and
 * post HISTORY_REFRESH so that listeners reload. Rename also asks the media scanner to scan the
 * file after a successful update. Both rename and delete show a toast and then dismiss the
 * caller's dialog. The size lookup swaps a progress bar for a text label while the request is in
 * flight.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.obsavel.maincomponent.util.DebugConfig
import app.core.base.utils.FileOperations
import app.video.common.util.VideoFileLoader
import app.core.common.coroutine.CoroutineLauncher.launchTask
import shared.app.core.database.DatabaseManager as DatabaseHelper
import com.obsavel.maincomponent.event.MyEvent
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds no state of its own; every method takes its views, dialog and context as arguments.
 */
class DownloadDialogViewModel : BaseViewModel() {

    /**
     * 重命名文件
     *
     * */
    fun renameFile(context: Context?, videoFileData: VideoFileData?, oldPath: String, inputValue: String?, pD: Dialog?) {
        launchTask {
            // An empty path from computeNewFilePath counts as a failed rename, and the database is
            // then left untouched.
            var realNewFilePath = withContext(Dispatchers.IO) {
                FileOperations.computeNewFilePath(videoFileData, inputValue)
            }
            withContext(Dispatchers.Main) {
//              执行数据库更新
                var moveSuccessful = false
                if (!TextUtils.isEmpty(realNewFilePath)) {
                    // execSQL's Boolean result decides success, so a file renamed on disk whose
                    // row update fails still shows the failure toast.
                    moveSuccessful = DatabaseHelper.execSQL("update file_info set file_path=? where file_path=?", arrayOf(realNewFilePath, oldPath))
                }

                // Only the branch with a non-empty path and a successful update posts the refresh
                // event and triggers a media scan.
                if (!TextUtils.isEmpty(realNewFilePath)) {
                    if (moveSuccessful) {
                        EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
                        videoFileData?.let {
                            val uri = if (it.uri != null) {
                                it.uri
                            } else if (!TextUtils.isEmpty(it.path)) {
                                Uri.parse("file://" + it.path)
                            } else {
                                null
                            }
                            uri?.let {
                                // The broadcast is sent through the application instance, so it
                                // does not depend on the nullable context passed in.
                                VideoDownApplication.instance.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                            }
                        }
                        Toast.makeText(context, R.string.str_rename_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, R.string.str_rename_fail, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, R.string.str_rename_fail, Toast.LENGTH_SHORT).show()
                }

                // The dialog is dismissed only for a live Activity whose dialog is still showing,
                // and any exception from dismiss is logged only in debug builds.
                if (null != context && context is Activity && !context.isFinishing) {
                    if (pD != null && pD.isShowing) {
                        try {
                            pD.dismiss()
                        } catch (e: Exception) {
                            var msg: String? = e.toString()
                            if (DebugConfig.isDebug && msg != null) {
                                Log.e("g.j.c.i.b.c.b", msg + " | " + "Thread.currentThread()")
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 删除文件
     * */
    fun deleteFile(context: Context?, path: String?, pD: Dialog?) {
        launchTask {
            // The Boolean from the delete on disk alone chooses between the success and failure
            // branches below.
            var result = withContext(Dispatchers.IO) { FileOperations.delete(path) }
            withContext(Dispatchers.Main) {
                if (result) {
                    // The table row and the loader's record are removed only after the file is
                    // gone, so a failed delete keeps both.
                    DatabaseHelper.execSQL("delete from file_info where file_path = ?", arrayOf(path))
                    VideoFileLoader.deleteFileInfo(path)
                    EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
                    Toast.makeText(context, R.string.str_del_success, Toast.LENGTH_SHORT).show()
                } else {
                    // HISTORY_REFRESH is posted on failure as well, so listeners refresh in both
                    // cases.
                    EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
                    Toast.makeText(context, R.string.str_del_fail, Toast.LENGTH_SHORT).show()
                }
                if (null != context && context is Activity && !context.isFinishing) {
                    if (pD != null && pD.isShowing) {
                        try {
                            pD.dismiss()
                        } catch (e: Exception) {
                            var msg: String? = e.toString()
                            if (DebugConfig.isDebug && msg != null) {
                                Log.e("g.j.c.i.b.c.b", msg + " | " + "Thread.currentThread()")
                            }
                        }

                    }
                }
            }
        }
    }


    // 获取到下载文件的大小
    fun getDownloadFileLength(url: String?, fileSizeTv: TextView?, fileSizePb: ProgressBar?) {
        launchTask {
            // The progress bar is shown and the label hidden before any IO, so the label cannot
            // show a stale value during the lookup.
            fileSizePb?.visibility = View.VISIBLE
            fileSizeTv?.visibility = View.GONE
            // Starts empty, so an empty URL or a missing or non-numeric header leaves the label
            // blank.
            var sizeText: String = ""
            withContext(Dispatchers.IO) {
                if (!TextUtils.isEmpty(url)) {
                    val openConnection = URL(url).openConnection()
                    // The length is in bytes, read as a long; when unknown the label stays empty.
                    // For example, 5242880 bytes / 1024 / 1024 = 5.00, shown as "5.00M". The format
                    // uses the default locale, so the decimal separator can be a comma.
                    val lengthBytes = openConnection.getHeaderField("Content-Length")?.toLongOrNull() ?: -1L
                    if (lengthBytes >= 0) {
                        val contentLength=(lengthBytes/1024f/1024f)
                        sizeText=String.format("%.2f",contentLength)+"M"
                    }
                    (openConnection as? HttpURLConnection)?.disconnect()
                }
            }
            // The label is made visible even when sizeText is empty, and null views are skipped.
            withContext(Dispatchers.Main) {
                fileSizePb?.visibility = View.GONE
                fileSizeTv?.visibility = View.VISIBLE
                if (fileSizeTv != null) {
                    fileSizeTv.text = sizeText
                }
            }
        }
    }
}
