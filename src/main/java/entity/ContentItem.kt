package entity

import java.io.Serializable

/**
 * 模板内容条目: 名称、标题、缩略图
 */
data class ContentItem(
    val name: String,
    val title: String,
    val imageUrl: String
) : Serializable
