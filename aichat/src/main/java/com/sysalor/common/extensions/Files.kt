package com.sysalor.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** Whether the content behind the uri can be opened. */
fun Uri.exists(context: Context): Boolean =
    runCatching { context.contentResolver.openInputStream(this)?.use { true } ?: false }.getOrDefault(false)

/** A bitmap that is drawn from: not recycled and not empty. */
fun Bitmap.isValid(): Boolean = !isRecycled && width > 0 && height > 0
