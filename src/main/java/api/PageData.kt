package api

/**
 * 分页数据: 总条数(数字字符串)与本页内容
 */
data class PageData<T>(
    val totalSize: String?,
    val data: T?
)
