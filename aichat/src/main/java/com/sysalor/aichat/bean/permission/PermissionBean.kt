package com.sysalor.aichat.bean.permission

import android.Manifest
import android.os.Build
import com.sysalor.aichat.app.old.R

/** The permissions one feature needs, and the message shown when they are refused. */
class PermissionBean(val permissions: Array<String>, val tipsRes: Int) {
    companion object {
        @JvmStatic
        fun voiceChat() = PermissionBean(arrayOf(Manifest.permission.RECORD_AUDIO), R.string.permission_voice_tips)
    }

    /** The camera and storage permission sets. */
    object Permissions {
        @JvmStatic
        fun getCameraPermissions(companion: Companion) = PermissionBean(arrayOf(Manifest.permission.CAMERA), R.string.permission_camera_tips)

        /** Writing to shared storage needs the permission only before Android 10. */
        @JvmStatic
        fun getStoragePermissions(companion: Companion) = PermissionBean(
            if (Build.VERSION.SDK_INT < 29) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptyArray(),
            R.string.permission_storage_tips
        )
    }
}
