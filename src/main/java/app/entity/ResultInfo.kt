package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 操作结果(如取消订阅): 是否成功与提示文案
 */
data class ResultInfo(
    val isSuccess: Boolean,
    val message: String?,
    val subMessage: String?
) : BaseEntity()
