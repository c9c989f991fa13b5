package com.sysalor.googlepay.client

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import paycallback.PayListener

/** The app's hold on the store: the billing client, its connection, and the products fetched so far. */
class GoogleBillingClient(val billingClient: BillingClient) {
    var connected = false
    val cachedProductDetails = ArrayList<Pair<String, ProductDetails>>()

    /** Hears how the purchase flow that runs now ends: the store's response code and purchases. */
    var purchaseListener: ((Int, List<Purchase>?) -> Unit)? = null

    fun isConnected() = connected

    suspend fun queryPurchases(type: String): List<Purchase> = suspendCoroutine { cont ->
        billingClient.queryPurchasesAsync(type) { _, list -> cont.resume(list) }
    }

    /** Sets the user's VIP state and ads from the subscriptions and one-time products the store holds. */
    suspend fun syncVipState(payListener: PayListener) {
        val isVip = (queryPurchases(BillingClient.ProductType.SUBS) + queryPurchases(BillingClient.ProductType.INAPP))
            .any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        payListener.syncVipState(isVip)
        payListener.updateAdConfigs(isVip)
    }

    companion object {
        /**
         * Connects to the store. New purchases are reported to the pay listener, and the user's VIP
         * state and ads follow what the store holds, at once and after each purchase.
         */
        fun connect(context: Context, payListener: PayListener): GoogleBillingClient {
            lateinit var client: GoogleBillingClient
            val billingClient = BillingClient.newBuilder(context).setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    purchases.forEach { payListener.reportPurchase(it) }
                    if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        payListener.updateVipState(true)
                        payListener.updateAdConfigs(true)
                    }
                }
                client.purchaseListener?.invoke(result.responseCode, purchases)
            }.enablePendingPurchases().build()
            client = GoogleBillingClient(billingClient)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    client.connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    GlobalScope.launch { client.syncVipState(payListener) }
                    payListener.registerDevice()
                }
            })
            return client
        }
    }
}
