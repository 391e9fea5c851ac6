/*
 * Bridges the compression library's single-picture callbacks to ImageCompressListener and adds the
 * source path to each result. Errors are logged, and only the path is forwarded.
 */
package app.ui

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import compress.ImageCompressListener
import java.io.File

/**
 * 把压缩库的回调转给ImageCompressListener, 带上原图路径
 */
class ImageCompressAdapter(
    private val path: String,
    private val listener: ImageCompressListener
) : OnCompressSinglePicListener {

    override fun onStart() {
        listener.onStart()
    }

    override fun onSuccess(file: File) {
        listener.onSuccess(path, file.absolutePath)
    }

    override fun onError(error: String) {
        UmengLogger.logError("压缩失败：$error")
        listener.onError(path)
    }
}
