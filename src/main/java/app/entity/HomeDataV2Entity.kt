/*
 * Carries a title, image and string identifiers for category, template and code, all immutable.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class HomeDataV2Entity(
    val title: String,
    val image: String,
    val categoryId: String,
    val templateId: String,
    val templateCategoryId: String,
    val templateCategoryType: String,
    val code: String
) : BaseEntity()
