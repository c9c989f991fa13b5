package com.sysalor.common.util

import android.content.Context
import android.os.Environment
import java.io.File

/** Where the app keeps files: its private external, the public, and its internal storage. */
object EnvironmentUtil {
    fun getExternalStoragePrivateDirectory(context: Context, dir: String): File? = context.getExternalFilesDir(dir)

    @Suppress("DEPRECATION")
    fun getExternalStoragePublicDirectory(context: Context, dir: String): File? = File(Environment.getExternalStorageDirectory(), dir)

    fun getInternalStorageDirectory(context: Context, dir: String): File? = File(context.filesDir, dir)
}
