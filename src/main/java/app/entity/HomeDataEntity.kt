/*
 * Immutable text and image fields plus one mutable animator flag, false by default.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class HomeDataEntity(
    val behind: String,
    val categoryCode: String,
    val front: String,
    val imageUrl: String,
    val subTitle: String,
    val title: String,
    var animator: Boolean = false
) : BaseEntity()
