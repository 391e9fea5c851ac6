package bean

import java.io.Serializable

/**
 * 演示图片
 */
data class DemoEntity(
    val imageUrl: String
) : Serializable
