package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.bean.AdBean

/** Events of one ad, from load to close; each has an empty default. */
interface AdListener {
    fun onAdLoaded() {}
    fun onAdLoadedFail() {}
    fun onAdShow(adBean: AdBean) {}
    fun onAdClick() {}
    fun onAdDisLike() {}
    fun onAdClose(adBean: AdBean) {}
    fun onAdSkip() {}
    fun onAdRewarded() {}
    fun onValue(placement: String, value: Double) {}
    fun onTimeOver() {}
}
