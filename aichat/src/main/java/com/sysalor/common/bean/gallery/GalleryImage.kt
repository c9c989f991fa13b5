package com.sysalor.common.bean.gallery

import android.net.Uri

/** One MediaStore image; selectCount is how often it is picked, mediaType 1 is an image. */
class GalleryImage(
    val uri: Uri,
    val dateModified: Long,
    val size: Long,
    val duration: Long = 0,
    val width: Int,
    val height: Int,
    val displayName: String,
    val mimeType: String,
    val path: String,
    val bucketName: String,
    var isSelected: Boolean = false,
    var selectCount: Int = 0,
    val mediaType: Int
)
