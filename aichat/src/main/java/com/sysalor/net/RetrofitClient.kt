package com.sysalor.net

import com.brarazo.crop.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's one Retrofit; calls name their full address. */
class RetrofitClient private constructor() {
    private val retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.AI_BASE_URL)
        .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val instance = RetrofitClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
