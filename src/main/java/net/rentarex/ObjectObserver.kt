/*
 * Relays an ObjectResult API response to a BaseNetListener; on error, BaseObserver's handling runs
 * before the listener's onError.
 */
package net.rentarex

import api.ApiResponse
import com.qb.camera.module.base.BaseNetListener
import com.qb.camera.module.base.BaseObserver
import model.ObjectResult

class ObjectObserver(private val listener: BaseNetListener<ObjectResult?>) : BaseObserver<ApiResponse<ObjectResult>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        listener.onError()
    }

    public override fun onNext(t: ApiResponse<ObjectResult>) {
        // Data is forwarded even when null, so the listener must handle a null result.
        listener.onSuccess(t.data)
    }

    public override fun onComplete() {
        listener.onComplete()
    }
}
