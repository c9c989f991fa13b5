/*
 * Declares the Retrofit endpoints of the chat feature: a streamed download of any URL,
 * form-encoded POSTs that send a field map as the body, and a GET search on a full URL. Methods
 * taking a Continuation are Kotlin suspend signatures, and the others return RxJava streams.
 */
package com.sysalor.aichat.server.api;

import com.sysalor.aichat.bean.ThemePkg;
import com.sysalor.aichat.bean.gallery.SearchBean;
import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface AiChatApiService {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/abtesting")
    Object getAbTesting(@FieldMap Map<String, String> map, Continuation<? super JsonObject> continuation);

    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.0/multifunction")
    Object getMultiFunction(@FieldMap Map<String, String> map, Continuation<? super ResponseBody> continuation);

    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.4/themePackage")
    Observable<ThemePkg> getThemePackageCall(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.4/themePackage")
    Object getThemePackage(@FieldMap Map<String, String> map, Continuation<? super ThemePkg> continuation);

    @GET
    Single<SearchBean> search(@Url String url);
}
