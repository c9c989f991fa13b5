package com.sysalor.googlepay.client

import billing.ProductDetailsHolder
import com.sysalor.aichat.pay.PayHook
import com.sysalor.aichat.pay.service.PayService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The store side of PayServiceWrap: the user's purchases, read again from the store. */
class GooglePayService : PayService {
    override suspend fun refresh() {
        val listener = PayHook.instance ?: return
        ProductDetailsHolder.billingClient?.syncVipState(listener)
    }

    override fun queryPurchases() {
        GlobalScope.launch { refresh() }
    }
}
