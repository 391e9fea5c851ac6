/*
 * Relays an AppInfo API response to a BaseNetListener; on error, BaseObserver's handling runs
 * before the listener hears of it.
 */
package net.rentarex

import api.ApiResponse
import app.entity.AppInfo
import com.qb.camera.module.base.BaseNetListener
import com.qb.camera.module.base.BaseObserver

class InfoObserver(private val listener: BaseNetListener<AppInfo?>) : BaseObserver<ApiResponse<AppInfo>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        listener.onError()
    }

    public override fun onNext(t: ApiResponse<AppInfo>) {
        // Null data is passed on as is, matching the listener's nullable AppInfo type.
        listener.onSuccess(t.data)
    }

    public override fun onComplete() {
        listener.onComplete()
    }
}
