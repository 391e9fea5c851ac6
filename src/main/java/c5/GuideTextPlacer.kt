/*
 * Places the guide text image directly under the guide frame once the frame has moved, and above
 * the frame when there is no room below; the binding cast failing ends the run without changes.
 */
package c5

import app.model.Size
import com.qb.camera.databinding.FragmentHomeBinding
import com.qb.camera.module.home.ui.HomeFragment

/**
 * 首页引导: 引导框摆好后, 把引导文字图放到引导框下方(下方放不下时放到上方)
 *
 * @param event 第一个模板在屏幕上的位置
 * @param loc 引导框移动前在屏幕上的位置
 */
class GuideTextPlacer(
    private val fragment: HomeFragment,
    private val event: Size,
    private val loc: IntArray
) : Runnable {
    override fun run() {
        val binding = fragment.binding as? FragmentHomeBinding ?: return
        val guide = binding.layoutGuild
        val text = binding.imgGuildText
        val parentHeight = binding.frameGuild.height
        text.x = guide.x
        val below = guide.y + guide.height
        // Example: frame y 1500 and height 200 give below 1700; with a text height of 150 and a
        // container height of 1800, 1850 > 1800, so y = 1350. A container height of 0 (not yet
        // laid out) keeps the text below.
        text.y = if (parentHeight > 0 && below + text.height > parentHeight) {
            guide.y - text.height
        } else {
            below
        }
    }
}
