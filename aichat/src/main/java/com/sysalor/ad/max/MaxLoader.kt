/*
 * Adapts AppLovin MAX ads to the AdLoader contract. Each load variant maps the bean's adType
 * string to a MAX request object and hands it to loadByStrategy. The show methods wire a
 * MaxAdListener and a revenue listener onto the loaded object, then call showAd. getAdView hands
 * native, banner and MREC results to view builders. destroy detaches listeners and releases the
 * MAX objects. Every event goes both to the caller's listener and to the global listener, which is
 * read fresh from AdConfigure on each access.
 */
package com.sysalor.ad.max

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxAdView
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.EmptyAd
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBackImpl
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.exception.AdLoadFailException
import com.sysalor.ad.max.requestAd.MaxAdListener
import com.sysalor.ad.max.requestAd.MaxBanner
import com.sysalor.ad.max.requestAd.MaxInterstitial
import com.sysalor.ad.max.requestAd.MaxMREC
import com.sysalor.ad.max.requestAd.MaxNative
import com.sysalor.ad.max.requestAd.MaxOpen
import com.sysalor.ad.max.requestAd.MaxRewarded
import com.sysalor.ad.max.requestAd.analAdValue
import com.sysalor.ad.max.requestView.MaxBannerView
import com.sysalor.ad.max.requestView.MaxNativeView
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Holds no state of its own, so one instance can serve any number of requests; all per-ad state
 * lives in the request object carried by AdResult.SuccessAdResult.adObject.
 */
class MaxLoader : AdLoader {

