/*
 * Stores the OAID the device reports, or empty when it reports null, then counts down the latch so
 * a thread waiting on the latch can read oaid.
 */
package v5

import com.qb.report.DeviceConfigure
import java.util.concurrent.CountDownLatch

/**
 * 取得OAID后放行等待的线程
 */
class OaidCallback(private val latch: CountDownLatch) : DeviceConfigure.Callback {

    var oaid: String = ""
        private set

    override fun onResult(key: String, value: String?) {
        oaid = value ?: ""
        latch.countDown()
    }
}
