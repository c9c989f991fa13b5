/*
 * Routes every ad operation to a provider-specific AdLoader that Utils.getAdLoader picks from an
 * advertiser string, so callers never deal with a provider directly. Loading comes in two styles:
 * the callback-based load overloads and the Flow-based loadAd. Both first check the global openAd
 * switch and an empty list, then pick one loader from the first AdBean's advertiser and hand it
 * every bean. Placement ids are turned into beans through AdPlacement.getAdBeans before either
 * path runs. After a successful load, the SuccessAdResult is the handle for destroy, pause,
 * resume, view retrieval and the show methods; each looks the loader up again from that result's
 * advertiser and is skipped, or returns null, when none exists.
 */
package com.sysalor.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.util.adLog
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive

class Api {

    /**
     * The loader is resolved again on every call rather than cached; this overload reads the
     * advertiser from the bean carried inside the result.
     */
    private fun getAdManager(successResult: AdResult.SuccessAdResult): AdLoader? {
        return Utils.getAdLoader(successResult.adBean.advertiser)
    }

    private fun getAdManager(advertiser: String): AdLoader? {
        return Utils.getAdLoader(advertiser)
    }

    /**
     * 返回只包含一个空广告结果的 flow
     *
     * @param message 空结果的说明
     */
    fun emptyAdResult(message: String): Flow<AdResult.EmptyAdResult> {
        // The empty result uses a fresh AdBean and code 2, the same code the callback-based load
        // uses for its early exits, so both paths report disabled ads, an empty list and a missing
        // loader the same way.
        return flowOf(AdResult.EmptyAdResult(AdBean(), 2, message))
    }

    /**
     * 根据广告位ID获取所有广告对象
     *
     * @param adPlacementIds 广告位ID
     */
    fun getAdBeans(vararg adPlacementIds: String): List<AdBean> {
        // Beans are concatenated in the order the ids were passed, and ids for which AdPlacement
        // returns null add nothing. For example, ids "a" and "b" yielding 2 beans and null give a
        // list of 2, and all-unknown ids give an empty list.
        val list = ArrayList<AdBean>()
        for (s in adPlacementIds) {
            val adBeans = AdPlacement.getAdBeans(s)
            if (adBeans != null) {
                list.addAll(adBeans)
            }
        }
        return list
    }

