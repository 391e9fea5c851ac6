package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 配置版本号
 */
data class ConfigVersion(
    val version: String
) : BaseEntity()
