/*
 * Shows short toasts with the App context from any thread, posting to the main looper when called
 * from another thread.
 */
package common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.qb.camera.App

/**
 * 吐司提示, 任意线程可调用
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToast(msg: String?) {
        // Null or empty messages are dropped silently.
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(msg: String?) = showToast(msg)
}
