/*
 * Loads an AppLovin MAX interstitial for the ad unit in an AdBean and reports success or failure
 * as an AdResult. Both overloads require an Activity context, create a MaxInterstitialAd into
 * interstitialAd, attach a listener and call loadAd. The suspend overload reports through the
 * inherited loadCallBack, while the other defers its work to runOnIdleUiThread and reports through
 * the passed back. Display-related events go to adListener.
 */
package com.sysalor.ad.max.requestAd

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/**
 * Max插屏广告加载类
 */
class MaxInterstitial : AdRequest() {
    /**
     * Replaced on each load; the success result carries this wrapper rather than the ad, so
     * showing the ad has to go through this field.
     */
    var interstitialAd: MaxInterstitialAd? = null
    var adListener: MaxAdListener? = null

    /**
     * 加载接口方法
     *
     * @param context 活动上下文
     * @param bean  广告配置
     */
    override suspend fun load(context: Context, bean: AdBean) {
        // Fails fast with an exception, before any ad object exists, when the context is not an
        // Activity.
        if (context !is Activity) {
            throw Exception("max 插屏广告context 必须是Activity实例")
        }
        interstitialAd = MaxInterstitialAd(bean.id, context)
        // Written fully qualified to keep it apart from the MaxAdListener type of adListener,
        // which receives the forwarded events.
        interstitialAd?.setListener(object : com.applovin.mediation.MaxAdListener {
            override fun onAdClicked(ad: MaxAd?) {
                adListener?.onAdClicked(ad)
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                adListener?.onAdDisplayFailed(ad, error)
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                adListener?.onAdDisplayed(ad)
            }

            override fun onAdHidden(ad: MaxAd?) {
                adListener?.onAdHidden(ad)
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                // Code 2 marks a load failure; a null error or null message yields an empty
                // message.
                loadCallBack?.callback(AdResult.FailAdResult(
                        bean,
                        2,
                        error?.message ?: ""
                ))
            }

            override fun onAdLoaded(ad: MaxAd?) {
                printAdInfo(bean,ad?.networkName)
                loadCallBack?.callback(AdResult.SuccessAdResult(
                        this@MaxInterstitial,
                        bean,
                        0,
                        "Max 插屏广告加载成功"
                ))
            }

        })
        interstitialAd?.loadAd()
    }

    /**
     * 加载接口方法
     *
     * @param context 活动上下文
     * @param adBean  广告配置
     */

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        // Checked before runOnIdleUiThread, so a non-Activity context throws to the caller right
        // away instead of inside the deferred block.
        if (context !is Activity) {
            throw Exception("max 插屏广告context 必须是Activity实例")
        }
        runOnIdleUiThread {
            interstitialAd = MaxInterstitialAd(adBean.id, context)
            interstitialAd?.setListener(object : com.applovin.mediation.MaxAdListener {
                override fun onAdClicked(ad: MaxAd?) {
                    adListener?.onAdClicked(ad)
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    adListener?.onAdDisplayFailed(ad, error)
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    adListener?.onAdDisplayed(ad)
                }

                override fun onAdHidden(ad: MaxAd?) {
                    adListener?.onAdHidden(ad)
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    back?.callback(AdResult.FailAdResult(
                            adBean,
                            2,
                            error?.message ?: ""
                    ))
                }

                override fun onAdLoaded(ad: MaxAd?) {
                    printAdInfo(adBean,ad?.networkName)
                    // Code 0 marks success and passes this wrapper, matching the suspend overload.
                    back?.callback(AdResult.SuccessAdResult(
                            this@MaxInterstitial,
                            adBean,
                            0,
                            "Max 插屏广告加载成功"
                    ))
                }

            })
            interstitialAd?.loadAd()
        }
    }
}
