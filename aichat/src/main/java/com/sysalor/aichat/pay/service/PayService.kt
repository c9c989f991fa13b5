package com.sysalor.aichat.pay.service

/** The purchase side of the store, provided by the billing module. */
interface PayService {
    suspend fun refresh()
    fun queryPurchases()
}
