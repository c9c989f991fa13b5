package com.sysalor.common.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/** What the store knows of an image. */
object ImageMediaStoreUtil {
    class ImageInfo(val width: Int, val height: Int, val size: Long)

    /** The image's size in pixels and bytes, read from its content; null when it can't be read. */
    fun getImageUriInfo(context: Context, uri: Uri): ImageInfo? = runCatching {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        ImageInfo(options.outWidth, options.outHeight, bytes.size.toLong())
    }.getOrNull()
}
