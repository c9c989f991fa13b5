package h5

import java.util.concurrent.ConcurrentHashMap

/** The plans on sale: plan key to product id and product type. */
interface PaymentStrategyProvider {
    fun onPaymentStarted(planKey: String)
    fun onPaymentFinished(planKey: String)
    fun onPaymentFailed(planKey: String)
    fun isSvip(planKey: String): Boolean
    fun isLifetime(planKey: String): Boolean
    fun loadStrategies(): ConcurrentHashMap<String, Pair<String, String>>
}
