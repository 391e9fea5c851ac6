package presenter

import android.app.Activity
import androidx.collection.ArrayMap
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import app.ui.JsonUtils
import bean.ConfigEntity
import com.qb.camera.module.base.BasePresenter
import common.AppCache
import contract.EditPictureView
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

    private val apiService get() = ApiClient.Holder.apiService

    /**
     * 上传压缩后的图片，完成后回传图片地址
     */
    fun loadImage(activity: Activity, fileName: String, path: String) {
        val file = File(path)
        getView()?.showPreviewAnimation()
        val part = MultipartBody.Part.createFormData(
            "file", fileName.ifEmpty { file.name }, file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        val disposable = apiService.uploadImage(part).applySchedulers().subscribe({ response ->
            uploadTask = null
            if (activity.isFinishing) return@subscribe
            val imageItem = response.data
            if (isSuccess(response) && imageItem != null) {
                getView()?.onImageSelected(imageItem.imageUrl)
            } else {
                getView()?.showToast(response.errorMessage ?: UPLOAD_ERROR)
            }
            getView()?.onProgressComplete()
        }, {
            uploadTask = null
            getView()?.showToast(UPLOAD_ERROR)
            getView()?.onProgressComplete()
        })
        uploadTask = Cancellable { disposable.dispose() }
    }

    /**
     * 按功能处理图片，参数 imageUrl、code
     */
    fun processImage(params: ArrayMap<String, Any>) {
        getView()?.preparePreviewAnimation()
        apiService.processImage(params).applySchedulers().subscribe({ response ->
            getView()?.dismissLoadingDialog()
            val imageItem = response.data
            if (isSuccess(response) && imageItem != null) {
                getView()?.onFeatureGenerated(imageItem)
            } else {
                getView()?.showToast(response.errorMessage ?: PROCESS_ERROR)
                getView()?.onProgressComplete()
            }
        }, {
            getView()?.dismissLoadingDialog()
            getView()?.showToast(PROCESS_ERROR)
            getView()?.onProgressComplete()
        })
    }

    /**
     * 功能配置：可用缓存时直接用缓存，否则请求并缓存
     */
    fun loadConfig(ignoreCache: Boolean) {
        val cached = AppCache.mmkv?.decodeString(CONFIG_KEY) ?: ""
        if (!ignoreCache && cached.isNotEmpty()) {
            getView()?.onConfigLoaded(JsonUtils.fromJson(cached, ConfigEntity::class.java))
            return
        }
        getView()?.showLoading()
        apiService.getCameraConfig().applySchedulers().subscribe({ response ->
            val config = response.data
            if (isSuccess(response) && config != null) {
                AppCache.mmkv?.encode(CONFIG_KEY, JsonUtils.toJson(config))
                getView()?.onConfigLoaded(config)
            } else {
                getView()?.onConfigLoaded(null)
            }
        }, {
            getView()?.showError()
        })
    }

    /**
     * 功能配置的版本号，取不到时使用缓存的配置
     */
    fun checkVersion() {
        apiService.getCameraConfigVersion().applySchedulers().subscribe({ response ->
            val version = response.data
            if (isSuccess(response) && version != null) {
                getView()?.onVersionChecked(version)
            } else {
                loadConfig(false)
            }
        }, {
            loadConfig(false)
        })
    }

    private fun isSuccess(response: ApiResponse<*>) = response.code == SUCCESS_CODE

    companion object {
        const val CONFIG_KEY = "CAMERA_CONFIG_KEY"
        private const val SUCCESS_CODE = "00000"
        private const val UPLOAD_ERROR = "图片上传失败，请重试"
        private const val PROCESS_ERROR = "生成失败，请重试"
    }
}
