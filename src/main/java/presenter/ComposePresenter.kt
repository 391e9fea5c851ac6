/*
 * Handles the compose screen's two network steps: it uploads the person photo, then asks the
 * server to cut the person out by code. uploadImage reports the uploaded URL through
 * onImageUploaded, and segment takes that URL with a code. A failure in either step ends in
 * onSegmentResult(null), so the view handles a failed cut-out in one place. uploadTask holds a way
 * to cancel the running upload and is cleared when the upload ends.
 */
package presenter

import android.app.Activity
import androidx.collection.ArrayMap
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import bean.ImageItem
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import contract.ComposeView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 合成页：上传人物照片，再按 code=image_seg 抠图
 */
class ComposePresenter : BasePresenter<ComposeView>() {

    /** 进行中的上传，页面销毁时取消 */
    var uploadTask: Cancellable? = null

    /**
     * 上传压缩后的照片，成功后回调图片地址；上传失败按抠图失败处理
     */
    fun uploadImage(activity: Activity, fileName: String, compressPath: String) {
        // A finishing activity gets no upload and no progress display.
        if (activity.isFinishing) return
        getView()?.showSegmentProgress()
        val file = File(compressPath)
        // The form part is named file; an empty fileName falls back to the file's own name, e.g.
        // "" with /cache/a.jpg sends a.jpg.
        val part = MultipartBody.Part.createFormData(
            "file",
            fileName.ifEmpty { file.name },
            file.asRequestBody("image/*".toMediaType())
        )
        ApiClient.service.uploadImage(part)
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ImageItem>>() {
                override fun onSubscribe(d: Disposable) {
                    // Wraps the disposable so the screen can cancel the upload through
                    // uploadTask.cancel().
                    uploadTask = Cancellable { d.dispose() }
                    super.onSubscribe(d)
                }

                override fun onNext(t: ApiResponse<ImageItem>) {
                    uploadTask = null
                    getView()?.onImageUploaded(t.data?.imageUrl)
                }

                override fun onError(e: Throwable) {
                    uploadTask = null
                    super.onError(e)
                    // A failed upload is reported to the view as a failed cut-out.
                    getView()?.onSegmentResult(null)
                }
            })
    }

    /**
     * 抠图：参数 imageUrl、code
     */
    fun segment(params: MutableMap<String, Any>) {
        // Copies the entries of params into a new ArrayMap, so later changes to the caller's map
        // do not alter this request body.
        val body = ArrayMap<String, Any>()
        body.putAll(params)
        ApiClient.service.processImage(body)
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ImageItem>>() {
                override fun onNext(t: ApiResponse<ImageItem>) {
                    val result = t.data
                    getView()?.onSegmentResult(result)
                    // onSegmentResult always gets the data, even null; onSegmentFinished follows
                    // only when a non-empty imageUrl came back.
                    if (!result?.imageUrl.isNullOrEmpty()) {
                        getView()?.onSegmentFinished()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.onSegmentResult(null)
                }
            })
    }
}
