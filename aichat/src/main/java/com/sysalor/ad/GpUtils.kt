package com.sysalor.ad

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.admob.AdMobLoader

/** The AdMob ("gp") side, found by Utils through reflection. */
object GpUtils {
    private val loader = AdMobLoader()

    @JvmStatic
    fun getAdLoader(): AdLoader = loader

    @JvmStatic
    fun init(context: Context) = MobileAds.initialize(context)
}
