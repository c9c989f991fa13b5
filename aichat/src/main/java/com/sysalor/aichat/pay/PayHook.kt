/*
 * Connects the payment library's callbacks to the app's analytics, VIP state and ad settings. For
 * each reported purchase, a GlobalScope coroutine logs it to the statistics SDK and sends a
 * Firebase value event. It then works out the product type from the payment plans and reports the
 * purchase value through PayValue, caching subscription data. VIP changes go to VipManager, and ad
 * settings are switched by VIP state.
 */
package com.sysalor.aichat.pay

import android.os.Bundle
import android.util.Log
import app.MainApplication
import billing.ProductDetailsHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.AdManager
import com.sysalor.common.util.SPUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import paycallback.PayListener
import vip.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayHook: PayListener {
    override fun reportPurchase() {
        GlobalScope.launch {

        }
    }

    override fun reportPurchase(purchase: Purchase) {
        GlobalScope.launch {
            // Only the first product of the purchase is used here and below, and a missing orderId
            // becomes an empty string.
            EnjoyStaInternal.getInstance().eventReportPurchase(
                purchase.orderId ?: "",
                purchase.products[0],
                purchase.purchaseTime,
                purchase.purchaseToken,
                ""
            )

            // Any failure in this Firebase event is printed, so it never stops the value reporting
            // that follows.
            runCatching {
                // 用户综合价值
                //获取用户的综合充值价值
                val totalPartnerValue = SPUtil.getSP("value_event", 11.7f)
                val parameters1 = Bundle().apply {
                    putFloat("value", totalPartnerValue)
                    putString("currency", "USD")
                }
                FirebaseAnalytics.getInstance(MainApplication.instance).logEvent("remote_用户综合价值", parameters1)
                Log.e(
                    "埋点",
                    "remote_用户综合价值:${parameters1}"
                )
            }.onFailure {
                it.printStackTrace()
            }

            val pi = purchase.products[0]

            // The plan whose first element equals the purchased product id supplies the product
            // type in its second element; with no match the purchase is treated as SUBS.
            val plans = PaymentStrategy.holder.getInstance().getPlans().values.firstOrNull {
                it.first == pi
            }
            val productType = plans?.second ?: BillingClient.ProductType.SUBS

            // Without product details nothing is reported or cached.
            ProductDetailsHolder.findProduct(pi, productType)?.let {
                val payData = PayData(
                    pi,
                    purchase.orderId ?: "",
                    1,
                    purchase.purchaseTime,
                    purchase.purchaseToken,
                    productType
                )
                if (productType == BillingClient.ProductType.SUBS) {
                    val lastPayValues = PayValue.data(pi)
                    // When PayValue already holds data for this product, the report is sent with
                    // isPurchase false.
                    if (lastPayValues != null) {
                        PayValue.report(it, isRenewal = false, isPurchase = false, payData = payData)
                    } else {
                        val offerType = it.offer?.type
                        // Only a subscription with no earlier PayValue data and a freeTrial offer
                        // is reported with isPurchase true, after 3 * 60 * 1000 = 180000 ms; delay
                        // suspends the coroutine without blocking a thread.
                        if (offerType == "freeTrial") {
                            // Free trials are reported after a three-minute wait
                            delay(3 * 60 * 1000L)
                            PayValue.report(it, isRenewal = false, isPurchase = true, payData = payData)
                        } else {
                            PayValue.report(it, isRenewal = false, isPurchase = false, payData = payData)
                        }
                    }
                    // Runs after the report, including after the trial wait.
                    PayValue.cache(payData)
                } else {
                    // Non-subscription products are reported with isPurchase false and are not
                    // cached.
                    PayValue.report(it, isRenewal = false, isPurchase = false, payData = payData)
                }
            }
        }
    }

    override fun syncVipState(isVip: Boolean) {
        VipManager.instance.updateVipState(isVip)
    }

    override fun updateVipState(isVip: Boolean) {
        VipManager.instance.updateVipState(isVip)
        MainApplication.instance
    }

    override fun updateAdConfigs(isVip: Boolean) {
        GlobalScope.launch {
            // Ads are enabled exactly when the user is not VIP; for VIP the config is cleared
            // first, then the ad cache on the main thread.
            AdConfigure.getInstance().openAd(!isVip)
            if(isVip) {
                AdConfigure.getInstance().clearAdConfig()
                withContext(Dispatchers.Main) {
                    AdManager.getInstance().clearCache()
                }
            }
        }
    }

    override fun registerDevice() {
        GlobalScope.launch {
            val analytics = FirebaseAnalytics.getInstance(MainApplication.instance)
            // Firebase gets the statistics SDK's uuid as its user id.
            val uuid = EnjoyStaInternal.getInstance().getUuid(true)
            analytics.setUserId(uuid)
        }
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to others.
         */
        @Volatile
        var instance: PayHook? = null
    }
}
