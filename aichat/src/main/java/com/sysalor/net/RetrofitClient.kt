/*
 * Keeps one shared OkHttpClient with a 60-second read timeout. Each create call builds a new
 * Retrofit with Gson conversion and RxJava2 call adapters on top of that client.
 */
package com.sysalor.net

import com.sysalor.common.util.SPUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit, on the server address of the setting "base_url"; AI calls name their full address. */
class RetrofitClient private constructor() {
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    /**
     * The base address is read on each create, so a changed "base_url" setting applies to services
     * made afterwards but not to ones made earlier.
     */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(SPUtil.getServer("base_url"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    companion object {
        private val instance = RetrofitClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
