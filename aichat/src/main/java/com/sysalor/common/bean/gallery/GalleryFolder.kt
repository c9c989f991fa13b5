/*
 * Mutable Serializable bean describing one gallery folder: its name, cover, item count, images,
 * location and selection state.
 */
package com.sysalor.common.bean.gallery

import android.net.Uri

import java.io.Serializable

class GalleryFolder @JvmOverloads constructor(name: String = "") : Serializable {
    var icon = 0
    var name = ""
    var coverImageResId = 0
    var coverImagePath = ""
    var count = 0
    var galleryImages: List<GalleryImage>? = null
    var isNew = false
    var parentPath = ""
    var isExtSd = false
    var relativePath = ""
    var isSelected = false
    var bucketId = ""
    var uri: Uri? = null

    /**
     * Copies the constructor argument into name, so the no-argument form leaves it empty.
     */
    init {
        this.name = name
    }
}
