/*
 * Creates SLS log records already filled with the package name, the device brand and model, and
 * the Android release. ClientFactory keeps one Client built from the application context, and send
 * only writes the log content through Logger.debug.
 */
package t5

import android.content.Context
import android.os.Build
import com.aliyun.sls.android.producer.Log

/**
 * 日志服务(阿里云SLS)的客户端: 给每条日志加上设备信息
 */
object LogProviders {

    class Client(context: Context) {
        val packageName: String = context.packageName

        fun newLog(): Log = Log().apply {
            putContent("package", packageName)
            putContent("brand", Build.BRAND ?: "")
            putContent("model", Build.MODEL ?: "")
            putContent("os", "Android " + Build.VERSION.RELEASE)
        }

        fun send(log: Log) {
            Logger.debug("LogProviders#send: {}", log.content)
        }
    }

    object ClientFactory {
        private var client: Client? = null

        @Synchronized
        fun create(context: Context): Client =
            client ?: Client(context.applicationContext ?: context).also { client = it }
    }
}
