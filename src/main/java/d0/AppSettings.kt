package d0

import common.ToastUtils

/**
 * 应用设置: 图片上传大小上限(KB, 来自首页配置, 0为未设置)
 */
object AppSettings {

    /**
     * Size is in KB, and 0 means no value was configured, not a zero limit.
     */
    var imageMaxUploadSize: Int = 0

    fun showToast(msg: String) = ToastUtils.showToast(msg)
}
