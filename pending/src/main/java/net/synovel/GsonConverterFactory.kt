package net.synovel

import b4.j_2
import java.lang.reflect.Type
import l9.f_2
import l9.y_2
import x7.a0_2
import x7.c0_2

/**
 * 网络请求数据转换类
 */
internal class GsonConverterFactory(private val gson: j_2) : f_2.a_2() {
    override fun a(
        type: Type,
        annotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>,
        retrofit: y_2
    ): f_2<*, a0_2>? {
        // Every request body type is serialized with the Gson adapter for that type, whatever the
        // annotations.
        return GsonRequestBodyConverter(gson, gson.c(h4.a_2<Any>(type)))
    }

    override fun b(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: y_2
    ): f_2<c0_2, *>? {
        // Responses of every type go through this converter, so all of them must use the
        // ApiResponse envelope.
        return GsonResponseBodyConverter(gson, gson.c(h4.a_2<Any>(type)))
    }
}
