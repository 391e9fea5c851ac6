/*
 * Starts payment on a new thread with a MultiTaskRunnable carrying this handler, the order string
 * and SDK_PAY_FLAG. Result maps arriving on the main-thread handler are turned into EventBus
 * events.
 */
package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.compose.MultiTaskRunnable
import app.model.ConfigModel
import app.model.ProductModel
import app.model.UserModel
import org.greenrobot.eventbus.EventBus

/**
 * 支付宝支付: 在子线程调起PayTask, 结果回到主线程后以事件通知支付页
 * (ProductModel 成功, UserModel 用户取消, ConfigModel 其他失败)
 */
class PaymentHandler(@JvmField val activity: Activity) {

    @JvmField
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Ignores messages with any other what value.
            if (msg.what != SDK_PAY_FLAG) return
            val result = msg.obj as? Map<*, *>
            // A resultStatus of "9000" posts ProductModel and "6001" posts UserModel. Any other
            // value, a non-map obj or a missing key posts ConfigModel.
            when (result?.get("resultStatus")?.toString()) {
                "9000" -> EventBus.getDefault().post(ProductModel())
                "6001" -> EventBus.getDefault().post(UserModel())
                else -> EventBus.getDefault().post(ConfigModel())
            }
        }
    }

    fun pay(orderInfo: String) {
        Thread(MultiTaskRunnable(this, orderInfo, SDK_PAY_FLAG)).start()
    }

    companion object {
        const val SDK_PAY_FLAG = 1
    }
}