    /**
     * Tries the beans in list order as a waterfall and emits at most one result. For example, with
     * [banner, native, splash], if the banner result is not a success and native succeeds, native
     * is emitted and splash is never requested. An empty list gives a flow that completes without
     * emitting.
     */
    override suspend fun load(context: Context, adBeans: List<AdBean>): Flow<AdResult> = flow {
        // Set just before emit so that an exception thrown by the downstream collector, which
        // surfaces through emit, is rethrown by the catch below rather than swallowed as a load
        // failure.
        var emitting = false
        adBeans.forEach { adBean ->
            try {
                // The match is exact and case-sensitive. Any other adType, including
                // "rewardedVideo", falls through to EmptyAd.
                val adRequest = when (adBean.adType) {
                    "native" -> {
                        MaxNative()
                    }
                    "splash" -> {
                        MaxOpen()
                    }
                    "banner" -> {
                        MaxBanner()
                    }
                    "mrec" -> {
                        MaxMREC()
                    }
                    "interstitial" -> {
                        MaxInterstitial()
                    }
                    "rewardedInterstitial" -> {
                        MaxRewarded()
                    }
                    else -> {
                        EmptyAd()
                    }
                }
                // Called once per bean, and its result is awaited before the next bean is tried,
                // so requests never overlap.
                val adResult = loadByStrategy(
                    adRequest,
                    context,
                    adBean
                )

                when (adResult) {
                    is AdResult.SuccessAdResult -> {
                        // If the collecting coroutine is no longer active, the successful ad is
                        // not emitted, but the flow still stops here, so later beans are not
                        // tried.
                        if (coroutineContext.isActive) {
                            adLogE("广告", "当前flow 为活跃状态")
                            emitting = true
                            emit(adResult)
                        }
                        // Stop after the first successfully loaded ad
                        return@flow
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Load exceptions are caught so one bad bean cannot stop the others from being
                // tried. Cancellation and exceptions from the collector are rethrown. Only
                // AdLoadFailException is logged, and any other exception is skipped silently.
                if (emitting || e is CancellationException) throw e
                if (e is AdLoadFailException) {
                    adLogE("广告", "广告加载失败，跳过本次广告请求")
                }
            }
        }
    }

    /**
     * Callback form for a single bean. If the request throws, the exception stops here and is
     * never reported to the caller, and this method makes no call to adCb on that path.
     */
    override fun load(context: Context, adBean: AdBean, adCb: ((AdResult) -> Unit)?) {
        try {
            val adRequest = when (adBean.adType) {
                "native" -> {
                    MaxNative()
                }
                "splash" -> {
                    MaxOpen()
                }
                "banner" -> {
                    MaxBanner()
                }
                "mrec" -> {
                    MaxMREC()
                }
                "interstitial" -> {
                    MaxInterstitial()
                }
                "rewardedInterstitial" -> {
                    MaxRewarded()
                }
                else -> {
                    EmptyAd()
                }
            }
            loadByStrategy(
                adRequest,
                context,
                adBean,
                AdLoadCallBackImpl(adCb)
            )
        } catch (e: Exception) {
            // Any exception other than AdLoadFailException, including CancellationException, is
            // dropped without logging.
            if (e is AdLoadFailException) {
                adLogE("广告", "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * Same as the callback form, but also forwards adListener to loadByStrategy. The same error
     * handling applies: exceptions are swallowed, and only AdLoadFailException is logged.
     */
    override fun load(
        context: Context,
        adBean: AdBean,
        adCb: ((AdResult) -> Unit)?,
        adListener: AdListener?
    ) {
        try {
            val adRequest = when (adBean.adType) {
                "native" -> {
                    MaxNative()
                }
                "splash" -> {
                    MaxOpen()
                }
                "banner" -> {
                    MaxBanner()
                }
                "mrec" -> {
                    MaxMREC()
                }
                "interstitial" -> {
                    MaxInterstitial()
                }
                "rewardedInterstitial" -> {
                    MaxRewarded()
                }
                else -> {
                    EmptyAd()
                }
            }
            loadByStrategy(
                adRequest,
                context,
                adBean,
                AdLoadCallBackImpl(adCb),
                adListener
            )
        } catch (e: Exception) {
            if (e is AdLoadFailException) {
                adLogE("广告", "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * Works only when adObject is a MaxOpen. For any other object, nothing is shown and no
     * listener is called. activity and container are not used.
     */
    override fun showSplash(
        activity: Activity,
        container: ViewGroup?,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        when (val adItem = successRequestAdResult.adObject) {
            is MaxOpen -> {
                // Set before showAd so that display, click, hide and reward callbacks reach this
                // bridge. Each event is sent to the caller's listener first, then to the global
                // listener.
                adItem.adListener = object : MaxAdListener {
                    override fun onAdClicked(ad: MaxAd?) {
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    // A failure to display is reported through onAdLoadedFail, because the
                    // listener has no separate display-failure callback.
                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }

                    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                        adListener.onAdRewarded()
                        globalListener?.onAdRewarded()
                    }
                }
                // The revenue callback reports each paid event with the bean's placement through
                // analAdValue. It is attached before showAd so the impression's revenue is not
                // missed.
                adItem.appOpenAd?.setRevenueListener {
                    val placementId = successRequestAdResult.adBean.placement

                    analAdValue(
                        it,
                        placementId
                    )
                }
                // If appOpenAd is null, for example after destroy cleared it, this call and the
                // listener setup above do nothing, and the caller gets no callback.
                adItem.appOpenAd?.showAd()
            }
        }
    }

    override fun showInterstitialAd(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        // Only a MaxInterstitial is handled. For other objects, nothing happens and no callback is
        // made. No onUserRewarded override is given, so interstitials never report a reward.
        when (val adItem = successRequestAdResult.adObject) {
            is MaxInterstitial -> {
                adItem.adListener = object : MaxAdListener {
                    override fun onAdClicked(ad: MaxAd?) {
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        adLog("广告", "MaxAdLoadManager interstitial adShow")
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }
                }
                // Revenue is tagged with the bean's placement, just as for splash and rewarded
                // ads.
                adItem.interstitialAd?.setRevenueListener {
                    val placementId = successRequestAdResult.adBean.placement

                    analAdValue(
                        it,
                        placementId
                    )
                }
                // Does nothing when interstitialAd is null, and the caller then receives no show,
                // close or fail event.
                adItem.interstitialAd?.showAd()
            }
        }
    }

    override fun showRewardedVideo(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        // Always throws. Callers must use showRewardedInterstitialAd for MAX rewarded ads.
        throw Exception("尚未实现max的激励插屏")
    }

    override fun showRewardedInterstitialAd(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        // Only a MaxRewarded object is shown. A reward reaches both listeners through
        // onUserRewarded, separately from onAdHidden, so the two events can arrive in either
        // order.
        when (val adItem = successRequestAdResult.adObject) {
            is MaxRewarded -> {
                adItem.adListener = object : MaxAdListener {
                    override fun onAdClicked(ad: MaxAd?) {
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }

                    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                        adListener.onAdRewarded()
                        globalListener?.onAdRewarded()
                    }
                }
                adItem.rewardedAd?.setRevenueListener {
                    val placementId = successRequestAdResult.adBean.placement

                    analAdValue(
                        it,
                        placementId
                    )
                }
                adItem.rewardedAd?.showAd()
            }
        }
    }

    /**
     * onAdShow is sent to the global listener before the view is built, and even if the builder
     * returns null. Only "native", "banner" and "mrec" yield a view. Full-screen types such as
     * "splash" return null.
     */
    override fun getAdView(
        adResult: AdResult.SuccessAdResult,
        adView: AdContentView
    ): View? {
        return when (adResult.adBean.adType) {
            "native" -> {
                globalListener?.onAdShow(adResult.adBean)
                MaxNativeView().getAdView(adResult, adView)
            }
            "banner",
            "mrec" -> {
                globalListener?.onAdShow(adResult.adBean)
                MaxBannerView().getAdView(adResult, adView)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Only logs. No MAX object is paused, so pausing has no effect on refresh or playback. MaxOpen
     * logs the same text as MaxRewarded.
     */
    override fun pause(adResult: AdResult.SuccessAdResult) {
        when (adResult.adObject) {
            is MaxAdView -> {
                adLog("广告", "暂停 横幅广告")
            }
            is MaxNative -> {
                adLog("广告", "暂停 原生广告")
            }
            is MaxInterstitial -> {
                adLog("广告", "暂停 插屏广告")
            }
            is MaxRewarded -> {
                adLog("广告", "暂停 激励视频广告监听")
            }
            is MaxOpen -> {
                adLog("广告", "暂停 激励视频广告监听")
            }
        }
    }

    /**
     * Like pause, this only logs and changes no ad state.
     */
    override fun resume(adResult: AdResult.SuccessAdResult) {
        when (adResult.adObject) {
            is MaxAdView -> {
                adLog("广告", "可见可交互 横幅广告")
            }
            is MaxNative -> {
                adLog("广告", "可见可交互 原生广告")
            }
            is MaxInterstitial -> {
                adLog("广告", "可见可交互 插屏广告")
            }
            is MaxRewarded -> {
                adLog("广告", "可见可交互 激励视频广告监听")
            }
            is MaxOpen -> {
                adLog("广告", "可见可交互 激励视频广告监听")
            }
        }
    }

    // 销毁广告
    override fun destroy(adResult: AdResult.SuccessAdResult) {
        // Each branch clears listeners before destroying the ad, so no callback arrives
        // mid-teardown. It then nulls the field, so a later show or destroy on the same result
        // skips through the ?. calls. Banner, MREC, MaxAdView and native branches report onAdClose
        // to the global listener. The interstitial, rewarded and open branches do not, since their
        // close is reported through onAdHidden.
        when (val adItem = adResult.adObject) {
            is MaxAdView -> {
                // Handles a raw MaxAdView stored as adObject: child views are removed before the
                // view is destroyed.
                adLog("广告", "销毁Max 横幅广告")
                globalListener?.onAdClose(adResult.adBean)
                adItem.removeAllViews()
                adItem.setListener(null)
                adItem.setRevenueListener(null)
                adItem.destroy()
            }
            is MaxNative -> {
                adLog("广告", "销毁 原生广告")
                globalListener?.onAdClose(adResult.adBean)
                adItem.adLoader?.setNativeAdListener(null)
                adItem.adLoader?.setRevenueListener(null)
                adItem.adLoader?.destroy()
                // Nulled so that a repeated destroy on the same result does nothing to the loader.
                adItem.adLoader = null
            }
            is MaxInterstitial -> {
                adLog("广告", "销毁 插屏广告")
                adItem.adListener = null
                adItem.interstitialAd?.setListener(null)
                adItem.interstitialAd?.setRevenueListener(null)
                adItem.interstitialAd?.destroy()
                adItem.interstitialAd = null
            }
            is MaxRewarded -> {
                adLog("广告", "销毁 激励视频广告监听")
                adItem.adListener = null
                adItem.rewardedAd?.setListener(null)
                adItem.rewardedAd?.setRevenueListener(null)
                adItem.rewardedAd?.destroy()
                adItem.rewardedAd = null
            }
            is MaxOpen -> {
                adLog("广告", "销毁 开屏广告监听")
                adItem.adListener = null
                adItem.appOpenAd?.setListener(null)
                adItem.appOpenAd?.setRevenueListener(null)
                adItem.appOpenAd?.destroy()
                adItem.appOpenAd = null
            }
            is MaxBanner -> {
                adLog("广告", "销毁 横幅广告监听")
                globalListener?.onAdClose(adResult.adBean)
                adItem.adListener = null
                adItem.adView?.setListener(null)
                adItem.adView?.setRevenueListener(null)
                adItem.adView?.destroy()
                adItem.adView = null
            }
            is MaxMREC -> {
                adLog("广告", "销毁 大块横幅广告监听")
                globalListener?.onAdClose(adResult.adBean)
                adItem.adListener = null
                adItem.adView?.setListener(null)
                adItem.adView?.setRevenueListener(null)
                adItem.adView?.destroy()
                adItem.adView = null
            }
        }
    }

    /**
     * A getter, not a stored value, so each event sees whichever global listener AdConfigure holds
     * at that moment, including null.
     */
    internal val globalListener: NormalAdListener?
        get() = AdConfigure.getInstance().onGlobalListener
}
