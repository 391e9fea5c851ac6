package app.bean

import java.io.Serializable

/**
 * 功能处理结果: 生成的图片地址
 */
data class FeatureResult(
    val imageUrl: String
) : Serializable
