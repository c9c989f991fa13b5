/*
 * Lets a caller handle only the close and reward events by passing lambdas. Each setter replaces
 * any earlier block, and an event with no block set does nothing.
 */
package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.bean.AdBean

/** An AdListener whose events are set as lambdas: onAdClose { }, onAdRewarded { }. */
open class NormalAdListener : AdListener {
    private var close: ((AdBean) -> Unit)? = null
    private var rewarded: (() -> Unit)? = null

    fun onAdClose(block: (AdBean) -> Unit) {
        close = block
    }

    fun onAdRewarded(block: () -> Unit) {
        rewarded = block
    }

    override fun onAdClose(adBean: AdBean) {
        close?.invoke(adBean)
    }

    override fun onAdRewarded() {
        rewarded?.invoke()
    }
}
