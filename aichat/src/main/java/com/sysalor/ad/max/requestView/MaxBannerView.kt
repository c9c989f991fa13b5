/*
 * Returns the result's ad object as the banner view when it is a MaxAdView, and null otherwise.
 */
package com.sysalor.ad.max.requestView

import android.view.View
import com.applovin.mediation.ads.MaxAdView
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView

/** A loaded MAX banner is its own view. */
class MaxBannerView : IRequestView {
    override fun getAdView(adResult: AdResult.SuccessAdResult, adContentView: AdContentView): View? = adResult.adObject as? MaxAdView
}
