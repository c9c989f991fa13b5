/*
 * Runs the upload-and-poll flow within the millisecond limit in options.timeout and turns its
 * outcome into analytics. A timeout yields a timeout bean, a success logs its duration, and any
 * other result logs the failure event and is returned as it is.
 */
package com.sysalor.aiservice.service

import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.repository.multipart.Multipart
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.round

suspend fun startServiceWithTimeout(
    options: AiServiceOptions,
    api: String,
    multipart: Multipart
): AiServiceResultBean {
    val startTime = System.currentTimeMillis()
    // Null means the limit passed before a result arrived. This call sits outside the try, so only
    // the reporting below is guarded.
    val timeout = withTimeoutOrNull(options.timeout) {
        uploadAndWaitResult(options, api, multipart)
    }
    try {
        if (timeout == null) {
            options.timeoutAnal.analysis()
            ServiceApis.uploadAnalysis(options.timeoutAnal)
            return AiServiceResultBean.timeOut()
        } else {
            //返回成功，统计执行时长
            if (timeout.errorCode == ErrorCode.SUCCESS) {
                val d = (System.currentTimeMillis() - startTime).toDouble()
                // Rounds to the nearest second with ties to even, so 2600 ms gives 3 and 2500 ms
                // gives 2.
                val  s = round(d / 1000).toInt()
                (options.jobTimePrefixAnal+"_耗时_"+s).analysis()
            } else {
                options.jobFailAnal.analysis()
                ServiceApis.uploadAnalysis(options.jobFailAnal)
                AiServiceResultBean.fail()
            }
            return timeout
        }
    } catch (t: Throwable) {
        // Any exception while reporting replaces the result with a failure bean.
        return AiServiceResultBean.fail()
    }
}
