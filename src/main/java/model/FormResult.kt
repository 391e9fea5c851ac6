package model

/**
 * 表单提交结果
 */
data class FormResult(
    val success: Boolean,
    val message: String?
)
