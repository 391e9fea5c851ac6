/*
 * Relays a HomeConfig API response to a BaseNetListener, calling the listener's onError only after
 * BaseObserver's own error handling has run.
 */
package net.rentarex

import api.ApiResponse
import app.entity.HomeConfig
import com.qb.camera.module.base.BaseNetListener
import com.qb.camera.module.base.BaseObserver

class DetailObserver(private val listener: BaseNetListener<HomeConfig?>) : BaseObserver<ApiResponse<HomeConfig>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        listener.onError()
    }

    public override fun onNext(t: ApiResponse<HomeConfig>) {
        val data = t.data
        // A response whose data is null is dropped, so the listener gets no onSuccess call for it.
        if (data != null) {
            listener.onSuccess(data)
        }
    }

    public override fun onComplete() {
        listener.onComplete()
    }
}
