/*
 * Declares the Retrofit calls of the AI back end. Each takes a full URL, so the base address is
 * chosen per call. A task is uploaded as multipart form parts, its result is fetched or cancelled
 * by key, and files are downloaded as streamed bodies.
 */
package com.sysalor.aiservice.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The back end's answer: a code, and the task key or the result in data. */
class ServiceResponse(val code: Int = ErrorCode.OTHER_ERROR, val data: String = "", val message: String = "")

interface ApiService {
    @Multipart
    @POST
    suspend fun uploadToService(@Url url: String, @Part parts: List<MultipartBody.Part>): ServiceResponse

    @GET
    suspend fun getResult(@Url url: String, @Query("key") key: String): ServiceResponse

    @POST
    suspend fun cancel(@Url url: String, @Query("key") key: String): ServiceResponse

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
