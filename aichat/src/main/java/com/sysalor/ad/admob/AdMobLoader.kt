/*
 * Adapts Google Mobile Ads objects to the AdLoader contract by mapping each AdBean's adType string
 * to a request class, handing it to loadByStrategy, and later dispatching on the runtime type of
 * the loaded adObject. The show methods attach a FullScreenContentCallback and a paid-event
 * listener before calling show, and forward each event first to the per-call AdListener and then
 * to the global listener read from AdConfigure. destroy, pause and resume go through the same type
 * checks. destroy clears the callbacks that a show method attached.
 */
package com.sysalor.ad.admob

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.EmptyAd
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBackImpl
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.admob.requestAd.AdMobBanner
import com.sysalor.ad.admob.requestAd.AdMobInterstitial
import com.sysalor.ad.admob.requestAd.AdMobNative
import com.sysalor.ad.admob.requestAd.AdMobRewardedVideo
import com.sysalor.ad.admob.requestAd.AdmobAdListener
import com.sysalor.ad.admob.requestAd.AdmobRewardedInterstitial
import com.sysalor.ad.admob.requestAd.AdmobSplash
import com.sysalor.ad.admob.requestAd.AdmobAdExpanKt.analAdValue
import com.sysalor.ad.admob.requestView.AdmobBannerView
import com.sysalor.ad.admob.requestView.AdmobNativeView
import com.sysalor.ad.exception.AdLoadFailException
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MuteThisAdListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class AdMobLoader : AdLoader {
    /**
     * Banner and native objects report close to the global listener, have their listeners detached
     * and are then destroyed. The four full-screen types only have their callbacks cleared; no
     * onAdClose fires here for them, because their close is reported by
     * onAdDismissedFullScreenContent in the show methods. An adObject of any other type is left
     * untouched.
     */
    override fun destroy(adResult: AdResult.SuccessAdResult) {
        adResult.adObject.apply {
            if (this is AdView) {
                adLog("广告", "销毁AdMob 横幅广告")
                globalListener?.onAdClose(adResult.adBean)
                removeAllViews()
                // A fresh AdmobAdListener replaces the one attached at load time, so later SDK
                // events no longer reach the earlier listener.
                adListener = AdmobAdListener()
                onPaidEventListener = null
                setOnClickListener(null)
                // Video lifecycle callbacks are cleared and playback is stopped before destroy(),
                // so no video callback arrives during teardown.
                videoController.apply {
                    videoLifecycleCallbacks = null
                    stop()
                }
                destroy()
            } else if (this is NativeAd) {
                adLog("广告", "销毁 原生广告")
                globalListener?.onAdClose(adResult.adBean)
                // An empty lambda replaces the mute listener, so mute events after destroy do
                // nothing.
                muteThisAdListener = MuteThisAdListener { }
                onPaidEventListener = null
                destroy()
            } else if (this is InterstitialAd) {
                adLog("广告", "销毁 插屏广告")
                fullScreenContentCallback = null
                onPaidEventListener = null
            } else if (this is AppOpenAd) {
                adLog("广告", "销毁 开屏广告监听")
                fullScreenContentCallback = null
                onPaidEventListener = null
            } else if (this is RewardedAd) {
                adLog("广告", "销毁 激励视频广告监听")
                fullScreenContentCallback = null
                onPaidEventListener = null
            } else if (this is RewardedInterstitialAd) {
                adLog("广告", "销毁 激励插屏广告监听")
                fullScreenContentCallback = null
                onPaidEventListener = null
            }
        }
    }

    /**
     * This is re-read from AdConfigure on every access, so callbacks already attached pick up a
     * global listener that is swapped later. When it is null, global events are skipped.
     */
    private val globalListener: NormalAdListener?
        get() = AdConfigure.getInstance().onGlobalListener

    /**
     * Only "banner" and "native" yield a view. Both listeners get onAdShow before the view class
     * runs, even if that class then returns null. Any other adType returns null and fires no
     * events.
     */
    override fun getAdView(adResult: AdResult.SuccessAdResult, adView: AdContentView): View? {
        return when (adResult.adBean.adType) {
            "banner" -> {
                globalListener?.onAdShow(adResult.adBean)
                adView.adListener?.onAdShow(adResult.adBean)
                AdmobBannerView().getAdView(adResult, adView)
            }
            "native" -> {
                globalListener?.onAdShow(adResult.adBean)
                adView.adListener?.onAdShow(adResult.adBean)
                AdmobNativeView().getAdView(adResult, adView)
            }
            else -> null
        }
    }

    /**
     * Beans are tried in list order and at most one success is emitted, after which the flow ends.
     * Example: for [A throws AdLoadFailException, B succeeds, C], A is logged and skipped, B is
     * emitted, and C is never requested. An empty list, or a list where every bean fails,
     * completes without emitting. Non-success results are dropped silently.
     */
    override suspend fun load(
        context: Context,
        adBeans: List<AdBean>
    ) = flow<AdResult> {
        // This is set just before emit. An exception from the downstream collector therefore
        // propagates instead of being caught as a bean failure, which would break flow exception
        // transparency.
        var emitting = false
        adBeans.forEach { adBean ->
            try {
                // An unrecognised adType falls back to EmptyAd rather than throwing.
                val requestType = when (adBean.adType) {
                    "banner" -> AdMobBanner()
                    "native" -> AdMobNative()
                    "splash" -> AdmobSplash()
                    "interstitial" -> AdMobInterstitial()
                    "rewardedvideo" -> AdMobRewardedVideo()
                    "rewardedInterstitial" -> AdmobRewardedInterstitial()
                    else -> EmptyAd()
                }

                val loadAdResult = loadByStrategy(requestType, context, adBean)
                if (loadAdResult is AdResult.SuccessAdResult) {
                    // If the collecting coroutine is no longer active, the success is not emitted,
                    // but the loop still ends and the remaining beans are not tried.
                    if (currentCoroutineContext().isActive) {
                        adLogE("广告", "当前flow 为活跃状态")
                        emitting = true
                        emit(loadAdResult)
                    }
                    // 取到一条成功的广告后结束
                    return@flow
                }
            } catch (exception: Exception) {
                // Load exceptions are swallowed so one failing bean does not stop the rest.
                // Cancellation and exceptions from the collector are rethrown. Only
                // AdLoadFailException is logged.
                if (emitting || exception is CancellationException) throw exception
                // Other exception types are swallowed without any log, and the loop moves on to
                // the next bean.
                if (exception is AdLoadFailException) {
                    adLogE("广告", "广告加载失败，跳过本次广告请求")
                }
            }
        }
    }

    /**
     * The result reaches the caller through AdLoadCallBackImpl wrapping the callback, which may be
     * null. Exceptions thrown synchronously are swallowed here, and the catch block does not
     * invoke the callback.
     */
    override fun load(context: Context, adBean: AdBean, callback: ((AdResult) -> Unit)?) {
        try {
            val requestType = when (adBean.adType) {
                "banner" -> AdMobBanner()
                "native" -> AdMobNative()
                "splash" -> AdmobSplash()
                "interstitial" -> AdMobInterstitial()
                "rewardedvideo" -> AdMobRewardedVideo()
                "rewardedInterstitial" -> AdmobRewardedInterstitial()
                else -> EmptyAd()
            }
            loadByStrategy(requestType, context, adBean, AdLoadCallBackImpl(callback))
        } catch (exception: Exception) {
            if (exception is AdLoadFailException) {
                adLogE("广告", "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * This is the same as the single-bean overload, except that the AdListener is also passed to
     * loadByStrategy.
     */
    override fun load(
        context: Context,
        adBean: AdBean,
        callback: ((AdResult) -> Unit)?,
        listener: AdListener?
    ) {
        try {
            val requestType = when (adBean.adType) {
                "banner" -> AdMobBanner()
                "native" -> AdMobNative()
                "splash" -> AdmobSplash()
                "interstitial" -> AdMobInterstitial()
                "rewardedvideo" -> AdMobRewardedVideo()
                "rewardedInterstitial" -> AdmobRewardedInterstitial()
                else -> EmptyAd()
            }
            loadByStrategy(requestType, context, adBean, AdLoadCallBackImpl(callback), listener)
        } catch (exception: Exception) {
            if (exception is AdLoadFailException) {
                adLogE("广告", "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * Only AdView has an SDK pause() call here. Every other recognised type is only logged.
     */
    override fun pause(adResult: AdResult.SuccessAdResult) {
        adResult.adObject.apply {
            if (this is AdView) {
                adLog("广告", "暂停 横幅广告")
                pause()
            } else if (this is NativeAd) {
                adLog("广告", "暂停 原生广告")
            } else if (this is InterstitialAd) {
                adLog("广告", "暂停 插屏广告")
            } else if (this is AppOpenAd) {
                adLog("广告", "暂停 开屏广告监听")
            } else if (this is RewardedAd) {
                adLog("广告", "暂停 激励视频广告监听")
            } else if (this is RewardedInterstitialAd) {
                adLog("广告", "暂停 激励插屏广告监听")
            }
        }
    }

    /**
     * Only AdView is resumed here. Every other recognised type is only logged, mirroring pause.
     */
    override fun resume(adResult: AdResult.SuccessAdResult) {
        adResult.adObject.apply {
            if (this is AdView) {
                adLog("广告", "可见可交互 横幅广告")
                resume()
            } else if (this is NativeAd) {
                adLog("广告", "可见可交互 原生广告")
            } else if (this is InterstitialAd) {
                adLog("广告", "可见可交互 插屏广告")
            } else if (this is AppOpenAd) {
                adLog("广告", "可见可交互 开屏广告监听")
            } else if (this is RewardedAd) {
                adLog("广告", "可见可交互 激励视频广告监听")
            } else if (this is RewardedInterstitialAd) {
                adLog("广告", "可见可交互 激励插屏广告监听")
            }
        }
    }

    /**
     * If adObject is not an InterstitialAd, nothing is shown and neither listener is called. The
     * callback must be assigned before show(activity), or the show event could be missed. A
     * failure to show is reported through onAdLoadedFail.
     */
    override fun showInterstitialAd(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        successRequestAdResult.adObject.apply {
            if (this is InterstitialAd) {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }
                }
                // Each paid event is handed to analAdValue together with the ad's responseInfo and
                // the bean's placement.
                this.setOnPaidEventListener { adValue ->
                    analAdValue(
                        adValue,
                        responseInfo,
                        successRequestAdResult.adBean.placement
                    )
                }
                show(activity)
            }
        }
    }

    /**
     * This follows the interstitial flow but only acts on a RewardedInterstitialAd and also
     * reports earned rewards.
     */
    override fun showRewardedInterstitialAd(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        successRequestAdResult.adObject.apply {
            if (this is RewardedInterstitialAd) {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }
                }
                // Revenue reporting matches the other show methods: adValue, responseInfo and
                // placement go to analAdValue.
                this.setOnPaidEventListener { adValue ->
                    analAdValue(
                        adValue,
                        responseInfo,
                        successRequestAdResult.adBean.placement
                    )
                }
                // The reward is reported through this listener, separately from close. A user who
                // dismisses the ad early produces onAdClose without onAdRewarded.
                show(activity, OnUserEarnedRewardListener {
                    adListener.onAdRewarded()
                    globalListener?.onAdRewarded()
                })
            }
        }
    }

    /**
     * This acts only on a RewardedAd. Event forwarding and paid-event handling are the same as in
     * showRewardedInterstitialAd.
     */
    override fun showRewardedVideo(
        activity: Activity,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        successRequestAdResult.adObject.apply {
            if (this is RewardedAd) {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        adListener.onAdClick()
                        globalListener?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        adListener.onAdClose(successRequestAdResult.adBean)
                        globalListener?.onAdClose(successRequestAdResult.adBean)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        adListener.onAdLoadedFail()
                        globalListener?.onAdLoadedFail()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        adListener.onAdShow(successRequestAdResult.adBean)
                        globalListener?.onAdShow(successRequestAdResult.adBean)
                    }
                }
                this.setOnPaidEventListener { adValue ->
                    analAdValue(
                        adValue,
                        responseInfo,
                        successRequestAdResult.adBean.placement
                    )
                }
                // Both the per-call listener and the global listener receive onAdRewarded when the
                // SDK reports an earned reward.
                show(activity, OnUserEarnedRewardListener {
                    adListener.onAdRewarded()
                    globalListener?.onAdRewarded()
                })
            }
        }
    }

    /**
     * The safe cast makes this a no-op when adObject is not an AppOpenAd. In that case no listener
     * hears about it.
     */
    override fun showSplash(
        activity: Activity,
        group: ViewGroup?,
        successRequestAdResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        (successRequestAdResult.adObject as? AppOpenAd)?.apply {
            // As in the other show methods, the callback is assigned before show so that show,
            // click, dismiss and failure events all reach both listeners.
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener.onAdClick()
                    globalListener?.onAdClick()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adListener.onAdClose(successRequestAdResult.adBean)
                    globalListener?.onAdClose(successRequestAdResult.adBean)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adListener.onAdLoadedFail()
                    globalListener?.onAdLoadedFail()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adListener.onAdShow(successRequestAdResult.adBean)
                    globalListener?.onAdShow(successRequestAdResult.adBean)
                }
            }
            this.setOnPaidEventListener { adValue ->
                analAdValue(
                    adValue,
                    responseInfo,
                    successRequestAdResult.adBean.placement
                )
            }
            show(activity)
        }
    }
}
