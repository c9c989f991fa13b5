package com.sysalor.common.ad

import android.app.Activity
import com.sysalor.ad.AdLoad

/** Loads each placement ahead of use, unless its ad is already cached. */
fun preload(vararg placements: String) {
    placements.forEach { AdLoad.load(adPlacementId = it, callback = null) }
}

fun pauseAd(activity: Activity) {
    if (AdLoad.activity === activity) AdLoad.activity = null
}

fun resumeAd(activity: Activity) {
    AdLoad.register(activity)
}

fun destroyAd(activity: Activity) {
    if (AdLoad.activity === activity) AdLoad.unregister()
}
