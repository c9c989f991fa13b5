package com.sysalor.ad

import android.content.Context
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdStrategy

/** The ad layer's settings: the app context, whether ads are on, and the placement strategy. */
class AdConfigure private constructor() {
    lateinit var context: Context
    var openAd = true
    var adStrategy: AdStrategy? = AdStrategy()
    var language: String? = null

    fun openAd(open: Boolean) {
        openAd = open
    }

    /** Forgets the placements' ad units, as a VIP sees no ads. */
    fun clearAdConfig() = AdPlacement.clear()

    /** Reads the app's current language, which the ad requests carry. */
    fun updateLanguage() {
        language = context.resources.configuration.locales[0].language
    }

    companion object {
        private val instance = AdConfigure()

        @JvmStatic
        fun getInstance() = instance
    }
}
