package compress

/**
 * 单张图片压缩的回调
 */
interface ImageCompressListener {
    fun onStart()

    /**
     * @param source 原图路径
     * @param compressPath 压缩后的路径
     */
    fun onSuccess(source: String, compressPath: String?)

    /**
     * On failure only the source path is reported, with no cause.
     */
    fun onError(source: String)
}
