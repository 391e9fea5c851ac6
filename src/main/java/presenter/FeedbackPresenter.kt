/*
 * Sends the feedback form map as the request body. Any successful response, whatever its data,
 * hides loading and shows the submit result, and a failure goes to showError.
 */
package presenter

import androidx.collection.ArrayMap
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import contract.FeedbackView

/**
 * 意见反馈(含退款申请)提交
 */
class FeedbackPresenter : BasePresenter<FeedbackView>() {

    /**
     * @param params contact 联系电话, content 内容, tag 问题类型
     */
    fun submitFeedback(params: ArrayMap<String, Any>) {
        // params goes to the service as it is, with no check that contact, content or tag are
        // present.
        getView()?.showLoading()
        ApiClient.service.submitFeedback(params)
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<Any>>() {
                override fun onNext(t: ApiResponse<Any>) {
                    getView()?.hideLoading()
                    getView()?.showSubmitResult()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }
}
