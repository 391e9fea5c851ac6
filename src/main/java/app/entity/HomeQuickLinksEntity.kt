/*
 * Wraps a mutable ArrayList of HomeDataV2Entity items in one data field.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity
import java.util.ArrayList

data class HomeQuickLinksEntity(
    val data: ArrayList<HomeDataV2Entity>,
) : BaseEntity()
