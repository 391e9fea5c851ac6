/*
 * Template record whose MultiItemEntity item type is derived from debug.
 */
package app.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qb.camera.module.base.BaseEntity

data class PageTemplateEntity(
    val id: String,
    val title: String,
    val image: String,
    val debug:String = ""

) : BaseEntity(),MultiItemEntity {
    override val itemType: Int get() {
        // Only the exact value "debug" gives 1; any other value, the default included, gives 2.
        return if (debug=="debug"){
            1
        }else{
            2
        }
    }
}
