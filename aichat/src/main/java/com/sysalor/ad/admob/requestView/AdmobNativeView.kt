/*
 * Puts a loaded NativeAd's headline into the frame's title view and returns the frame's content
 * view. A result that holds any other object yields null.
 */
package com.sysalor.ad.admob.requestView

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView

/** Fills the app's native-ad layout with a loaded native ad's headline. */
class AdmobNativeView : IRequestView {
    override fun getAdView(adResult: AdResult.SuccessAdResult, adContentView: AdContentView): View? {
        val ad = adResult.adObject as? NativeAd ?: return null
        (adContentView.titleView as? TextView)?.text = ad.headline
        // Returned even when the title view is not a TextView and so keeps its text.
        return adContentView.contentView
    }
}
