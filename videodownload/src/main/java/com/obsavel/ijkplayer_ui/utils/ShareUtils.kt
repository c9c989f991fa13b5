/*
 * Opens the system share chooser for a content Uri, or for a file path turned into a FileProvider
 * Uri.
 */
package com.obsavel.ijkplayer_ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    fun shareUri(activity: Activity?, uri: Uri, mime: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri)
        activity?.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    fun sharePath(activity: Activity?, path: String?, title: String) {
        if (activity == null || path == null) return
        shareUri(activity, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path)), "image/*", title)
    }
}
