package com.sysalor.ad.ad.requestAd

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/** One ad type's load with one network; the result goes to loadCallBack (or the callback given). */
abstract class AdRequest {
    var loadCallBack: AdLoadCallBack? = null

    abstract suspend fun load(context: Context, adBean: AdBean)

    abstract fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?)

    /** Runs the block on the main thread once it is idle, as ad SDKs load from there. */
    fun runOnIdleUiThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            Looper.myQueue().addIdleHandler {
                block()
                false
            }
        }
    }
}
