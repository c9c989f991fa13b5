package com.obsavel.videodownload.mvvm.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity

/** A tap on a download notification opens the downloads screen. */
class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) =
        context.startActivity(Intent(context, DownloadInfoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
