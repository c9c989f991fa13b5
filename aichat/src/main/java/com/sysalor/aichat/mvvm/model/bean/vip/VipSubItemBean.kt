/*
 * Describes one subscription choice shown to the user: its selected and recommended flags, its
 * texts, and prices kept both as display strings and as micro-unit amounts. The discount
 * percentage compares the ProductData price in micros with guidePriceAmountMicros.
 */
package com.sysalor.aichat.mvvm.model.bean.vip

import com.sysalor.aichat.pay.data.ProductData
import java.io.Serializable

/**
 * vip订阅项实体类
 */
data class VipSubItemBean(
    /**
     * 是否选中
     */
    var select:Boolean,

    /**
     * 标题
     */
    var title : String = "",

    /**
     * 产品
     */
    var product: ProductData,

    /**
     * 指导价格
     */
    var guidePrice:String = "",

    /**
     * 指导价格（微分）
     */
    var guidePriceAmountMicros:Long = 0L,

    /**
     * 是否推荐选项
     */
    var isRecommend: Boolean = false,

    /**
     * 描述01
     */
    var describe01: String = "",

    /**
     * 描述02
     */
    var describe02: String = "",
    /**
     * 原价
     */

    var originPrice: String = "",
    /**
     * 周价格
     */
    var weeklyPrice: String = "",
    /**
     * 原价（微分）
     */
    var originPriceAmountMicros: Long = 0L
) : Serializable {

    /**
     * 产品（有底价的）优惠折扣
     */
    val guideVipProductSalePercentage get() : String {

        // For a price of 3000000 against a guide of 10000000, this gives (1 - 0.3) * 100 = 70.
        val salePercentage = (1f - product.priceAmountMicros.toFloat() / guidePriceAmountMicros) * 100f

        // toInt truncates toward zero, so 69.9 yields "69".
        return salePercentage.toInt().toString()
    }
}
