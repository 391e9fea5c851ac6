/*
 * Takes a response without using it: onNext only casts it, errors go to the base observer and
 * completion does nothing.
 */
package app.ui.payment

import api.ApiResponse
import com.qb.camera.module.base.BaseObserver

class IgnoreResultObserver : BaseObserver<Any>() {

    override fun onNext(t: Any) {
        t as ApiResponse<*>?
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() { }

}
