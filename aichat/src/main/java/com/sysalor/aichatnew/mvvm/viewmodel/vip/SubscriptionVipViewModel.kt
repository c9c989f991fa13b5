package com.sysalor.aichatnew.mvvm.viewmodel.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.MainApplication
import billing.ProductDetailsHolder
import com.android.billingclient.api.BillingClient
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.vip.VipFunctionBean
import com.sysalor.aichat.mvvm.model.bean.vip.VipSubItemBean
import com.sysalor.aichat.pay.PaymentStrategy
import com.sysalor.aichat.pay.data.ProductData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vip.VipManager

/** Products, prices and the user's subscription for the VIP pages and dialogs. */
class SubscriptionVipViewModel : ViewModel() {
    val productLiveData = MutableLiveData<ProductData>()
    private var selectedProduct: ProductData? = null

    class PurchaseInfo(val endTime: Long, val productId: String)

    /** The product of a plan key of the payment strategy, with the store's price; null when the store lacks it. */
    suspend fun fetchProduct(key: String): ProductData? = withContext(Dispatchers.IO) {
        val plan = PaymentStrategy.holder.getInstance().getPlan(key) ?: return@withContext null
        ProductDetailsHolder.findProduct(plan.first, plan.second)?.let { ProductData.of(it) }
    }

    fun updateProduct(product: ProductData) {
        productLiveData.value = product
    }

    fun setSelectedProduct(product: ProductData?) {
        selectedProduct = product
    }

    /** The plans of the VIP page that the store sells, the first one selected. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getVipProducts(svip: Boolean): List<VipSubItemBean> {
        val titles = linkedMapOf(R.string.vip_plan_week to "vip_week_app_pay_id", R.string.vip_plan_year to "vip_year_app_pay_id",
            R.string.p546 to "vip_lifetime_app_pay_id")
        return titles.mapNotNull { (title, key) ->
            val product = fetchProduct(key) ?: return@mapNotNull null
            VipSubItemBean(false, MainApplication.instance.getString(title), product, describe01 = describe(product))
        }.also { it.firstOrNull()?.select = true }
    }

    fun getVipRights() = listOf(
        VipFunctionBean(R.drawable.ic_vip_right, R.string.vip_right_chat),
        VipFunctionBean(R.drawable.ic_vip_right, R.string.vip_right_voice),
        VipFunctionBean(R.drawable.ic_vip_right, R.string.vip_right_no_ads)
    )

    /** The user's paid subscription: when it renews and its product; endTime 0 without one. */
    suspend fun queryPurchaseInfo(): PurchaseInfo {
        val purchase = ProductDetailsHolder.billingClient?.queryPurchases(BillingClient.ProductType.SUBS)?.firstOrNull()
            ?: return PurchaseInfo(0, "")
        val productId = purchase.products[0]
        val days = ProductDetailsHolder.findProduct(productId, BillingClient.ProductType.SUBS)
            ?.let { ProductData.of(it) }?.run { cycle.toDays(cycleCount) } ?: 0
        return PurchaseInfo(if (days > 0) purchase.purchaseTime + days * 86_400_000L else 0, productId)
    }

    /** The recovery offer is made to a user without VIP while the store sells it. */
    suspend fun checkRedeemable() = !VipManager.instance.isVip() && fetchProduct("svip_payment_fail_guide_app_pay_id") != null

    fun formatDays(days: Int): String = MainApplication.instance.getString(R.string.vip_days, days)

    fun cycleLabel(days: Int): String = when (days) {
        0 -> ""
        7 -> MainApplication.instance.getString(R.string.vip_week)
        30 -> MainApplication.instance.getString(R.string.vip_month)
        365 -> MainApplication.instance.getString(R.string.vip_year)
        else -> formatDays(days)
    }

    /** The price after any intro offer, e.g. "3 days free, then $9.99/week". */
    fun describe(product: ProductData): String {
        val cycle = cycleLabel(product.cycle.toDays(product.cycleCount))
        val price = if (cycle.isEmpty()) product.price else product.price + "/" + cycle
        val offer = product.offer ?: return price
        val first = if (offer.type == "freeTrial") MainApplication.instance.getString(R.string.vip_free_for, formatDays(offer.cycle.toDays(offer.cycleCount)))
        else offer.price + "/" + cycleLabel(offer.cycle.toDays(offer.cycleCount))
        return MainApplication.instance.getString(R.string.vip_then, first, price)
    }
}
