/*
 * Loads one MAX medium-rectangle view for an AdBean. Unlike the AdMob requests, a success result
 * carries this request object, so whoever shows the ad reaches adView and can set adListener.
 * While adListener is set, the SDK listener forwards display, hide, click and display-failure
 * events to it. The load starts inside apply, after the listener is attached.
 */
package com.sysalor.ad.max.requestAd

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/** Loads a MAX medium rectangle; the loaded result carries this request. */
class MaxMREC : AdRequest() {
    /**
     * Set by whoever shows the ad; events that arrive while it is null are dropped.
     */
    var adListener: MaxAdListener? = null
    var adView: MaxAdView? = null

    override suspend fun load(context: Context, adBean: AdBean) = load(context, adBean, loadCallBack)

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val loaded = { ad: MaxAd? ->
            printAdInfo(adBean, ad?.networkName)
            back?.callback(AdResult.SuccessAdResult(this, adBean, 0, "Max medium rectangle"))
        }
        // Failure uses code 2, and a null error gives an empty message.
        val failed = { error: MaxError? -> back?.callback(AdResult.FailAdResult(adBean, 2, error?.message ?: "")) }
        adView = MaxAdView(adBean.id, MaxAdFormat.MREC, context).apply {
            setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd?) { loaded(ad) }
                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) { failed(error) }
                override fun onAdDisplayed(ad: MaxAd?) { adListener?.onAdDisplayed(ad) }
                override fun onAdHidden(ad: MaxAd?) { adListener?.onAdHidden(ad) }
                override fun onAdClicked(ad: MaxAd?) { adListener?.onAdClicked(ad) }
                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) { adListener?.onAdDisplayFailed(ad, error) }
                // Expand and collapse events are not forwarded to adListener.
                override fun onAdExpanded(ad: MaxAd?) {}
                override fun onAdCollapsed(ad: MaxAd?) {}
            })
            loadAd()
        }
    }
}
