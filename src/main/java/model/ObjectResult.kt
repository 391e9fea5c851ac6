package model

/**
 * 对象查询结果
 */
data class ObjectResult(
    val data: Map<String, Any>?
)
