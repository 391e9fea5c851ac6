/*
 * Debug output stays off until instance.enabled is set. Only the first {} is replaced, e.g. "send:
 * {}" with x gives "send: x".
 */
package t5

import android.util.Log

/**
 * 上报模块的调试日志, enabled时输出, 格式中的{}依次替换为参数
 */
class Logger {

    @JvmField
    var enabled: Boolean = false

    companion object {
        private const val TAG = "QbReport"

        @JvmField
        val instance = Logger()

        @JvmStatic
        fun debug(format: String, arg: Any?) {
            if (!instance.enabled) return
            Log.d(TAG, format.replaceFirst("{}", arg.toString()))
        }
    }
}
