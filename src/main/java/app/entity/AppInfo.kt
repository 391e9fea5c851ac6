package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 应用信息: 名称与版本
 */
data class AppInfo(
    val appName: String?,
    val version: String?
) : BaseEntity()
