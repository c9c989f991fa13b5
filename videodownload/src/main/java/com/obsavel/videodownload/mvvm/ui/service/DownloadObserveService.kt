/*
 * Keeps the service in the foreground while downloads run, and posts a notification for each
 * finished download reported on the download bus. Each start builds one notification builder and
 * one RemoteViews preset to the completed state, posts the foreground notification, then registers
 * a forever observer that fills in the file name and reposts. Notification ids come from companion
 * state shared by every instance in the process. When no file_info row is still waiting, the
 * service stops itself and leaves the remembered file's notification showing.
 */
package com.obsavel.videodownload.mvvm.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.collection.LruCache
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.Observer

import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvvm.ui.receiver.NotificationClickReceiver

import shared.app.core.database.DatabaseManager as DbHelper
import app.video.core.bus.DownloadLiveDataBus

class DownloadObserveService : Service() {
    private var remoteViews: RemoteViews? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Kept so onDestroy and a later start can remove the exact instance given to observeForever,
     * which stays attached until removed.
     */
    private var downloadObserver: Observer<VideoFileData>? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        stopForeground(true)
        downloadObserver?.let {
            DownloadLiveDataBus.instance.downloadData().removeObserver(it)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //android O需要设置通道，不然Notification不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("download", "download_notification", NotificationManager.IMPORTANCE_LOW)
            notificationManager?.createNotificationChannel(channel)
        }

        // One builder serves the foreground post and every later repost from the observer, so all
        // share the icon, channel and click broadcast; only the custom view differs.
        val builder = NotificationCompat.Builder(this, "download")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
        val pendingIntent = PendingIntent.getBroadcast(this, 0, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // The counter is read but not advanced here, so the first uncached name in the observer
        // gets this same id and replaces the foreground notification. With the counter at 50, the
        // foreground post is 50, the first new name gets 50, the counter becomes 51, and the next
        // new name gets 51.
        startForeground(nextNotificationId, notification)
        foregroundNotificationId = nextNotificationId

        // The completed icon and text are set once; the observer only changes tvNoticeName on this
        // shared instance.
        remoteViews = RemoteViews(packageName, R.layout.remoteview_download_notification)
        remoteViews?.setViewVisibility(R.id.ivNoticeTag, View.VISIBLE)
        remoteViews?.setImageViewResource(R.id.ivNoticeTag, R.drawable.ic_prompt_completed)
        remoteViews?.setViewVisibility(R.id.ivNoticeFailTag, View.GONE)
        remoteViews?.setViewVisibility(R.id.viewNoticeFailShade, View.GONE)
        remoteViews?.setTextViewText(R.id.tvNoticeStatus, resources.getString(R.string.str_download_complete))

        var observer = object : Observer<VideoFileData> {
            override fun onChanged(videoFile: VideoFileData) {
                val downloadType = videoFile.downloadType
                if (downloadType == 1) {
                    remoteViews?.setTextViewText(R.id.tvNoticeName, videoFile.name)
                    val name = videoFile.name
                    val id: Int
                    // A cached name reuses its id, so a repeated name replaces its earlier
                    // notification. Since sizeOf is not overridden, the cache holds 5 * 1024
                    // names, after which the least recently used name loses its id.
                    var temp = notificationIdCache.get(name)
                    if (temp == null) {
                        id = nextNotificationId
                        notificationIdCache.put(name, id)
                        nextNotificationId++
                    } else {
                        id = temp
                    }
                    builder.setCustomContentView(remoteViews)
                    val notification = builder.build()
                    notificationManager?.notify(id, notification)

                    // Only the file posted on the foreground id is remembered, so the final repost
                    // below can restore its name.
                    if (id == foregroundNotificationId) {
                        lastVideoFile = videoFile
                    }
                }

                if (downloadType == 1 || downloadType == 2) {
                    //判断todolist里是否有待下载的任务
                    val count = DbHelper.queryInt("select count(*) from file_info where download_type=0 or download_type=-1", null)
                    if (count <= 0) {
                        stopSelf()

                        lastVideoFile?.let {
                            // Detaching lets the notification outlive the service. The repost puts
                            // the remembered name back, because remoteViews may by now show a
                            // later file's name.
                            ServiceCompat.stopForeground(this@DownloadObserveService, ServiceCompat.STOP_FOREGROUND_DETACH)
                            remoteViews?.setTextViewText(R.id.tvNoticeName, it.name)
                            builder.setCustomContentView(remoteViews)
                            val notification = builder.build()
                            notificationManager?.notify(foregroundNotificationId, notification)
                        }
                    }
                }
            }
        }
        // One observer at a time: the one of an earlier start is replaced, not kept beside the new one.
        downloadObserver?.let { DownloadLiveDataBus.instance.downloadData().removeObserver(it) }
        downloadObserver = observer
        downloadObserver?.let {
            DownloadLiveDataBus.instance.downloadData().observeForever(it)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private var lastVideoFile: VideoFileData? = null

        private val notificationIdCache = LruCache<String, Int>(5 * 1024)

        /**
         * Companion fields last for the process, so ids keep rising across restarts, and each new
         * start puts the foreground notification on the current counter value.
         */
        private var nextNotificationId = 50

        private var foregroundNotificationId = nextNotificationId
    }
}
