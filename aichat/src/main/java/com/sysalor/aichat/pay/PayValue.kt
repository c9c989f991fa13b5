/*
 * Verifies Google Play purchases with a purchase server and logs their USD value to Firebase
 * Analytics. Purchases are cached in shared preferences as JSON under their product id, and
 * "sku_cache" holds the id of the latest one. When the billing client is connected, check()
 * reloads that entry and, for subscriptions, reports it again as a renewal. report() goes through
 * verify(), which signs the order fields together with device parameters and posts them, and then
 * chooses how much value to log from the server's answer. For renewals, the cached orderCount is
 * raised and saved so that orders already logged are not counted again.
 */
package com.sysalor.aichat.pay

import android.os.Bundle
import android.util.Log
import com.sysalor.aiservice.util.HttpUtil
import app.MainApplication
import billing.ProductDetailsHolder
import com.sysalor.aichat.utils.SignUtil
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.data.Product
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PayValue {

    fun check() {
        GlobalScope.launch {
            ProductDetailsHolder.billingClient?.let {
                if (it.isConnected()) {
                    // The id saved by cache() or report(); it is empty when nothing has been
                    // cached.
                    val purchaseId = SPUtil.getSP("sku_cache", "")
                    // A parse failure or a null result ends the coroutine without reporting
                    // anything.
                    val payData = withContext(Dispatchers.IO) {
                        val json = SPUtil.getSP(purchaseId, "")
                        kotlin.runCatching {
                            return@runCatching Gson().fromJson(json, PayData::class.java)
                        }.getOrNull()
                    } ?: return@launch
                    // Only subscriptions are re-reported here; a cached in-app purchase is
                    // skipped.
                    if (payData.productType == "subs") {
                        val product =
                            ProductDetailsHolder.findProduct(purchaseId, "subs")
                        product?.let {
                            report(it, isRenewal = true, isPurchase = false, payData = payData)
                        }
                    }
                }
            }
        }
    }

    /** The purchase cached for a product id, or null. */
    fun data(productId: String): PayData? =
        runCatching { Gson().fromJson(SPUtil.getSP(productId, ""), PayData::class.java) }.getOrNull()

    /** Caches a purchase under its product id, and points sku_cache at it for check(). */
    fun cache(payData: PayData) {
        SPUtil.setSP(payData.productId, Gson().toJson(payData))
        SPUtil.setSP("sku_cache", payData.productId)
    }

    /** The purchase server's verdict on an order; null when it can't be had. */
    suspend fun verify(product: Product, payData: PayData): OrderResult? {
        val currencyCode = product.priceCurrencyCode
        // Converts micros to whole units, so 4990000 micros becomes "4.99".
        val price = (product.priceAmountMicros / 1000000f).toString()
        return withContext(Dispatchers.IO) {
            //计算sign
            val params = HashMap<String, Any?>()
            val defaultParametersMap = mapOf<String, Any?>(
                "osType" to "1",
                "appsflyerID" to AppUtil.getUserId(),
                "uuId" to AppUtil.getUserId(),
                "pkgName" to AppUtil.getPackageName(MainApplication.holder.instance),
                "lang" to AppUtil.getSetLanguageCode(MainApplication.holder.instance) + "-" + AppUtil.getCountryCode(
                    MainApplication.holder.instance
                ),
                "versionName" to "" + AppUtil.getAppVersionName(MainApplication.holder.instance),
                "requestId" to "" + System.nanoTime() + Random.nextInt(10000),
                "phoneModel" to "" + AppUtil.getOSModel(),
                "phoneBrand" to "" + AppUtil.getOSBrand(),
                "osVersion" to "" + AppUtil.getOSVersion(),
                "channelName" to "GOOGLEPLAY"
            )
            params.putAll(defaultParametersMap)
            params["orderId"] = payData.orderId
            params["productId"] = payData.productId
            params["purchaseTime"] = payData.purchaseTime
            params["purchaseToken"] = payData.purchaseToken
            params["currencyCode"] = currencyCode
            params["price"] = price
            // SignUtil turns the parameter map into the request body; a null or empty result means
            // no request is sent and verify returns null.
            val sign = SignUtil.sign(params)
            if (sign.isNullOrEmpty()) {
                return@withContext null
            }
            //验证前端上传订单信息是否有效
            // The server's address comes from the setting "pay_base_url".
            val url = SPUtil.getServer("pay_base_url") + "zone/1.0.1/googlePay/verifyPurchaseVip.html"
            val responseJsonString = HttpUtil.post(url, sign)

            // A response that Gson cannot parse also gives null, so report() logs no value for it.
            return@withContext try {
                Gson().fromJson(responseJsonString, OrderResult::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    //日志上报用户综合价值
    fun logValue(usdPrice: Double) {
        // All throwables are caught here, so an analytics failure does not propagate into
        // report().
        try {
            val bundle = Bundle()
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, usdPrice)
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            FirebaseAnalytics.getInstance(MainApplication.holder.instance)
                .logEvent("a_用户综合价值", bundle)
            Log.e("埋点", "a_用户综合价值")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //订单上报，验证是否有效
    suspend fun report(
        product: Product,
        isRenewal: Boolean,
        isPurchase: Boolean,
        payData: PayData
    ) {
        // Null means the order could not be verified, so nothing is logged and the cache is left
        // unchanged.
        val orderResult = verify(product, payData) ?: return //订单后台上传不成功
        //订单后台上传成功
        if (payData.productType == "subs") {
            if (isRenewal) {
                if (orderResult.subscription_state == 1) {
                    val currentOrderId = orderResult.cur_order_id
                    var newOrderCount = 0
                    val orderId = payData.orderId
                    // The server's order id counts renewals after "..". For example, "X..2" with
                    // cached orderId "X" gives 2 + 2 = 4, while a plain "X" gives 1. An id that
                    // does not contain the cached order id gives 0, which logs nothing.
                    if (currentOrderId.contains(orderId)) {
                        newOrderCount = 1
                        if (currentOrderId.contains("..")) {
                            newOrderCount = currentOrderId.split("..")[1].toInt() + 2
                        }
                    }
                    val oldOrderCount = payData.orderCount
                    // Only orders added since the last report are logged: an old count of 1 and a
                    // new count of 4 log three times usd_price. The raised count is saved so a
                    // later check() does not log them again.
                    if (newOrderCount > oldOrderCount) {
                        payData.orderCount = newOrderCount
                        logValue(usdPrice = orderResult.usd_price * (newOrderCount - oldOrderCount))
                        withContext(Dispatchers.IO) {
                            //更新本地订阅缓存中的订单数量
                            val payDataJsonString = Gson().toJson(payData)
                            SPUtil.setSP(payData.productId, payDataJsonString)
                            SPUtil.setSP("sku_cache", payData.productId)

                        }
                    }
                }
            } else {
                // A fresh subscription purchase logs only when payStatus is 1, while a call that
                // is neither a renewal nor a purchase logs without that check.
                if (isPurchase) {
                    if (orderResult.payStatus == 1) {
                        logValue(usdPrice = orderResult.usd_price)
                    }
                } else {
                    logValue(usdPrice = orderResult.usd_price)
                }
            }
        } else {
            ///内购成功后处理
            logValue(usdPrice = orderResult.usd_price)
        }
    }

}
