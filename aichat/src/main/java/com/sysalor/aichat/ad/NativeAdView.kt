/*
 * Inflates the native-ad layout without attaching it to a parent. It wraps the layout's views,
 * plus the activity, in an AdContentView for an IRequestView such as AdmobNativeView to fill.
 */
package com.sysalor.aichat.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.aichat.app.old.R

/** The app's frame for a native ad: icon, title, text, media and action button. */
class NativeAdView(private val activity: Activity) {
    fun getAdView(): AdContentView {
        // With no parent, the root's layout parameters are not applied until a caller adds the
        // view to a container.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_native_ad, null, false)
        return AdContentView(
            contentView = view,
            iconView = view.findViewById(R.id.iv_ad_icon),
            titleView = view.findViewById(R.id.tv_ad_title),
            titleDescView = view.findViewById(R.id.tv_ad_desc),
            callActionView = view.findViewById(R.id.tv_ad_action),
            mediaViewContent = view.findViewById<ViewGroup>(R.id.fl_ad_media),
            activity = activity
        )
    }
}
