/*
 * Returns the result's ad object as the banner view when it is an AdMob AdView, and null for any
 * other object.
 */
package com.sysalor.ad.admob.requestView

import android.view.View
import com.google.android.gms.ads.AdView
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView

/** A loaded banner is its own view. */
class AdmobBannerView : IRequestView {
    override fun getAdView(adResult: AdResult.SuccessAdResult, adContentView: AdContentView): View? = adResult.adObject as? AdView
}
