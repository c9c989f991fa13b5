package com.sysalor.ad

import android.content.Context
import com.brarazo.crop.BuildConfig
import com.google.gson.Gson
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.aichat.bean.ad.AdConfigBean
import com.sysalor.ad.adbase.AdStrategy

/** The ad layer's settings: the app context, whether ads are on, and the placement strategy. */
class AdConfigure private constructor() {
    lateinit var context: Context
    var openAd = true
    var adStrategy: AdStrategy? = AdStrategy()
    var language: String? = null

    /** Hears every ad's events, for the app's own bookkeeping. */
    var onGlobalListener: NormalAdListener? = null

    /** Debug builds load the networks' test units. */
    fun isDebug() = BuildConfig.DEBUG

    /**
     * Takes the ad config (AdConfigBean JSON: adList maps each placement to its units, tried in
     * order) and sets each placement's ad units.
     */
    fun setAdConfig(json: String) {
        val config = runCatching { Gson().fromJson(json, AdConfigBean::class.java) }.getOrNull() ?: return
        config.adList?.entrySet()?.forEach { (placement, units) ->
            AdPlacement.setAdBeans(placement, Gson().fromJson(units, Array<AdBean>::class.java).map { it.copy(placement = placement) })
        }
    }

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
