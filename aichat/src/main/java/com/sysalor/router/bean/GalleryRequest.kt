package com.sysalor.router.bean

import android.content.Intent

/** What the gallery is asked for: the tapped position, how many images to pick, extras to pass on. */
data class GalleryRequest(
    val requestCode: Int = 0,
    val clickPos: Int = 0,
    val min: Int = 1,
    val max: Int = 1,
    val extraData: Intent? = null
)
