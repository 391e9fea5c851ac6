/*
 * Remembers the Client last used to create a log and sends through it, or through the factory's
 * shared Client when none has been set yet.
 */
package t5

import android.content.Context
import com.aliyun.sls.android.producer.Log

/**
 * 创建与发送日志
 */
object LogSender {

    private var client: LogProviders.Client? = null

    @JvmStatic
    fun createLog(client: LogProviders.Client): Log {
        this.client = client
        return client.newLog()
    }

    @JvmStatic
    fun send(context: Context, log: Log) {
        (client ?: LogProviders.ClientFactory.create(context)).send(log)
    }
}
