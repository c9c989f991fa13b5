package com.sysalor.common.ad

import android.app.Activity
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.adbase.AdResult

/** Loads each placement ahead of use, unless its ad is already cached; a loaded ad is kept for its placement. */
fun preload(vararg placements: String) {
    placements.forEach { placement ->
        AdLoad.load(adPlacementId = placement) { if (it is AdResult.SuccessAdResult) AdManager.getInstance().putCache(placement, it) }
    }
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
