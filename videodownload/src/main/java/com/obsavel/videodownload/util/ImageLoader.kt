package com.obsavel.videodownload.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Thumbnails of local images and videos (a video shows a frame). */
object ImageLoader {
    @JvmStatic fun load(context: Context, path: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        val request = Glide.with(context).load(path)
        (if (placeholder != 0) request.placeholder(placeholder) else request).into(imageView)
    }
}
