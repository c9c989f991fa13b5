/*
 * This is the contract every ad network's loader fulfils: load units as a flow or through
 * callbacks, build views for banner and native ads, show full-screen formats, and pause, resume or
 * destroy a loaded ad. The default loadByStrategy overloads adapt an AdRequest's callback. The
 * suspend form bridges the callback to a coroutine through a CompletableDeferred. The other two
 * forms pass results straight through, or also notify an AdListener first.
 */
package com.sysalor.ad.adbase.interfaces

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.exception.AdLoadFailException
import kotlinx.coroutines.CompletableDeferred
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

    /** Loads one unit and waits for its answer; a failure throws AdLoadFailException. */
    suspend fun loadByStrategy(request: AdRequest, context: Context, adBean: AdBean): AdResult {
        // Only the first result completes it; a later callback from the same request leaves the
        // awaited value unchanged.
        val answer = CompletableDeferred<AdResult>()
        // This is set before load because each request's suspend load reports only through its
        // loadCallBack field.
        request.loadCallBack = AdLoadCallBack { answer.complete(it) }
        request.load(context, adBean)
        // Suspends with no timeout until the request calls back.
        val result = answer.await()
        // Only a failure becomes an exception. An empty result, such as EmptyAd's, is returned as
        // it is.
        if (result is AdResult.FailAdResult) throw AdLoadFailException(result.msg)
        return result
    }

    fun loadByStrategy(request: AdRequest, context: Context, adBean: AdBean, callBack: AdLoadCallBack) {
        request.load(context, adBean, callBack)
    }

    /** As above; the listener hears whether the unit loaded. */
    fun loadByStrategy(request: AdRequest, context: Context, adBean: AdBean, callBack: AdLoadCallBack, listener: AdListener?) {
        // The trailing lambda becomes this call's AdLoadCallBack, so the request's loadCallBack
        // field is not touched.
        request.load(context, adBean) {
            if (it is AdResult.SuccessAdResult) listener?.onAdLoaded() else listener?.onAdLoadedFail()
            callBack.callback(it)
        }
    }
}
