package com.sysalor.aichat.pay

/** The purchase server's verdict on an order. */
class OrderResult(
    val subscription_state: Int = 0,
    val cur_order_id: String = "",
    val usd_price: Double = 0.0,
    val payStatus: Int = 0
)
