/*
 * Reads contact details from an API response and stores them in AppConfig. onNext expects data to
 * be a map whose app entry is a JSON string and copies its email and customer_service fields. It
 * drops any failure silently, including a null response or a missing entry.
 */
package app.ui.payment

import api.ApiResponse
import config.AppConfig
import com.qb.camera.module.base.BaseObserver
import org.json.JSONObject

class ContactInfoObserver : BaseObserver<Any>() {
    override fun onNext(t: Any) {
        val response = t as ApiResponse<*>?
        try {
            val dataMap = response!!.data as Map<String, String>?
            val result = dataMap!!["app"]
            val jsonResult = JSONObject(result!!)
            val email = jsonResult.optString("email")
            AppConfig.email = email
            val customerService = jsonResult.optString("customer_service")
            AppConfig.customerService = customerService
        } catch (e: Exception) { }
    }
    override fun onError(e: Throwable) {
        super.onError(e)
    }
    override fun onComplete() { }

}
