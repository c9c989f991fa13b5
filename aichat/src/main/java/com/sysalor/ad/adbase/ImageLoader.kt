package com.sysalor.ad.adbase

import android.widget.ImageView
import java.io.Serializable

/** Loads a native ad's image into its view. */
fun interface ImageLoader : Serializable {
    fun load(imageView: ImageView, url: String?)
}
