package com.sysalor.ad.max.requestAd

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

/** A shown MAX ad's events, handed on to the caller's AdListener. */
interface MaxAdListener {
    fun onAdClicked(ad: MaxAd?)
    fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?)
    fun onAdDisplayed(ad: MaxAd?)
    fun onAdHidden(ad: MaxAd?)
    fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {}
}
