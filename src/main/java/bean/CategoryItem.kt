package bean

import java.io.Serializable

/**
 * 功能树的节点(编辑页功能配置): 分组含子功能, 叶子功能按code在服务端生成效果
 */
data class CategoryItem(
    val contentInfo: ContentInfo,
    val children: ArrayList<CategoryItem>,
    val code: String,
    val description: String,
    val imageUrl: String,
    val isHot: Boolean,
    val isNew: Boolean,
    val type: String,
    val isVip: Boolean,
    val title: String,
    val tag: String
) : Serializable
