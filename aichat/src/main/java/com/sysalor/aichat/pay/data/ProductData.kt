package com.sysalor.aichat.pay.data

import com.sysalor.googlepay.data.Product
import java.io.Serializable

/** A store product as the VIP pages show it: base price and billing cycle, and any intro offer. */
class ProductData(
    val id: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val cycle: Cycle,
    val cycleCount: Int,
    val offer: OfferData?
) : Serializable {
    fun hasFreeTrialPeriod() = offer?.type == "freeTrial"

    companion object {
        fun of(p: Product) = ProductData(
            p.productId, p.productType, p.price, p.priceAmountMicros, Cycle.of(p.cycleUnit), p.cycleNumber,
            p.offer?.let { OfferData(it.type, it.price, Cycle.of(it.cycleUnit), it.cycleNumber) }
        )
    }
}

/** An introductory phase: "freeTrial" or "offer". */
class OfferData(val type: String, val price: String, val cycle: Cycle, val cycleCount: Int) : Serializable

/** The unit of a billing period; a one-time product has none. */
enum class Cycle(private val days: Int) {
    NONE(0), DAY(1), WEEK(7), MONTH(30), YEAR(365);

    fun toDays(count: Int) = days * count

    companion object {
        fun of(unit: String) = when (unit) {
            "D" -> DAY
            "W" -> WEEK
            "M" -> MONTH
            "Y" -> YEAR
            else -> NONE
        }
    }
}
