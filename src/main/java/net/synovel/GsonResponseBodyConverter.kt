/*
 * Turns a response body into T only when its JSON wrapper reports success, and otherwise throws
 * ApiException. The body is read once as a string and parsed as ApiResponse to check the code. On
 * success the same text is parsed again by the type adapter. The body is closed on every branch,
 * including when the adapter throws.
 */
package net.synovel

import api.ApiResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import retrofit2.Converter
import net.gardanex.ApiException
import okhttp3.ResponseBody

/**
 * 网络数据反序列化
 */
internal class GsonResponseBodyConverter<T>(
    private val mGson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    companion object {
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: ResponseBody): T {
        val response = value.string()
        // This parse runs before the empty check; Gson returns null for an empty string, and the
        // first branch catches that case.
        val baseResponse = mGson.fromJson(response, ApiResponse::class.java)
        return when {
            // empty or unparsable body
            response.isEmpty() || baseResponse == null -> {
                value.close()
                // Code 10000 stands for a body with nothing usable in it; message and data stay
                // null.
                throw ApiException("10000", null, null)
            }
            // "00000" marks a successful response
            baseResponse.code == "00000" -> {
                val contentType = value.contentType()
                val charset = contentType?.charset(UTF8) ?: UTF8
                val inputStream = ByteArrayInputStream(response.toByteArray(Charsets.UTF_8))
                // Gson's own reader, with Gson's leniency setting.
                val jsonReader = mGson.newJsonReader(InputStreamReader(inputStream, charset))
                try {
                    // The adapter reads the whole response text, wrapper fields included, so T has
                    // to model the full JSON object.
                    adapter.read(jsonReader)
                } finally {
                    value.close()
                }
            }
            else -> {
                value.close()
                // Any code other than 00000 ends here and carries the server's code, message and
                // data to the subscriber's onError.
                throw ApiException(baseResponse.code, baseResponse.errorMessage, baseResponse.data)
            }
        }
    }
}
