package com.sysalor.ad.adbase.bean

import java.io.Serializable

/**
 * One ad unit of a placement: the placement it serves, the network's unit id, the advertiser whose
 * loader runs it ("admob", "max" or "chuanshanjia") and the ad type ("banner", "native", "interstitial",
 * "rewardedvideo", "rewardedInterstitial", "splash").
 */
data class AdBean(
    var placement: String = "",
    var id: String = "",
    var advertiser: String = "",
    var adType: String = ""
) : Serializable
