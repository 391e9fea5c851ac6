package net.synovel

import b4.j_2
import b4.y_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import k8.d_2
import k8.e
import l9.f_2
import x7.a0_2
import x7.u_2

internal class GsonRequestBodyConverter<T>(
    private val gson: j_2,
    private val adapter: y_2<T>
) : f_2<T, a0_2> {
    override fun a(value: T): a0_2 {
        val buffer = d_2()
        // The whole body is buffered in memory as UTF-8 before the request body is built.
        val writer = OutputStreamWriter(e(buffer), UTF8)
        val jsonWriter = gson.e(writer)
        adapter.b(jsonWriter, value)
        // Closing flushes the writer so the buffer holds the full JSON before it is read.
        jsonWriter.close()
        return a0_2.b(buffer.f(), u_2.d.a("application/json; charset=UTF-8"))
    }

    companion object {
        private val UTF8: Charset = Charset.forName("UTF-8")
    }
}
