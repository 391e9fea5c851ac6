/*
 * A thin wrapper over android.util.Log with one fixed tag. Errors log at ERROR, events and info at
 * INFO, and log and debug at DEBUG. The three-argument log takes its own priority and tag.
 */
package app.ui

import android.util.Log

/**
 * 日志输出
 */
object UmengLogger {

    private const val TAG = "QbCamera"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun logEvent(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }
}
