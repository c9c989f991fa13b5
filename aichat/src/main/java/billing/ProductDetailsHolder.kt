/*
 * Turns a product ID and type into the app's Product model. It looks first in the billing client's
 * cache and otherwise queries Google Play Billing and waits for the answer. The companion object
 * holds process-wide state, and findProduct reads only billingClient, which must be set before any
 * call or every lookup returns null. Subscriptions are priced from the last pricing phase of their
 * first offer, with the first phase turned into an Offer when there are several. Other types use
 * the one-time purchase details.
 */
package billing

import android.content.Context
import android.os.SystemClock
import com.sysalor.googlepay.data.cycleNumber
import com.sysalor.googlepay.data.cycleUnit
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.sysalor.googlepay.client.GoogleBillingClient
import com.sysalor.googlepay.data.Offer
import com.sysalor.googlepay.data.Product
import com.google.gson.Gson

class ProductDetailsHolder {
    companion object {
        @JvmField
        var billingReady: Boolean = false
        @JvmField
        var lastProductId: String? = null
        @JvmField
        var lastProductType: String? = null
        @JvmField
        var appContext: Context? = null
        @JvmField
        var billingClient: GoogleBillingClient? = null

        fun findProduct(productId: String?, productType: String?): Product? {
            // A missing ID or type returns null before touching the cache or the network.
            if (productId.isNullOrEmpty() || productType.isNullOrEmpty()) return null
            val client = billingClient ?: return null

            // The cache match compares only productId, so a cached entry is used even if its type
            // differs from productType.
            val productDetails = client.cachedProductDetails
                .firstOrNull { it.second.productId == productId }
                ?.second
                ?: run {
                    val params = listOf(Pair(productId, productType))
                        .map {
                            val builder = QueryProductDetailsParams.Product.newBuilder()
                            builder.setProductId(it.first)
                            builder.setProductType(it.second)
                            builder.build()
                        }
                    val flowParams = QueryProductDetailsParams.newBuilder().setProductList(params).build()
                    // -999 means the callback has not run yet; any real response code ends the
                    // wait loop below.
                    var response = -999
                    val productDetailList: ArrayList<ProductDetails> = ArrayList()
                    client.billingClient.queryProductDetailsAsync(flowParams) { billingResult, productDetailsList ->
                        response = billingResult.responseCode
                        productDetailList.addAll(productDetailsList)
                    }
                    // Wait up to two seconds for the asynchronous query to answer
                    val startTime = System.currentTimeMillis()
                    // Blocks the calling thread, sleeping in 5 ms steps; on timeout the list may
                    // still be empty and firstOrNull then yields null.
                    while (response == -999 && System.currentTimeMillis() - startTime < 2_000L) {
                        SystemClock.sleep(5L)
                    }
                    DebugLogger.log("productDetails:${Gson().toJson(productDetailList)}")
                    productDetailList.firstOrNull()
                }
            if (productDetails == null) return null
            return when (productDetails.productType) {
                "subs" -> {
                    val pricingPhase =
                        productDetails.subscriptionOfferDetails?.get(0) ?: return null
                    val pricingPhases = pricingPhase.pricingPhases.pricingPhaseList
                    val pricingPhaseLast =
                        if (pricingPhases.isEmpty()) null else pricingPhases[pricingPhases.size - 1]
                    val pricingPhaseLastData = pricingPhaseLast ?: return null
                    val pricingPhaseFirst = pricingPhases.firstOrNull()
                    val pricingPhaseFirstData = pricingPhaseFirst ?: return null

                    // A single phase means there is no introductory price. With phases like [0
                    // micros, 9990000 micros], the first becomes the Offer and the last sets the
                    // regular price below.
                    val offer = if (pricingPhases.size == 1) {
                        null
                    } else {
                        // The type is freeTrial when the first phase costs 0 micros. billingPeriod
                        // is an ISO 8601 duration such as P1W, so its last character is the unit
                        // passed to cycleUnit.
                        Offer(
                            type = if (pricingPhaseFirstData.priceAmountMicros == 0L) "freeTrial" else "offer",
                            price = pricingPhaseFirstData.formattedPrice,
                            priceAmountMicros = pricingPhaseFirstData.priceAmountMicros,
                            priceCurrencyCode = pricingPhaseFirstData.priceCurrencyCode,
                            cycleUnit = cycleUnit(
                                pricingPhaseFirstData.billingPeriod.last().toString()
                            ),
                            cycleNumber = cycleNumber(pricingPhaseFirstData.billingPeriod),
                            introductoryPrice = ""
                        )
                    }

                    Product(
                        productId = productDetails.productId,
                        productType = productDetails.productType,
                        offerToken = pricingPhase.offerToken,
                        price = pricingPhaseLastData.formattedPrice,
                        priceAmountMicros = pricingPhaseLastData.priceAmountMicros,
                        priceCurrencyCode = pricingPhaseLastData.priceCurrencyCode,
                        cycleUnit = cycleUnit(
                            pricingPhaseLastData.billingPeriod.last().toString()
                        ),
                        cycleNumber = cycleNumber(pricingPhaseLastData.billingPeriod),
                        description = "",
                        offer = offer
                    )
                }
                else -> {
                    val oneTimePurchaseOfferDetail =
                        productDetails.oneTimePurchaseOfferDetails ?: return null
                    // Non-subscription products have no offer token, so an empty one is stored,
                    // and unlike subscriptions they keep the Play description.
                    Product(
                        productId = productDetails.productId,
                        productType = productDetails.productType,
                        offerToken = "",
                        price = oneTimePurchaseOfferDetail.formattedPrice,
                        priceAmountMicros = oneTimePurchaseOfferDetail.priceAmountMicros,
                        priceCurrencyCode = oneTimePurchaseOfferDetail.priceCurrencyCode,
                        description = productDetails.description
                    )
                }
            }
        }
    }
}
