package paycallback

import com.android.billingclient.api.Purchase

/** What the app does when the store reports purchases or the user's VIP state. */
interface PayListener {
    fun reportPurchase()
    fun reportPurchase(purchase: Purchase)
    fun syncVipState(isVip: Boolean)
    fun updateVipState(isVip: Boolean)
    fun updateAdConfigs(isVip: Boolean)
    fun registerDevice()
}
