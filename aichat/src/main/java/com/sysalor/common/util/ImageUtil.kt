package com.sysalor.common.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** Saves bitmap as a PNG named after name in the app's files and returns its path. */
fun saveImageToInternalPath(context: Context, name: String, bitmap: Bitmap): String {
    val file = File(context.filesDir, "${name}_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
}
