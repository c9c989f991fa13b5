/*
 * Queues a multipart job on the AI service, then polls for its answer and reports analytics at
 * each stage. The key returned by the upload goes to the polling call with the job's function
 * type. Every exception ends in a failure bean.
 */
package com.sysalor.aiservice.service

import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.extensions.addParts
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.extensions.log
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.net.RetrofitClient

/**
 * 发起所有服务
 */
suspend fun uploadAndWaitResult(
    options: AiServiceOptions,
    api: String,
    multipart: Multipart
): AiServiceResultBean {
    try {
        // Runs before the start event is uploaded, so that event and all later ones are sent after
        // the identifier is refreshed.
        ServiceApis.updateServiceUUID()

        //1、开始服务统计
        options.startServiceAnal.analysis()
        ServiceApis.uploadAnalysis(options.startServiceAnal)

        //2、发起排队请求
        val url = ServiceApis.getUrl(api)
        // Shared public fields go in first, then the job's own parts are appended to the same
        // builder.
        val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
        addParts(builder, multipart.getMultipartBodyParts())
        val result = RetrofitClient.getInstance().create(ApiService::class.java)
            .uploadToService(url, builder.build().parts)
        // A success code with a non-empty data string means the job was queued, and data is the
        // key used for polling.
        if (result.code == ErrorCode.SUCCESS && result.data.isNotEmpty()) {
            //3、排队成功统计
            options.uploadSuccessAnal.analysis()
            ServiceApis.uploadAnalysis(options.uploadSuccessAnal)
            //4、轮训监听结果
            log("AiService", "上传成功，进入排队， 开始获取回答消息-----")

            val serviceBean =
                ServiceApis.getServiceResultByKey(result.data, multipart.aiFunType())
            //5、轮询成功结果统计
            if (serviceBean.errorCode == ErrorCode.SUCCESS) {
                options.successGetResultAnal.analysis()
                ServiceApis.uploadAnalysis(options.successGetResultAnal)

                //6、结束服务统计
                options.endServiceAnal.analysis()
                ServiceApis.uploadAnalysis(options.endServiceAnal)
            }
            return serviceBean
        } else {
            log("AiService", "上传成功:message :" + result.message)
            log("AiService", "服务器排队失败")
            // Passes the server's code and message back with an empty third field.
            return AiServiceResultBean(result.code, result.message, "")
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Any exception, including one thrown during polling, is printed and turned into a generic
        // failure.
        return AiServiceResultBean.fail()
    }
}
