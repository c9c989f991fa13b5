/*
 * Loads an AdMob app-open ad and wraps the outcome in an AdResult. Each overload uses the test
 * unit id in debug mode and the bean's id otherwise. It builds a default request with a fixed
 * orientation value and starts the SDK's asynchronous AppOpenAd.load. The suspend overload reports
 * to loadCallBack, while the three-argument one reports to back and starts the load inside
 * runOnIdleUiThread.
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
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * 开屏广告--Admob
 */
class AdmobSplash : AdRequest() {

    companion object {
        private const val ADMOB_APP_OPEN_TEST_ID : String = "ca-app-pub-3940256099942544/9257395921"
    }

    /**
     * Does not wait for the ad: it returns once AppOpenAd.load has been called, and the outcome
     * reaches loadCallBack later, if that is non-null at that time.
     */
    override suspend fun load(context: Context, adBean: AdBean) {

        val id : String = if(AdConfigure.getInstance().isDebug()) {
            ADMOB_APP_OPEN_TEST_ID
        }else {
            adBean.id
        }

        val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback(){
            override fun onAdLoaded(ad: AppOpenAd) {
                printAdInfo(adBean,ad.responseInfo)
                loadCallBack?.callback(
                    AdResult.SuccessAdResult(
                        ad,
                        adBean,
                        code = 0,
                        "Admob 开屏广告加载成功"
                    )
                )
            }

            // Failures pass the SDK's own error message rather than a text derived from the error
            // code, with the result code fixed at 2.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadCallBack?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        adError.message
                    )
                )
            }
        }

        // Passed unchanged as the orientation argument of AppOpenAd.load; both overloads hard-code
        // the same value.
        val orientation : Int = 1

        val request = com.google.android.gms.ads.AdRequest.Builder().build()

        AppOpenAd.load(
            context, id, request, orientation, adLoadCallback
        )
    }

    /**
     * Results go to back instead of loadCallBack; when back is null, both success and failure are
     * discarded.
     */
    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val id : String = if(AdConfigure.getInstance().isDebug()) {
            ADMOB_APP_OPEN_TEST_ID
        }else {
            adBean.id
        }

        val adLoadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback(){
            override fun onAdLoaded(ad: AppOpenAd) {
                printAdInfo(adBean,ad.responseInfo)
                back?.callback(
                    AdResult.SuccessAdResult(
                        ad,
                        adBean,
                        code = 0,
                        "Admob 开屏广告加载成功"
                    )
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                back?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        adError.message
                    )
                )
            }
        }

        val orientation : Int = 1

        val request = com.google.android.gms.ads.AdRequest.Builder().build()
        // The request and callback are created first, and only the SDK call itself is deferred
        // into runOnIdleUiThread.
        runOnIdleUiThread {
            AppOpenAd.load(
                context, id, request, orientation, adLoadCallback
            )
        }
    }


}
