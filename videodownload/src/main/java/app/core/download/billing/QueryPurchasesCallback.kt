package app.core.download.billing

import android.app.Activity
import app.core.download.mvp.ui.listener.SplashPurchaseListener

/** Hands the store's answer for one product type to the splash's listener. */
class QueryPurchasesCallback(
    val manager: BillingManager,
    val skuType: String,
    val sku: String?,
    val listener: SplashPurchaseListener,
    val activity: Activity
) : BillingManager.PurchasesListener {
    override fun onPurchasesResponse(responseCode: Int, purchases: List<String>) {
        if (responseCode == 0) listener.onPurchases(purchases)
    }
}
