/*
 * Starts two API calls through ApiClient's service, applies applySchedulers to each, and
 * subscribes a nested observer that hands results to a BaseNetListener. request sends a form
 * parameter map, while requestList takes no parameters. Each observer passes the response data,
 * null included, to onSuccess. It maps errors and completion to the listener's onError and
 * onComplete.
 */
package net.rentarex

import androidx.collection.ArrayMap
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import com.qb.camera.module.base.BaseNetListener
import com.qb.camera.module.base.BaseObserver
import model.FormResult
import model.ListResult

class RequestHelper {
    fun request(params: ArrayMap<String, Any>, listener: BaseNetListener<FormResult?>) {
        ApiClient.service.fetchForm(params)
                .applySchedulers().subscribe(FormObserver(listener))
    }

    fun requestList(listener: BaseNetListener<ListResult?>) {
        ApiClient.service.fetchList()
                .applySchedulers().subscribe(ListObserver(listener))
    }

    class FormObserver(private val listener: BaseNetListener<FormResult?>) : BaseObserver<ApiResponse<FormResult>>() {
        /**
         * BaseObserver's onError runs first, then the listener is told.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            listener.onError()
        }

        public override fun onNext(t: ApiResponse<FormResult>) {
            listener.onSuccess(t.data)
        }

        public override fun onComplete() {
            listener.onComplete()
        }
    }

    /**
     * Relays list results the same way FormObserver relays form results.
     */
    class ListObserver(private val listener: BaseNetListener<ListResult?>) : BaseObserver<ApiResponse<ListResult>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            listener.onError()
        }

        public override fun onNext(t: ApiResponse<ListResult>) {
            listener.onSuccess(t.data)
        }

        public override fun onComplete() {
            listener.onComplete()
        }
    }
}
