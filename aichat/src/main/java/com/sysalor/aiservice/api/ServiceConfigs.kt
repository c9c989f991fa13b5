package com.sysalor.aiservice.api

import com.brarazo.crop.BuildConfig
import com.sysalor.common.util.AppUtil
import okhttp3.MultipartBody

object ServiceConfigs {
    /** A form with the fields every request carries: app type, user and task ids. */
    fun getPublicMultipartBodyBuilder(): MultipartBody.Builder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("appType", BuildConfig.APP_TYPE)
        .addFormDataPart("userId", AppUtil.getUserId())
        .addFormDataPart("uuid", ServiceApis.serviceUUID)
}
