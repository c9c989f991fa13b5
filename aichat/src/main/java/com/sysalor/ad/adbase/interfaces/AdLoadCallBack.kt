package com.sysalor.ad.adbase.interfaces

import android.view.View
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult

/** Hears how one ad load ended. */
fun interface AdLoadCallBack {
    fun callback(result: AdResult)
}

class AdLoadCallBackImpl(private val callback: ((AdResult) -> Unit)?) : AdLoadCallBack {
    override fun callback(result: AdResult) {
        callback?.invoke(result)
    }
}

/** Builds the view of a loaded banner or native ad. */
interface IRequestView {
    fun getAdView(adResult: AdResult.SuccessAdResult, adContentView: AdContentView): View?
}
