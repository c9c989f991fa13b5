package com.sysalor.ad

import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.max.MaxLoader

/** The AppLovin MAX side, found by Utils through reflection. */
object MaxUtils {
    private val loader = MaxLoader()

    @JvmStatic
    fun getAdLoader(): AdLoader = loader
}
