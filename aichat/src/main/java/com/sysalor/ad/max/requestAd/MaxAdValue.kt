/*
 * Holds helpers that the MAX requests share. One logs a loaded unit's advertiser, placement, id,
 * type and mediating network. The other logs an impression's revenue to Firebase Analytics in USD
 * and forwards it to AdConfigure's global listener.
 */
package com.sysalor.ad.max.requestAd

import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.util.adLog

fun printAdInfo(adBean: AdBean, networkName: String?) {
    adLog("广告", "广告加载成功 广告商:${adBean.advertiser} 广告位:${adBean.placement} 广告ID:${adBean.id} 广告类型:${adBean.adType} 广告中介提供商:$networkName")
}

/**
 * The top-level function and this extension would otherwise have the same JVM signature, so
 * JvmName keeps them apart.
 */
@JvmName("printAdInfoOf")
fun AdBean.printAdInfo(networkName: String?) = printAdInfo(this, networkName)

/** Reports an impression's revenue, as the AdMob side does. */
fun analAdValue(ad: MaxAd, placement: String) {
    val bundle = Bundle()
    bundle.putDouble("value", ad.revenue)
    bundle.putString("currency", "USD")
    bundle.putString("adNetwork", ad.networkName)
    FirebaseAnalytics.getInstance(AdConfigure.getInstance().context).logEvent("Ad_Impression_Revenue", bundle)
    AdConfigure.getInstance().onGlobalListener?.onValue(placement, ad.revenue)
}

@JvmName("analAdValueOf")
fun MaxAd.analAdValue(placement: String) = analAdValue(this, placement)
