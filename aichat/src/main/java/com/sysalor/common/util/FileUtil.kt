package com.sysalor.common.util

import android.os.Environment

object FileUtil {
    @JvmStatic
    fun isMediaMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
