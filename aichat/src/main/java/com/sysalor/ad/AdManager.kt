package com.sysalor.ad

import com.sysalor.ad.adbase.AdResult

/** Loaded ads kept per placement until they are shown. */
class AdManager private constructor() {
    private val cache = HashMap<String, AdResult.SuccessAdResult>()

    fun getCache(placement: String): AdResult.SuccessAdResult? = cache[placement]

    fun putCache(placement: String, result: AdResult.SuccessAdResult) {
        cache[placement] = result
    }

    /** Takes a shown ad out of its placement, so no slot shows it again. */
    fun removeCache(result: AdResult.SuccessAdResult) = cache.remove(result.adBean.placement, result)

    fun clearCache() = cache.clear()

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
