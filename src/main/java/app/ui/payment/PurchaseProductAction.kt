/*
 * Callback that starts payment for one product in the choose-pay activity when invoked.
 */
package app.ui.payment

import app.entity.ProductInfo
import com.qb.camera.module.home.ui.ChoosePayActivity

class PurchaseProductAction(
    val activity: ChoosePayActivity,
    val productEntity: ProductInfo
) : () -> Unit {
    override fun invoke() {
        activity.startPayment(productEntity)
    }

}
