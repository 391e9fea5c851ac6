/*
 * Retrofit converter factory that serializes request bodies and deserializes response bodies with
 * one shared Gson instance.
 */
package net.synovel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 网络请求数据转换类
 */
internal class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returns a converter for every type and ignores annotations, so Retrofit never falls
        // through to a later factory.
        return GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Every response type goes through GsonResponseBodyConverter, which checks the wrapper
        // code first.
        return GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }
}
