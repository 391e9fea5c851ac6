/*
 * Turns a span of text into a link to the user agreement. A click opens HtmlWebActivity with a
 * title and the agreement URL as extras. Drawing uses the color_666666 resource and removes the
 * underline.
 */
package app.ui.payment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.qb.camera.module.home.ui.BuyVipActivity
import com.qb.camera.module.mine.ui.HtmlWebActivity
import com.yimo.a.qbxj.R

class PaymentAgreementSpan(val activity: BuyVipActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, HtmlWebActivity::class.java)
        intent.putExtra("title", "用户协议")
        intent.putExtra("url", "https://www.app-docs.example/protocol/privacy_service.html")
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base class applies link styling first, and the lines after it override the color and
        // the underline.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(activity, R.color.color_666666)
        ds.isUnderlineText = false
    }
}
