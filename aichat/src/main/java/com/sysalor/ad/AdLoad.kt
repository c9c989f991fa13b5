/*
 * Loads ads for placements and then shows or renders them, behind one shared object. Callers pass
 * a placement id, an array of ids or a list of AdBean. Ids are turned into beans by
 * Api.getAdBeans, so every callback path ends in the list overload and every Flow path ends in the
 * list-based loadAd. Unless forced, that overload first asks AdManager for a cached result for the
 * first bean's placement. Show and view methods remove a result from that cache before passing it
 * to Api, so a shown result is not handed out again by a later load.
 */
package com.sysalor.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.AdResult.EmptyAdResult
import com.sysalor.ad.adbase.AdResult.SuccessAdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object AdLoad {

    /**
     * Held as a strong reference until unregister clears it; it is the default activity for the
     * full-screen show methods and the first choice for context.
     */
    var activity: Activity? = null

    /**
     * Re-evaluated on every access, so a default argument picks up whichever activity is
     * registered at call time, or AdConfigure's context when none is.
     */
    val context: Context
        get() {
            var context = activity as Context?
            if (context == null) {
                context = AdConfigure.getInstance().context
            }
            return context
        }

    /**
     * A new Api instance is created on each access, so nothing is kept on an Api object between
     * calls made from here.
     */
    private val api: Api
        get() = Api()

    fun register(activity: Activity) {
        this.activity = activity
    }

    fun unregister() {
        activity = null
        System.gc()
    }

    fun isConfigured(adPlacementId: String): Boolean {
        // Without an ad strategy in AdConfigure every placement counts as not configured;
        // isAvailable below does the same.
        return AdConfigure.getInstance().adStrategy?.isConfigured(adPlacementId) ?: false
    }

    fun isAvailable(adPlacementId: String): Boolean {
        return AdConfigure.getInstance().adStrategy?.isAvailable(adPlacementId) ?: false
    }

    fun isIgnored(adPlacementId: String): Boolean {
        return AdPlacement.isIgnored(adPlacementId)
    }

    /**
     * Core callback loader; the other callback overloads reduce to this one or to its listener
     * twin below. Order matters: the null-context check comes first, a forced load skips both the
     * cache and the empty-list check, and only then is the cache consulted. Both failures report
     * code 2 with an empty AdBean.
     */
    fun load(
        context: Context? = this.context,
        adBeans: List<AdBean>,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?
    ) {
        // The parameter still holds the context strongly, so get() returns that same object and
        // this step works only as a null check.
        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }

        // With isForceLoad true even an empty list goes to Api.load instead of producing the
        // "AdBeans is null" result.
        if (isForceLoad) {
            api.load(safeContext, adBeans, callback)
            return
        }

        if (adBeans.isNotEmpty()) {
            // The cache is keyed by the first bean's placement only: for beans of placements "a"
            // and "b", a cached result for "a" is returned and "b" is never requested.
            val result = AdManager.getInstance().getCache(adBeans[0].placement)
            if (result != null) {
                callback?.invoke(result)
                return
            } else {
                api.load(safeContext, adBeans, callback)
            }
        } else {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "AdBeans is null"
                )
            )
            return
        }
    }

    /**
     * Same flow as the overload above, but the listener goes to Api.load. A cache hit only fires
     * the callback and never touches the listener.
     */
    fun load(
        context: Context? = this.context,
        adBeans: List<AdBean>,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?,
        adListener: AdListener?
    ) {
        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }

        if (isForceLoad) {
            api.load(safeContext, adBeans, callback, adListener)
            return
        }

        if (adBeans.isNotEmpty()) {
            val result = AdManager.getInstance().getCache(adBeans[0].placement)
            if (result != null) {
                callback?.invoke(result)
                return
            } else {
                api.load(safeContext, adBeans, callback, adListener)
            }
        } else {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "AdBeans is null"
                )
            )
            return
        }
    }

    fun load(
        context: Context? = this.context,
        adPlacementId: String,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?
    ) {
        val safeContext = WeakReference(context).get()
        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }
        // Wraps the single id in an array so it goes through the id-to-bean mapping of the array
        // overload.
        load(safeContext, arrayOf(adPlacementId), isForceLoad, callback)
    }

    fun load(
        context: Context? = this.context,
        adPlacementId: String,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?,
        adListener: AdListener?
    ) {
        val safeContext = WeakReference(context).get()
        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }
        load(safeContext, arrayOf(adPlacementId), isForceLoad, callback, adListener)
    }

    fun load(
        context: Context? = this.context,
        adPlacementIds: Array<String>,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?
    ) {
        val safeContext = WeakReference(context).get()
        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }

        // If getAdBeans finds no beans for the ids, the list overload reports "AdBeans is null"
        // unless the load is forced.
        load(safeContext, api.getAdBeans(*adPlacementIds).toList(), isForceLoad, callback)
    }

    fun load(
        context: Context? = this.context,
        adPlacementIds: Array<String>,
        isForceLoad: Boolean = false,
        callback: ((AdResult) -> Unit)?,
        adListener: AdListener?
    ) {
        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            callback?.invoke(
                EmptyAdResult(
                    AdBean(),
                    2,
                    "context is null"
                )
            )
            return
        }

        load(
            safeContext,
            api.getAdBeans(*adPlacementIds).toList(),
            isForceLoad,
            callback,
            adListener
        )
    }

    /**
     * Flow form of the list loader. Unlike the callback form, an empty list is not reported as an
     * error but is still passed to api.loadAd. A cache hit becomes a one-element flow.
     */
    suspend fun loadAd(
        context: Context? = this.context,
        adBeans: List<AdBean>,
        isForceLoad: Boolean = false
    ): Flow<AdResult> {

        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            return api.emptyAdResult("context is null")
        }

        val flow = if (isForceLoad) {
            api.loadAd(safeContext, adBeans)
        } else {
            if (adBeans.isNotEmpty()) {
                val result = AdManager.getInstance().getCache(adBeans[0].placement)
                if (result != null) {
                    flowOf(result)
                } else {
                    api.loadAd(safeContext, adBeans)
                }
            } else {
                api.loadAd(safeContext, adBeans)
            }
        }

        // Falls back to an empty-result flow when Api gave no flow, so callers always get a
        // non-null Flow.
        return (flow ?: api.emptyAdResult("context is null"))
    }

    suspend fun loadAd(
        context: Context? = this.context,
        adPlacementId: String,
        isForceLoad: Boolean = false
    ): Flow<AdResult> {
        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            return api.emptyAdResult("context is null")
        }
        // Goes through the array overload below, which maps the id to beans before the list
        // overload runs.
        return loadAd(
            safeContext,
            arrayOf(adPlacementId),
            isForceLoad
        ) ?: api.emptyAdResult("context is null")
    }

    suspend fun loadAd(
        context: Context? = this.context,
        adPlacementIds: Array<String>,
        isForceLoad: Boolean = false
    ): Flow<AdResult> {
        val safeContext = WeakReference(context).get()

        if (safeContext == null) {
            return api.emptyAdResult("context is null")
        }
        return loadAd(
            safeContext,
            api.getAdBeans(*adPlacementIds).toList(),
            isForceLoad
        ) ?: api.emptyAdResult("context is null")
    }

    fun removeAdView(container: ViewGroup?) {
        // A null container is ignored; otherwise the container is emptied and collapsed so it
        // takes no layout space.
        container?.run {
            removeAllViews()
            visibility = View.GONE
        }
    }

    fun addAdView(
        container: ViewGroup?, view: View?
    ) {
        try {
            if (view != null) {
                // A View can have only one parent, so it is detached from any current one first. A
                // parent that is not a ViewGroup throws here, and the catch below only prints it.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                container?.removeAllViews()
                container?.visibility = View.VISIBLE
                // Width -1 is MATCH_PARENT and height wraps the content. A null view leaves the
                // container untouched.
                container?.addView(view, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getAdView(
        successResult: SuccessAdResult, nativeAdView: AdContentView
    ): View? {
        // Removing the result from the cache before building the view keeps a later non-forced
        // load from returning a result that is already on screen. The banner and native variants
        // below route here.
        AdManager.getInstance().removeCache(successResult)
        return api.getAdView(successResult, nativeAdView)
    }

    fun getBannerAdView(
        successResult: SuccessAdResult, nativeAdView: AdContentView
    ): View? {
        return getAdView(successResult, nativeAdView)
    }

    fun getNativeAdView(
        successResult: SuccessAdResult, nativeAdView: AdContentView
    ): View? {
        return getAdView(successResult, nativeAdView)
    }

    /**
     * Unlike the other show methods there is no default activity. A null activity means the ad
     * stays cached and the listener is never called.
     */
    fun showSplashAd(
        activity: Activity?,
        container: ViewGroup?,
        successRequestAdResult: SuccessAdResult,
        adListener: AdListener
    ) {

        val safeActivity = WeakReference(activity).get()
        safeActivity?.apply {

            AdManager.getInstance().removeCache(successRequestAdResult)
            api.showSplash(this, container, successRequestAdResult, adListener)
        }
    }

    fun showInterstitialAd(
        activity: Activity? = this.activity,
        successRequestAdResult: SuccessAdResult,
        adListener: AdListener
    ) {

        val safeActivity = WeakReference(activity).get()
        safeActivity?.apply {

            // The cache entry is removed only once an activity is present; with a null activity
            // nothing happens. The rewarded methods below follow the same pattern.
            AdManager.getInstance().removeCache(successRequestAdResult)
            api.showInterstitialAd(this, successRequestAdResult, adListener)
        }
    }

    fun showRewardedVideoAd(
        activity: Activity? = this.activity,
        successRequestAdResult: SuccessAdResult,
        adListener: AdListener
    ) {

        val safeActivity = WeakReference(activity).get()
        safeActivity?.apply {

            AdManager.getInstance().removeCache(successRequestAdResult)
            api.showRewardedVideo(this, successRequestAdResult, adListener)
        }
    }

    fun showRewardedInterstitialAd(
        activity: Activity? = this.activity,
        successRequestAdResult: SuccessAdResult,
        adListener: AdListener
    ) {

        val safeActivity = WeakReference(activity).get()
        safeActivity?.apply {

            AdManager.getInstance().removeCache(successRequestAdResult)
            api.showRewardedInterstitialAd(this, successRequestAdResult, adListener)
        }

    }

    fun showFullScreenAd(
        activity: Activity? = this.activity,
        successResult: SuccessAdResult,
        adListener: AdListener
    ) {

        // Dispatch is by exact, case-sensitive adType string, so an unmatched type shows nothing
        // and leaves the result cached. Splash is shown with a null container.
        when (successResult.adBean.adType) {
            "interstitial" -> {
                showInterstitialAd(activity, successResult, adListener)
            }
            "rewardedvideo" -> {
                showRewardedVideoAd(activity, successResult, adListener)
            }
            "rewardedInterstitial" -> {
                showRewardedInterstitialAd(activity, successResult, adListener)
            }
            "splash" -> {
                showSplashAd(activity, null, successResult, adListener)
            }

        }

    }

    /**
     * Lifecycle calls pass straight to Api for the given result; none of them changes AdManager's
     * cache.
     */
    fun resume(successResult: SuccessAdResult) {
        api.resume(successResult)
    }

    fun pause(successResult: SuccessAdResult) {
        api.pause(successResult)
    }

    fun destroy(successResult: SuccessAdResult) {
        api.destroy(successResult)
    }

    fun addExcludePlacement(adPlacement: String) {
        // Changes the excluded set kept by AdPlacement; nothing in this object reads that set
        // directly.
        AdPlacement.addExcluded(adPlacement)
    }

    fun removeExcludePlacement(adPlacement: String) {
        AdPlacement.removeExcluded(adPlacement)
    }

    fun hasAdConfig(adPlacement: String): Boolean {
        val adBeans: List<AdBean>? = AdPlacement.getAdBeans(adPlacement)
        // True only when AdPlacement returns a non-null, non-empty bean list for the placement.
        return !(adBeans == null || adBeans.isEmpty())
    }

}
