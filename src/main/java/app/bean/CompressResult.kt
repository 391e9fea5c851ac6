package app.bean

import java.io.Serializable

/**
 * 压缩结果: 原图与压缩后的路径
 */
data class CompressResult(
    val source: String,
    val compressPath: String?
) : Serializable
