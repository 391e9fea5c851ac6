package bean

import java.io.Serializable

/**
 * 服务端生成的图片结果
 */
data class ImageItem(
    val imageUrl: String,
    val errorCode: String?
) : Serializable
