/*
 * Holds ad strategy values that Gson reads under either key spelling, plus the mutable useCount
 * and type fields. Numbers default to 0 and type to admob.
 */
package com.sysalor.aichat.bean.ad

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdStrategyBean(
    //最大展示次数  0
    @SerializedName(value = "adCount", alternate = ["AdCount"]) val adCount: Int = AD_COUNT_MAX,
    //随机请求的广告id个数 0
    @SerializedName(value = "adRandom", alternate = ["Adrandom"]) val adRandom: Int = 0,
    //当前已经展示的次数 0
    var useCount: Int = 0,
    //当前使用的ad平台
    var type: String = "admob"
) : Serializable {

    companion object {
        const val AD_COUNT_MAX = 0//最大展示次数
    }
}
