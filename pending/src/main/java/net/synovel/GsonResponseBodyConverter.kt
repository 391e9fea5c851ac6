package net.synovel

import api.ApiResponse
import b4.j_2
import b4.y_2
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import l9.f_2
import net.gardanex.ApiException
import x7.c0_2

/**
 * 网络数据反序列化
 */
internal class GsonResponseBodyConverter<T>(
    private val mGson: j_2,
    private val adapter: y_2<T>
) : f_2<c0_2, T> {

    companion object {
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    override fun a(value: c0_2): T {
        // The body is read once into a string, so it can be parsed twice: first as an envelope,
        // then as the target type.
        val response = value.string()
        val baseResponse = mGson.b(response, ApiResponse::class.java)
        return when {
            // empty or unparsable body
            response.isEmpty() || baseResponse == null -> {
                value.close()
                throw ApiException("10000", null, null)
            }
            // "00000" marks a successful response
            baseResponse.code == "00000" -> {
                val contentType = value.contentType()
                val charset = contentType?.a(UTF8) ?: UTF8
                // The bytes are re-encoded from the string and then decoded with the declared
                // charset, falling back to UTF-8 when none is given.
                val inputStream = ByteArrayInputStream(response.toByteArray(w7.a_2.b))
                val jsonReader = i4.a_2(InputStreamReader(inputStream, charset))
                // Copies the leniency setting from Gson so this reader behaves like Gson's own.
                jsonReader.b = mGson.k
                try {
                    adapter.a(jsonReader)
                } finally {
                    value.close()
                }
            }
            else -> {
                value.close()
                // Any code other than "00000" becomes an exception carrying the server code,
                // message and data.
                throw ApiException(baseResponse.code, baseResponse.errorMessage, baseResponse.data)
            }
        }
    }
}
