package com.sysalor.common.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.InputStream
import java.io.OutputStream

object FileUtil {
    @JvmStatic
    fun isMediaMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The file path behind a content or file uri; null when the store doesn't tell. */
    @JvmStatic
    fun toPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }

    /** Copies the input to the output and closes both; false when either is missing or fails. */
    @JvmStatic
    fun writeFile(input: InputStream?, output: OutputStream?): Boolean {
        if (input == null || output == null) {
            runCatching { input?.close() }
            runCatching { output?.close() }
            return false
        }
        return try {
            input.use { i -> output.use { i.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The image type to store a format as: jpg becomes jpeg, unknown ones png. */
    @JvmStatic
    fun checkImageMineType(format: String): String = when (format.lowercase()) {
        "jpg", "jpeg" -> "jpeg"
        "webp" -> "webp"
        "gif" -> "gif"
        else -> "png"
    }
}
