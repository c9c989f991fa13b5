/*
 * Builds the view for a successful MAX native result. It casts adObject to MaxNative, attaches a
 * revenue listener that reports paid events with the bean's placement through analAdValue, and
 * returns adView. A failed cast or any other throwable is logged and yields null.
 */
package com.sysalor.ad.max.requestView

import android.view.View
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView
import com.sysalor.ad.max.requestAd.MaxNative
import com.sysalor.ad.max.requestAd.analAdValue
import com.sysalor.ad.util.adLogE

class MaxNativeView : IRequestView {

    override fun getAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView,
    ): View? {
        return try {
            val adero = successResult.adObject as MaxNative
            // If adLoader is null, no revenue is reported, but the view is still returned.
            adero.adLoader?.setRevenueListener {
                val placement = successResult.adBean.placement
                it.analAdValue(placement)
            }
            adero.adView
        } catch (e: Throwable) {
            adLogE("原生广告", e.message)
            null
        }
    }
}
