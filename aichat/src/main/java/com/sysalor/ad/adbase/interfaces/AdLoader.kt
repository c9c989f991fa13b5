package com.sysalor.ad.adbase.interfaces

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import kotlinx.coroutines.flow.Flow

/** One ad network's loader, found by Utils.getAdLoader from the bean's advertiser. */
interface AdLoader {
    suspend fun load(context: Context, adBeans: List<AdBean>): Flow<AdResult>
    fun load(context: Context, adBean: AdBean, adCb: ((AdResult) -> Unit)?)
    fun load(context: Context, adBean: AdBean, adCb: ((AdResult) -> Unit)?, adListener: AdListener?)
    fun getAdView(adResult: AdResult.SuccessAdResult, adContentView: AdContentView): View?
    fun showSplash(activity: Activity, container: ViewGroup?, adResult: AdResult.SuccessAdResult, adListener: AdListener)
    fun showInterstitialAd(activity: Activity, adResult: AdResult.SuccessAdResult, adListener: AdListener)
    fun showRewardedVideo(activity: Activity, adResult: AdResult.SuccessAdResult, adListener: AdListener)
    fun showRewardedInterstitialAd(activity: Activity, adResult: AdResult.SuccessAdResult, adListener: AdListener)
    fun pause(adResult: AdResult.SuccessAdResult)
    fun resume(adResult: AdResult.SuccessAdResult)
    fun destroy(adResult: AdResult.SuccessAdResult)
}
