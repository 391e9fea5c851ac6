package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 预览的图片
 */
data class PreviewItem(
    val path: String
) : BaseEntity()
