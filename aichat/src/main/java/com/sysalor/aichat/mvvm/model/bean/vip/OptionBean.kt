/*
 * Gives the number of uses in a one-time package, plus a payment-options string.
 */
package com.sysalor.aichat.mvvm.model.bean.vip

import java.io.Serializable

data class OptionBean(
    /**
     * 次数选择
     */
     var count : Int = -1,

     var payment_options : String = ""
) : Serializable
