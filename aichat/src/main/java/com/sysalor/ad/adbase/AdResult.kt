/*
 * Models the outcome of an ad request as four variants (success, failure, cancellation and empty),
 * each carrying the AdBean, a numeric code and a message.
 */
package com.sysalor.ad.adbase

import com.sysalor.ad.adbase.bean.AdBean
import java.io.Serializable

/**
 * Because the class is sealed, a when over AdResult can be exhaustive; only SuccessAdResult
 * carries the loaded ad object, which may be null.
 */
sealed class AdResult(
    open var adBean: AdBean,
    open var code: Int,
    open var msg: String
) : Serializable {
    //成功返回类
    class SuccessAdResult(
        var adObject: Any?,
        override var adBean: AdBean,
        override var code: Int,
        override var msg: String
    ) : AdResult(adBean, code, msg)

    //失败返回类
    class FailAdResult(
        override var adBean: AdBean,
        override var code: Int,
        override var msg: String
    ) : AdResult(adBean, code, msg)

    //取消返回类
    class CancelAdResult(
        override var adBean: AdBean,
        override var code: Int,
        override var msg: String
    ) : AdResult(adBean, code, msg)

    //为空返回类
    class EmptyAdResult(
        override var adBean: AdBean,
        override var code: Int,
        override var msg: String
    ) : AdResult(adBean, code, msg)
}