    /**
     * 加载广告
     * 请参考 [loadAd]
     *
     * @param context Being loading ad context
     * @param adBeans Advertisement objects to be loaded
     * @param callBack Callbacks used to listen
     */
    fun load(context: Context, adBeans: List<AdBean>, callBack: ((AdResult) -> Unit)?) {
        //--- 关闭广告，直接返回
        if (!AdConfigure.getInstance().openAd) {
            // The global switch is checked before anything else; when it is off, the callback gets
            // a single EmptyAdResult and no loader is looked up.
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    adBean = AdBean(),
                    code = 2,
                    msg = "广告已全局关闭 AdApiManager.instance.openAd is false"
                )
            )
            return
        }

        //--- 广告集合为空，直接返回
        if (adBeans.isEmpty()) {
            // An empty list is answered with one EmptyAdResult rather than silence, so the caller
            // hears back on each early exit.
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    adBean = AdBean(),
                    code = 2,
                    msg = "adBeans 集合为空"
                )
            )
            return
        }

        try {
            //--- 根据集合第一个广告对象获取广告提供商的加载类
            val adManager = getAdManager(adBeans[0].advertiser)
            // Only the first bean's advertiser chooses the loader, and that loader then loads
            // every bean in the list. Later beans therefore go to the first bean's provider
            // whatever their own advertiser field says.
            if (adManager == null) {
                callBack?.invoke(
                    AdResult.EmptyAdResult(
                        adBean = AdBean(),
                        code = 2,
                        msg = "AdManager is null"
                    )
                )
                adLog(
                    "广告",
                    "AdManager 为空，请检查 广告提供商:${adBeans[0].advertiser}"
                )
                return
            }

            //--- 循环加载广告
            adBeans.forEach {
                // Each bean starts its own load, so the callback can fire once per bean, in
                // whatever order the loader reports results.
                adManager.load(context, it) { result ->
                    callBack?.invoke(result)
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the lookup or from starting a load is only logged, and the
            // callback is not invoked for it, so a caller waiting on the callback gets no result
            // in that case.
            adLog("广告", e.message.toString())
        }
    }


    /**
     * Runs the same checks and the same single-loader rule as the three-argument load. Each load
     * also gets an AdListener that forwards every event to the optional listener, so a null
     * listener just drops events while results still reach callBack.
     */
    fun load(context: Context, adBeans: List<AdBean>, callBack: ((AdResult) -> Unit)?, listener: AdListener?) {
        if (!AdConfigure.getInstance().openAd) {
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    adBean = AdBean(),
                    code = 2,
                    msg = "广告已全局关闭 AdApiManager.instance.openAd is false"
                )
            )
            return
        }
        if (adBeans.isEmpty()) {
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    adBean = AdBean(),
                    code = 2,
                    msg = "adBeans 集合为空"
                )
            )
            return
        }
        try {
            val adManager = getAdManager(adBeans[0].advertiser)
            if (adManager == null) {
                callBack?.invoke(
                    AdResult.EmptyAdResult(
                        adBean = AdBean(),
                        code = 2,
                        msg = "AdManager is null"
                    )
                )
                adLog("广告", "AdManager 为空，请检查 广告提供商:${adBeans[0].advertiser}")
                return
            }

            adBeans.forEach {
                adManager.load(context, it, {
                    callBack?.invoke(it)
                }, object : AdListener {
                    // A wrapper is created per bean, but all wrappers feed the same caller
                    // listener. Only onAdShow, onAdClose and onValue carry a bean or placement
                    // that tells the events apart.
                    override fun onAdLoaded() {
                        listener?.onAdLoaded()
                    }

                    override fun onAdLoadedFail() {
                        listener?.onAdLoadedFail()
                    }

                    override fun onAdShow(adBean: AdBean) {
                        listener?.onAdShow(adBean)
                    }

                    override fun onAdClick() {
                        listener?.onAdClick()
                    }

                    override fun onAdDisLike() {
                        listener?.onAdDisLike()
                    }

                    override fun onAdClose(adBean: AdBean) {
                        listener?.onAdClose(adBean)
                    }

                    override fun onAdSkip() {
                        listener?.onAdSkip()
                    }

                    override fun onAdRewarded() {
                        listener?.onAdRewarded()
                    }

                    override fun onValue(placement: String, value: Double) {
                        listener?.onValue(placement, value)
                    }

                    override fun onTimeOver() {
                        listener?.onTimeOver()
                    }
                })
            }
        } catch (e: Throwable) {
            adLog("广告", e.message.toString())
        }
    }

    /**
     * 加载广告
     * 请参考 [loadAd]
     * @param context
     * @param adPlacementIds
     * @param callBack
     */
    fun load(context: Context, adPlacementIds: Array<String>, callBack: ((AdResult) -> Unit)?) {
        // Placement ids are expanded to beans first; if none resolve, the empty-list branch of
        // load answers with an EmptyAdResult.
        load(context, getAdBeans(*adPlacementIds), callBack)
    }


    /**
     * 广告加载
     *
     * @param context Being loading ad context
     * @param list Advertisement objects to be loaded
     * @return Returns an AdResult flow
     */
    suspend fun loadAd(context: Context, list: List<AdBean>): Flow<AdResult> {
        // Unlike the callback form, early exits here return a one-element Flow from emptyAdResult
        // instead of invoking anything, so a collector always receives exactly one result in these
        // cases.
        if (!AdConfigure.getInstance().openAd) {
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            return emptyAdResult("广告已全局关闭 AdApiManager.instance.openAd is false")
        }
        if (list.isEmpty()) {
            return emptyAdResult("adBeans 集合为空")
        }
        //--- 获取加载器
        val adManager = getAdManager(list[0].advertiser)
        if (adManager == null) {
            val emptyResult = emptyAdResult("AdManager is null")
            adLog("广告", "AdManager 为空，请检查 广告提供商:${list[0].advertiser}")
            return emptyResult
        }

        //--- 加载
        return adManager.load(context, list.toMutableList()).onStart {
            //--- 在广告加载前更新语言
            if (coroutineContext.isActive) {
                // updateLanguage runs before the loader's flow starts, and only while the
                // collecting coroutine is still active. onCompletion below runs on both normal end
                // and failure, and catch runs after it on failure, so a failed load calls
                // updateLanguage a second time.
                AdConfigure.getInstance().updateLanguage()
            }
        }.onCompletion {
            //--- 在广告加载完成后更新语言
            if (coroutineContext.isActive) {
                AdConfigure.getInstance().updateLanguage()
            }
        }.catch {
            //--- 在广告加载失败后更新语言
            if (coroutineContext.isActive) {
                // The catch swallows the upstream exception without emitting, so a collector sees
                // the flow end normally with no result for the failed load.
                AdConfigure.getInstance().updateLanguage()
            }
        }
    }


    /**
     * 加载广告
     * @param context
     * @param adPlacementIds
     * @return
     */
    suspend fun loadAd(context: Context, vararg adPlacementIds: String): Flow<AdResult> {
        // As with load, ids that resolve to no beans produce a single empty result from the list
        // overload.
        return loadAd(context, getAdBeans(*adPlacementIds))
    }

    /**
     * 释放广告资源
     * @param successResult
     */
    fun destroy(successResult: AdResult.SuccessAdResult) {
        //--- 根据成功的广告结果获取对应的广告提供商加载类
        val adManager = getAdManager(successResult.adBean.advertiser)

        //--- 释放广告
        adManager?.destroy(successResult)
    }

    /**
     * 暂停广告
     * @param successResult
     */
    fun pause(successResult: AdResult.SuccessAdResult) {
        // Like destroy, pause and resume do nothing when no loader matches the result's
        // advertiser.
        val adManager = getAdManager(successResult)

        adManager?.pause(successResult)
    }

    /**
     * 继续广告
     * @param successResult
     */
    fun resume(successResult: AdResult.SuccessAdResult) {
        val adManager = getAdManager(successResult)

        adManager?.resume(successResult)
    }


    /**
     * 获得广告View
     * 请参考 [getNativeAdView]
     * @param successResult
     * @param nativeAdView
     */
    fun getAdView(successResult: AdResult.SuccessAdResult, nativeAdView: AdContentView): View? {
        // getAdView, getNativeAdView and getBannerAdView all call the same loader method with the
        // same arguments, so the loader alone decides which view to build from the result; null
        // comes back when no loader matches.
        val adManager = getAdManager(successResult)
        return adManager?.getAdView(successResult, nativeAdView)
    }

    /**
     * 获得原生广告View
     * 请参考 [getAdView]
     * @param successResult
     */
    fun getNativeAdView(successResult: AdResult.SuccessAdResult, nativeAdView: AdContentView): View? {
        val adManager = getAdManager(successResult)
        return adManager?.getAdView(successResult, nativeAdView)
    }

    /**
     * 获得横幅广告View
     * 请参考 [getAdView]
     * @param successResult
     */
    fun getBannerAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        val adManager = getAdManager(successResult)
        return adManager?.getAdView(successResult, nativeAdView)
    }

    /**
     * 显示开屏广告
     * @param activity
     * @param container
     * @param successResult
     * @param adListener
     */
    fun showSplash(
        activity: Activity,
        container: ViewGroup?,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        // The show methods pass the caller's adListener straight to the loader with no wrapper;
        // when no loader matches, the call is skipped and adListener receives no events.
        getAdManager(successResult)?.showSplash(activity, container, successResult, adListener)
    }

    /**
     * 显示插屏广告
     * @param activity
     * @param successResult
     * @param adListener
     */
    fun showInterstitialAd(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        getAdManager(successResult)?.showInterstitialAd(activity, successResult, adListener)
    }

    /**
     * 显示激励视频广告
     * @param activity
     * @param successResult
     * @param adListener
     */
    fun showRewardedVideo(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        getAdManager(successResult)?.showRewardedVideo(activity, successResult, adListener)
    }

    /**
     * 显示激励插屏广告
     * @param activity
     * @param successResult
     * @param adListener
     */
    fun showRewardedInterstitialAd(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        getAdManager(successResult)?.showRewardedInterstitialAd(activity, successResult, adListener)
    }

}
