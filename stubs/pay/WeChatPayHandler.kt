// Stand-in for WeChat pay (the WeChat SDK is a billing service that is not part of this build): every payment
// answers unpaid, with the same failure event as Alipay's PayTask stand-in.
package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.model.ConfigModel
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付: posts the pay-failed event on the main thread unless the screen is already finishing.
 */
class WeChatPayHandler(private val activity: Activity) {

    fun pay(orderInfo: String) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing) return@post
            EventBus.getDefault().post(ConfigModel())
        }
    }
}
