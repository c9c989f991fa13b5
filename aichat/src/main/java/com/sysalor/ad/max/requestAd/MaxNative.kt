/*
 * Loads one MAX native ad for an AdBean through a MaxNativeAdLoader kept on this request. The
 * success result carries this request, and its adView holds the view the SDK rendered. adView is
 * stored before success is reported, so the receiver can read it at once. Unlike the AdMob
 * requests, it uses the bean's id in every build.
 */
package com.sysalor.ad.max.requestAd

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/** Loads a MAX native ad; the loaded result carries this request. */
class MaxNative : AdRequest() {
    var adLoader: MaxNativeAdLoader? = null
    /**
     * Null until a load succeeds, and it holds whatever view the SDK passes, null included.
     */
    var adView: View? = null

    override suspend fun load(context: Context, adBean: AdBean) = load(context, adBean, loadCallBack)

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val loaded = { ad: MaxAd? ->
            printAdInfo(adBean, ad?.networkName)
            back?.callback(AdResult.SuccessAdResult(this, adBean, 0, "Max native ad"))
        }
        // Failure uses code 2, and a null error gives an empty message.
        val failed = { error: MaxError? -> back?.callback(AdResult.FailAdResult(adBean, 2, error?.message ?: "")) }
        adLoader = MaxNativeAdLoader(adBean.id, context).apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: View?, ad: MaxAd?) {
                    adView = view
                    loaded(ad)
                }

                override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    failed(error)
                }
            })
            loadAd()
        }
    }
}
