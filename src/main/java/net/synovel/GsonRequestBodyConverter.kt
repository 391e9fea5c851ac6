/*
 * Serializes a value to UTF-8 JSON through a Gson type adapter and wraps the bytes as an
 * application/json request body.
 */
package net.synovel

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okio.Buffer
import retrofit2.Converter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; without it the
        // body could come out empty or truncated.
        jsonWriter.close()
        // The whole buffer is read once, so the body is a fixed byte string that can be sent
        // repeatedly.
        return buffer.readByteString().toRequestBody("application/json; charset=UTF-8".toMediaType())
    }

    companion object {
        private val UTF8: Charset = Charset.forName("UTF-8")
    }
}
