package pay

/** How a purchase flow ended: 0 paid, 1 cancelled, -1 failed; -2 while it runs. */
interface PurchaseCallback {
    fun onPurchases(status: Int, skuId: String?, skuType: String?)
}
