package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.model.ConfigModel
import app.model.ProductModel
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付 (stand-in: the WeChat SDK is not part of this build). It answers "unpaid" with the same
 * failure event as Alipay; only a test may set [answerPaid] to make it answer paid.
 */
class WeChatPayHandler(private val activity: Activity) {

    fun pay(orderInfo: String) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing) return@post
            EventBus.getDefault().post(if (answerPaid) ProductModel() else ConfigModel())
        }
    }

    companion object {
        /** Set only by tests. */
        @JvmStatic
        var answerPaid = false
    }
}
