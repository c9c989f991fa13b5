/*
 * Holds the views of a native ad layout that a loader fills in, along with the listener, host
 * activity and image loader for the same ad; every field is optional and mutable.
 */
package com.sysalor.ad.adbase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.interfaces.AdListener
import java.io.Serializable

class AdContentView(
    var contentView: View? = null,
    var iconView: View? = null,
    var titleView: View? = null,
    var titleDescView: View? = null,
    var contentImage: View? = null,
    var callActionView: View? = null,
    var mediaViewContent: ViewGroup? = null,
    var ratingBar: View? = null,
    var advertiserView: View? = null,
    var adListener: AdListener? = null,
    var activity: Activity? = null,
    var imageLoader: ImageLoader? = null
) : Serializable
