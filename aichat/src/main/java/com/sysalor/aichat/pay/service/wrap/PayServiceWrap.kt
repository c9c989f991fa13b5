package com.sysalor.aichat.pay.service.wrap

import android.app.Activity
import billing.ProductDetailsHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.sysalor.aichat.pay.service.PayService
import com.sysalor.router.service.AutoServiceUtil
import java.lang.ref.WeakReference
import pay.PurchaseCallback

/** Hands purchase calls to the registered PayService and the store; without them they do nothing. */
object PayServiceWrap {
    private val payService by lazy { AutoServiceUtil.load(PayService::class.java) }

    fun getService(): PayService? = payService

    /** Reloads the user's purchases from the store. */
    suspend fun refresh() {
        payService?.refresh()
    }

    /** Whether the store holds a paid subscription of this user. */
    suspend fun isSubscribed(): Boolean = ProductDetailsHolder.billingClient?.queryPurchases(BillingClient.ProductType.SUBS)
        ?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } ?: false

    /** Runs the store's purchase flow for one product and tells the callback how it ended. */
    fun pay(activity: WeakReference<Activity>, skuId: String, skuType: String, callback: PurchaseCallback) {
        val act = activity.get() ?: return
        val client = ProductDetailsHolder.billingClient
        if (client == null || !client.isConnected()) {
            callback.onPurchases(-1, skuId, skuType)
            return
        }
        callback.onPurchases(-2, skuId, skuType)
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(skuId).setProductType(skuType).build()
        val query = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        client.billingClient.queryProductDetailsAsync(query) { _, list ->
            val details = list.firstOrNull() ?: return@queryProductDetailsAsync callback.onPurchases(-1, skuId, skuType)
            client.purchaseListener = { code, purchases ->
                client.purchaseListener = null
                // Paid only once purchased: a pending purchase is not paid yet.
                val status = when {
                    code == BillingClient.BillingResponseCode.OK &&
                        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED } -> 0
                    code == BillingClient.BillingResponseCode.USER_CANCELED -> 1
                    else -> -1
                }
                callback.onPurchases(status, skuId, skuType)
            }
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
            client.billingClient.launchBillingFlow(act, flow)
        }
    }
}
