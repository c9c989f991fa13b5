package com.sysalor.ad.ad.requestAd

import android.content.Context
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/** The request for an ad type no loader knows: it answers an empty result. */
class EmptyAd : AdRequest() {
    override suspend fun load(context: Context, adBean: AdBean) {
        loadCallBack?.callback(AdResult.EmptyAdResult(adBean, 2, "unknown ad type ${adBean.adType}"))
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        back?.callback(AdResult.EmptyAdResult(adBean, 2, "unknown ad type ${adBean.adType}"))
    }
}
