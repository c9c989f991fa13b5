package com.sysalor.aichat.bean.permission

import android.Manifest
import com.sysalor.aichat.app.old.R

/** The permissions one feature needs, and the message shown when they are refused. */
class PermissionBean(val permissions: Array<String>, val tipsRes: Int) {
    companion object {
        @JvmStatic
        fun voiceChat() = PermissionBean(arrayOf(Manifest.permission.RECORD_AUDIO), R.string.permission_voice_tips)
    }
}
