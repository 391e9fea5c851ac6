package bean

import java.io.Serializable

/**
 * 编辑页功能配置: 版本与功能树根节点
 */
data class ConfigEntity(
    val version: String,
    val config: CategoryItem
) : Serializable
