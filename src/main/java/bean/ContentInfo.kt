package bean

import java.io.Serializable

/**
 * 功能的说明信息
 */
data class ContentInfo(
    val title: String,
    val content: String
) : Serializable
