package com.sysalor.googlepay.client

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/** The app's hold on the store: the billing client, its connection, and the products fetched so far. */
class GoogleBillingClient(val billingClient: BillingClient) {
    var connected = false
    val cachedProductDetails = ArrayList<Pair<String, ProductDetails>>()

    fun isConnected() = connected
}
