/*
 * Routes taps from several lists to actions picked by kind. A demo tap opens EditPictureActivity.
 * A quick-link tap logs an analytics event, then either opens ChoosePictureActivity or posts a
 * TemplateInfo on the default EventBus. Any other kind turns the grid into a single-select list
 * and forwards the click. Analytics events are sent only when AppConfig.analyticsEnabled is on.
 */
package app.actions

import android.content.Intent
import android.text.TextUtils
import android.view.View
import config.AppConfig
import app.entity.HomeDataV2Entity
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.UmengLogger
import app.model.TemplateInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qb.camera.App
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.EditPictureActivity
import com.qb.camera.module.home.adapter.HomeQuickLinkAdapter
import com.qb.camera.module.mine.adapter.GuestionGridAdapter
import com.umeng.analytics.MobclickAgent

/**
 * One item click listener serves three lists, chosen by kind. Each branch casts target to the type
 * it expects, so a mismatched target throws ClassCastException.
 */
class ClickDispatcher(val target: Any, val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            KIND_DEMO -> {
                val parent = target as ChoosePictureActivity
                // The position indexes demoList directly, so that list must be in the same order
                // as the adapter's rows.
                val demoEntity = parent.demoList[position]
                val intent = Intent(parent, EditPictureActivity::class.java)
                intent.putExtra("demoEntity", demoEntity)
                intent.putExtra("categoryCode", parent.categoryCode)
                intent.putExtra("from", 0)
                parent.startActivity(intent)
            }
            KIND_QUICK_LINK -> {
                val parent = target as HomeQuickLinkAdapter
                val context = parent.context
                val item = adapter.getItem(position)

                item as HomeDataV2Entity
                // Only templateCategoryType "1" opens the chooser; any other value, including
                // null, takes the EventBus path.
                if ("1" == item.templateCategoryType) {
                    // The event id is built from the item code, so code "abc" gives
                    // home_abc_click.
                    val eventId = "home_${item.code}_click"
                    if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                        MobclickAgent.onEvent(App.getContext(), eventId)
                        UmengLogger.log("um eventId\uff1a$eventId")
                    }

                    val code = item.code
                    val intent = Intent(context, ChoosePictureActivity::class.java)
                    intent.putExtra("function", "xt")
                    intent.putExtra("categoryCode", code)
                    context.startActivity(intent)
                } else {
                    // Position is zero-based, so the first icon logs home_icon1_click.
                    val eventId = "home_icon${position + 1}_click"
                    if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                        MobclickAgent.onEvent(App.getContext(), eventId)
                        UmengLogger.log("um eventId\uff1a$eventId")
                    }

                    // A null templateId is sent as an empty string, while templateCategoryId is
                    // passed unchanged.
                    EventBus.getDefault().post(
                        TemplateInfo(
                            item.templateId ?: "",
                            item.templateCategoryId
                        )
                    )
                }
            }
            else -> {
                // Any kind other than KIND_DEMO or KIND_QUICK_LINK lands here.
                val parent = target as GuestionGridAdapter
                val item = parent.getItem(position)

                val items = parent.data
                // Clearing every flag before setting the tapped one leaves a single selected item.
                items.forEach {
                    it.selected = false
                }
                item.selected = true
                // A full refresh is used because any row's flag may have changed.
                parent.notifyDataSetChanged()

                // After the selection update, the click is passed on to the adapter's own
                // listener, if one is set.
                parent.getOnItemClickListener()?.onItemClick(parent, view, position)
            }
        }
    }

    companion object {
        const val KIND_DEMO = 2
        const val KIND_QUICK_LINK = 3
    }
}
