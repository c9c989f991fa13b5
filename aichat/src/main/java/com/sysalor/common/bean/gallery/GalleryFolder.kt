package com.sysalor.common.bean.gallery

import android.net.Uri

/** A gallery folder: its name, cover image, MediaStore bucket, paths and image count. */
class GalleryFolder(
    var name: String = "",
    var uri: Uri? = null,
    var bucketId: String = "",
    var parentPath: String = "",
    var relativePath: String = "",
    var count: Int = 0
)
