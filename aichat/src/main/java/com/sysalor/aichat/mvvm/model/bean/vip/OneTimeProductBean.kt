/*
 * Holds a one-time, non-renewing product whose price is kept in micro-units, with an OptionBean
 * giving how many uses the purchase buys. oneTimeUnitPrice splits the total across that count and
 * formats the result through getNoMoreThanTwoDigits.
 */
package com.sysalor.aichat.mvvm.model.bean.vip

import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 按次不续费产品
 */
data class OneTimeProductBean(
    /**
     * 是否选中
     */
    var select: Boolean = false,

    /**
     * 标题
     */
    var title : Int = 0,
    /**
     * 总价
     */
    var totalPrice: String ="",

    /**
     * 单位微分
     */
    var priceAmountMicros : Long = 0L,

    /**
     * 货币单位
     */
    var priceCurrencyCode: String = "",

    /**
     * 商品id
     */
    var productId: String = "",

    /**
     * 产品类型
     */
    var productType :String,

    /**
     * 次数优惠选项
     */
    var optionBean: OptionBean): Serializable {


    /**
     *  即保留两位小数，如果完位数小于两位数字，则为整数类型（如 0.12，12.1，2.1，2）
     */
    private fun getNoMoreThanTwoDigits(d: Double): String {
        val df = DecimalFormat("0.##")
        // FLOOR truncates instead of rounding, so 2.999 shows as 2.99 and never as 3.
        df.roundingMode = RoundingMode.FLOOR
        return df.format(d)
    }


    /**
     * 根据总价和次数，生成单次产品价格
     */
    val oneTimeUnitPrice get() : String {
        // Micros are millionths of the currency unit, so 4990000 becomes 4.99.
        val totalPrice = priceAmountMicros / 1000000f
        // With count 5, 4.99 / 5 = 0.998, which the formatter floors to "0.99".
        val oneTimeUnitPrice = totalPrice / optionBean.count
        val unitPrice = getNoMoreThanTwoDigits(oneTimeUnitPrice.toDouble())
        // Produces text such as "USD 0.99", with the currency code first.
        return "$priceCurrencyCode $unitPrice"
    }

}
