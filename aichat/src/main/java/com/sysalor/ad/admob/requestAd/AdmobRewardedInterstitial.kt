/*
 * Loads an AdMob rewarded interstitial ad and reports the outcome as an AdResult. Both overloads
 * choose the ad unit id the same way: the test unit when AdConfigure reports debug, and the bean's
 * id otherwise. They then build a default request and start the SDK's asynchronous load. Only the
 * destination of results differs: the suspend overload reports to loadCallBack, while the other
 * reports to back and starts the load inside runOnIdleUiThread.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.sysalor.ad.admob.requestAd.AdmobAdExpanKt.getFailedCodeInfo
import com.sysalor.ad.admob.requestAd.AdmobAdExpanKt.printAdInfo
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * admob 激励插屏
 */
class AdmobRewardedInterstitial : AdRequest()  {

    companion object {
        /**
         * Replaces bean.id whenever debug mode is on, so debug builds never request the configured
         * unit.
         */
        private const val TEST_REWARDED_INTERSTITIAL_AD_ID: String =
            "ca-app-pub-3940256099942544/5354046379"
    }

    /**
     * Returns once the SDK load has been started; the ad or error arrives later through the
     * callback object, not as this call's result.
     */
    override suspend fun load(context: Context, bean: AdBean) {

        val id = if (AdConfigure.getInstance().isDebug()) {
            TEST_REWARDED_INTERSTITIAL_AD_ID
        }else{
            bean.id
        }

        val interstitialAdLoadCallback: RewardedInterstitialAdLoadCallback = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                printAdInfo(bean,ad.responseInfo)
                // loadCallBack is read when the SDK fires, not when loading starts; if it is null
                // then, the loaded ad is dropped.
                loadCallBack?.callback(
                    AdResult.SuccessAdResult(
                        ad,
                        bean,
                        code = 0,
                        "AdMob激励插屏加载成功"
                    )
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Failures carry the fixed code 2 and a text built by getFailedCodeInfo from the
                // SDK error code rather than the SDK message.
                loadCallBack?.callback(
                    AdResult.FailAdResult(
                        bean,
                        2,
                        getFailedCodeInfo(adError.code)
                    )
                )
            }
        }
        val adRequest=com.google.android.gms.ads.AdRequest.Builder().build()
        RewardedInterstitialAd.load(context, id, adRequest,
            interstitialAdLoadCallback)
    }



    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val id = if (AdConfigure.getInstance().isDebug()) {
            TEST_REWARDED_INTERSTITIAL_AD_ID
        }else{
            adBean.id
        }

        val interstitialAdLoadCallback: RewardedInterstitialAdLoadCallback = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                printAdInfo(adBean,ad.responseInfo)
                back?.callback(
                    AdResult.SuccessAdResult(
                        ad,
                        adBean,
                        code = 0,
                        "AdMob激励插屏加载成功"
                    )
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                back?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        getFailedCodeInfo(adError.code)
                    )
                )
            }
        }
        val adRequest=com.google.android.gms.ads.AdRequest.Builder().build()
        // Only the SDK call is deferred here; the callback object already exists, so it is ready
        // whenever this block runs.
        runOnIdleUiThread {
            RewardedInterstitialAd.load(context, id, adRequest,
                interstitialAdLoadCallback)
        }
    }

}
