/*
 * Sends one blocking request over HttpURLConnection and returns the status code with the whole
 * body read into memory. A caller fills an HttpRequest, or an HttpRequestImpl for JSON, calls
 * execute off the main thread and reads getBody().string(), which decodes the body with the
 * charset the response declared.
 */
package q6

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/**
 * 简单的HTTP客户端(HttpURLConnection), 用于上报
 */
class HttpClient {

    /**
     * 请求: method 0为GET, 1为POST
     */
    open class HttpRequest {
        @JvmField
        var url: String = ""

        @JvmField
        var method: Int = 0

        @JvmField
        var body: ByteArray? = null

        @JvmField
        var headers: Map<String, String>? = null
    }

    /** 默认请求, POST的body为JSON */
    class HttpRequestImpl : HttpRequest() {
        /**
         * Sets the JSON Content-Type; assigning headers later replaces this map instead of adding
         * to it.
         */
        init {
            headers = mapOf("Content-Type" to "application/json; charset=UTF-8")
        }
    }

    class HttpBody(private val bytes: ByteArray, private val charset: Charset) {
        fun string(): String = String(bytes, charset)
    }

    class HttpResponse(@JvmField val code: Int, private val body: HttpBody) {
        fun getBody(): HttpBody = body
    }

    fun execute(request: HttpRequest): HttpResponse {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Any method value other than 1 is sent as GET.
            connection.requestMethod = if (request.method == 1) "POST" else "GET"
            request.headers?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            val body = request.body
            // A body is written only for POST; a GET with a body, or a POST without one, sends
            // none.
            if (request.method == 1 && body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            // Codes of 400 and above read the error stream, which can be null, and then the body
            // is empty.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val out = ByteArrayOutputStream()
            stream?.use { it.copyTo(out) }
            // The charset comes from the Content-Type parameter, e.g. text/plain;
            // charset=ISO-8859-1 gives ISO-8859-1; a missing or unknown name falls back to UTF-8.
            val charset = connection.contentType?.substringAfter("charset=", "")?.takeIf { it.isNotEmpty() }
                ?.let { runCatching { Charset.forName(it.trim()) }.getOrNull() } ?: Charsets.UTF_8
            return HttpResponse(code, HttpBody(out.toByteArray(), charset))
        } finally {
            // The connection is closed on return and also when writing or reading throws.
            connection.disconnect()
        }
    }
}
