package model

/**
 * 列表查询结果
 */
data class ListResult(
    val list: List<Map<String, Any>>?
)
