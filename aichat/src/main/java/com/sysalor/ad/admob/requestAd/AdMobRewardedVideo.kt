/*
 * Loads one AdMob rewarded video for an AdBean and reports the outcome through an AdLoadCallBack.
 * The loaded RewardedAd becomes the success result's ad object, for a loader to show later. A load
 * error becomes a failure with code 2 and a message built from the error code. Debug builds ask
 * for the test unit instead of the bean's id.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.sysalor.ad.admob.requestAd.AdmobAdExpanKt.getFailedCodeInfo

/** Loads an AdMob rewarded video; the result goes to the callback. */
class AdMobRewardedVideo : AdRequest() {

    /**
     * Delegates with the request's loadCallBack. It returns once the SDK load starts, and the
     * result comes later through that callback.
     */
    override suspend fun load(context: Context, adBean: AdBean) = load(context, adBean, loadCallBack)

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val id = if (AdConfigure.getInstance().isDebug()) TEST_ID else adBean.id
        val failed = { error: LoadAdError -> back?.callback(AdResult.FailAdResult(adBean, 2, getFailedCodeInfo(error.code))) }
        val loaded = { ad: Any -> back?.callback(AdResult.SuccessAdResult(ad, adBean, 0, "AdMob rewarded video")) }
        RewardedAd.load(context, id, com.google.android.gms.ads.AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) { loaded(ad) }
            override fun onAdFailedToLoad(error: LoadAdError) { failed(error) }
        })
    }

    companion object {
        private const val TEST_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
