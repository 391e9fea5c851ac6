/*
 * maxSize reads and writes AppSettings.imageMaxUploadSize directly and keeps no copy; toast
 * forwards to ToastUtils.
 */
package common

import d0.AppSettings

/**
 * 常用工具: 吐司, 图片压缩上限(KB, 与AppSettings.imageMaxUploadSize同一值)
 */
object AppUtils {

    var maxSize: Int
        get() = AppSettings.imageMaxUploadSize
        set(value) {
            AppSettings.imageMaxUploadSize = value
        }

    fun toast(msg: String?) = ToastUtils.showToast(msg)
}
