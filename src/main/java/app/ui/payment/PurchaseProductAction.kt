package app.ui.payment

import app.entity.ProductInfo
import com.qb.camera.module.home.ui.ChoosePayActivity
import kotlin.jvm.internal.Lambda

class PurchaseProductAction(
    val activity: ChoosePayActivity,
    val productEntity: ProductInfo
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Starts payment for the product captured at construction.
     */
    override fun invoke() {
        activity.startPayment(productEntity)
    }

}
