/*
 * Advances the guide pager one page per tap. On the last page it opens BuyVipActivity and finishes
 * the guide.
 */
package listener

import android.content.Intent
import android.view.View
import com.qb.camera.databinding.ActivityGuideBinding
import com.qb.camera.module.home.ui.BuyVipActivity
import com.qb.camera.module.home.ui.GuideActivity

/**
 * 引导页"下一步": 翻到下一页, 最后一页时进入开通会员页并关闭引导
 */
class NextClickListener(private val activity: GuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing if the binding is not an ActivityGuideBinding.
        val pager = (activity.binding as? ActivityGuideBinding)?.guideVp ?: return
        val count = pager.adapter?.itemCount ?: 0
        // With 3 pages, taps on pages 0 and 1 advance; a tap on page 2, or any tap with no adapter
        // (count 0), leaves the guide.
        if (pager.currentItem < count - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            activity.startActivity(Intent(activity, BuyVipActivity::class.java))
            activity.finish()
        }
    }
}
