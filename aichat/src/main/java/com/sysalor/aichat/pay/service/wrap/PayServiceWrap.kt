package com.sysalor.aichat.pay.service.wrap

import com.sysalor.aichat.pay.service.PayService
import com.sysalor.router.service.AutoServiceUtil

/** Hands purchase calls to the registered PayService; without one they do nothing. */
object PayServiceWrap {
    private val payService by lazy { AutoServiceUtil.load(PayService::class.java) }

    fun getService(): PayService? = payService

    /** Reloads the user's purchases from the store. */
    suspend fun refresh() {
        payService?.refresh()
    }
}
