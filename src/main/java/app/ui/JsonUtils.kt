/*
 * One shared Gson instance for reading and writing JSON. The Type overload covers generic targets
 * that a Class cannot express.
 */
package app.ui

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON解析(Gson)
 */
object JsonUtils {

    val gson: Gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = gson.fromJson(json, cls)

    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
