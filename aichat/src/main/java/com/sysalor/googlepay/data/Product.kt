package com.sysalor.googlepay.data

/** A store product as the pay code uses it: its base price and cycle, and any intro offer. */
data class Product(
    val productId: String,
    val productType: String,
    val offerToken: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val cycleUnit: String = "",
    val cycleNumber: Int = 0,
    val description: String,
    val offer: Offer? = null
)

/** An introductory phase: "freeTrial" when it costs nothing, else "offer". */
data class Offer(
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val cycleUnit: String,
    val cycleNumber: Int,
    val introductoryPrice: String
)

/** The unit letter of an ISO-8601 billing period's last character ("M" of "P1M"). */
fun cycleUnit(unit: String): String = unit.uppercase()

/** The count of an ISO-8601 billing period ("P3M" gives 3); 1 when none is written. */
fun cycleNumber(billingPeriod: String): Int = billingPeriod.filter { it.isDigit() }.toIntOrNull() ?: 1
