package api

/**
 * 接口返回的统一结构: code为"00000"时成功, 否则errorMessage为错误信息
 */
data class ApiResponse<T>(
    val code: String,
    val errorMessage: String?,
    val data: T?
)
