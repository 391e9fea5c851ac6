package api

import androidx.collection.ArrayMap
import com.sun.net.httpserver.HttpServer
import net.gardanex.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import java.net.InetSocketAddress

/** The real client's converter: an error code and an empty body become ApiExceptions with their codes. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        // baseUrl is set after the server starts, so each request in the test goes to this
        // server's port.
        server = ApiServer().start()
        ApiClient.baseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun errorCodeBecomesApiException() {
        val params = ArrayMap<String, Any>().apply { put("imageUrl", server.baseUrl + "files/none.png"); put("code", "nope") }
        try {
            ApiClient.service.processImage(params).blockingFirst()
            fail("no error")
        } catch (e: ApiException) {
            assertEquals("D1001", e.errorCode)
        }
    }

    @Test
    fun emptyBodyIsCode10000() {
        // Port 0 picks a free port; the handler replies 200 with no body, which the client must
        // report as code 10000.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        empty.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        empty.start()
        try {
            ApiClient.baseUrl = "http://127.0.0.1:${empty.address.port}/"
            // test() with awaitDone collects the error instead of throwing, so if no error
            // arrives, single() fails the test.
            val error = ApiClient.service.getUserInfo().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors()
            assertEquals("10000", (error.single() as ApiException).errorCode)
        } finally {
            empty.stop(0)
        }
    }
}
