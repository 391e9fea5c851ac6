/*
 * Backs the picture edit screen: it uploads the chosen image, runs a feature on the image's URL
 * and supplies the feature config. The config path starts at checkVersion, which passes a received
 * version to the view and otherwise falls back to loadConfig(false). loadConfig reads the JSON
 * cached in mmkv under CONFIG_KEY unless it is told to ignore the cache, and it writes each
 * fetched config back there. Upload and processing failures both end in a toast and
 * onProgressComplete. uploadTask lets the screen cancel a running upload.
 */
package presenter

import android.app.Activity
import androidx.collection.ArrayMap
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import app.entity.ConfigVersion
import app.ui.JsonUtils
import bean.ConfigEntity
import bean.ImageItem
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import common.AppCache
import contract.EditPictureView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 图片编辑页：上传图片、功能配置、按功能生成效果图
 */
class EditPicturePresenter : BasePresenter<EditPictureView>() {

    /** 进行中的上传，页面销毁时取消 */
    var uploadTask: Cancellable? = null

    /**
     * A getter, so each use reads ApiClient.service anew instead of keeping one instance.
     */
    private val apiService get() = ApiClient.service

    /**
     * 上传压缩后的图片，完成后回传图片地址
     */
    fun loadImage(activity: Activity, fileName: String, path: String) {
        // The part is sent as image/jpeg whatever the file's format is, and an empty fileName
        // falls back to the file's own name.
        val file = File(path)
        getView()?.showPreviewAnimation()
        val part = MultipartBody.Part.createFormData(
            "file", fileName.ifEmpty { file.name }, file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        apiService.uploadImage(part).applySchedulers().subscribe(object : BaseObserver<ApiResponse<ImageItem>>() {
            override fun onSubscribe(d: Disposable) {
                // Lets the screen dispose this request through uploadTask.cancel().
                uploadTask = Cancellable { d.dispose() }
                super.onSubscribe(d)
            }

            override fun onNext(t: ApiResponse<ImageItem>) {
                uploadTask = null
                // When the activity is finishing, nothing reaches the view, not even
                // onProgressComplete.
                if (activity.isFinishing) return
                val imageItem = t.data
                // A response with no data counts as a failed upload; in both cases progress is
                // then marked complete.
                if (imageItem != null) {
                    getView()?.onImageSelected(imageItem.imageUrl)
                } else {
                    getView()?.showToast(UPLOAD_ERROR)
                }
                getView()?.onProgressComplete()
            }

            override fun onError(e: Throwable) {
                uploadTask = null
                super.onError(e)
                getView()?.showToast(UPLOAD_ERROR)
                getView()?.onProgressComplete()
            }
        })
    }

    /**
     * 按功能处理图片，参数 imageUrl、code
     */
    fun processImage(params: ArrayMap<String, Any>) {
        // Here only the null-data and error paths call onProgressComplete; a generated ImageItem
        // goes to onFeatureGenerated instead.
        getView()?.preparePreviewAnimation()
        apiService.processImage(params).applySchedulers().subscribe(object : BaseObserver<ApiResponse<ImageItem>>() {
            override fun onNext(t: ApiResponse<ImageItem>) {
                getView()?.dismissLoadingDialog()
                val imageItem = t.data
                if (imageItem != null) {
                    getView()?.onFeatureGenerated(imageItem)
                } else {
                    getView()?.showToast(PROCESS_ERROR)
                    getView()?.onProgressComplete()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                getView()?.dismissLoadingDialog()
                getView()?.showToast(PROCESS_ERROR)
                getView()?.onProgressComplete()
            }
        })
    }

    /**
     * 功能配置：可用缓存时直接用缓存，否则请求并缓存
     */
    fun loadConfig(ignoreCache: Boolean) {
        // A missing mmkv or a missing entry reads as empty, which forces a network fetch.
        val cached = AppCache.mmkv?.decodeString(CONFIG_KEY) ?: ""
        // Example: with ignoreCache false and cached JSON, the parsed entity is returned with no
        // request and no loading; with ignoreCache true, the config is always fetched and the
        // cache overwritten.
        if (!ignoreCache && cached.isNotEmpty()) {
            getView()?.onConfigLoaded(JsonUtils.fromJson(cached, ConfigEntity::class.java))
            return
        }
        getView()?.showLoading()
        apiService.getCameraConfig().applySchedulers().subscribe(object : BaseObserver<ApiResponse<ConfigEntity>>() {
            override fun onNext(t: ApiResponse<ConfigEntity>) {
                // Only a non-null config is cached, so a null response leaves the earlier cache in
                // place while the view still gets null.
                t.data?.let { AppCache.mmkv?.encode(CONFIG_KEY, JsonUtils.toJson(it)) }
                getView()?.onConfigLoaded(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                getView()?.showError()
            }
        })
    }

    /**
     * 功能配置的版本号，取不到时使用缓存的配置
     */
    fun checkVersion() {
        apiService.getCameraConfigVersion().applySchedulers().subscribe(object : BaseObserver<ApiResponse<ConfigVersion>>() {
            override fun onNext(t: ApiResponse<ConfigVersion>) {
                val version = t.data
                // No version in the response, like an error, falls back to loadConfig(false),
                // which uses the cache when one exists.
                if (version != null) getView()?.onVersionChecked(version) else loadConfig(false)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                loadConfig(false)
            }
        })
    }

    companion object {
        /**
         * The mmkv key for the config JSON that loadConfig writes and reads.
         */
        const val CONFIG_KEY = "CAMERA_CONFIG_KEY"
        private const val UPLOAD_ERROR = "图片上传失败，请重试"
        private const val PROCESS_ERROR = "生成失败，请重试"
    }
}
