package com.sysalor.ad.adbase

/** Answers whether a placement has ad units, and whether it may load now. */
class AdStrategy {
    fun isConfigured(placement: String) = !AdPlacement.getAdBeans(placement).isNullOrEmpty()

    fun isAvailable(placement: String) = isConfigured(placement) && !AdPlacement.isIgnored(placement)
}
