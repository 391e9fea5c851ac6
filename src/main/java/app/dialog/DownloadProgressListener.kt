/*
 * Seek bar listener that updates the activity's nearEnd flag and the percentage text on each
 * change, whether or not the user made it. The touch callbacks do nothing.
 */
package app.dialog

import android.widget.SeekBar
import android.widget.TextView
import com.qb.camera.module.upgrade.TranslucentActivity
import screen.ScreenUtils

/**
 * 进度条滑动监听器，显示当前下载进度
 */
class DownloadProgressListener(private val activity: TranslucentActivity,
                               private val progressText: TextView) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Multiplies progress by stepWidth, truncates to Int and compares it with maxOffset less
        // 90 times density. For example, density 2 and maxOffset 600 give 420, so stepWidth 6 at
        // progress 70 sets nearEnd to true.
        activity.nearEnd = (activity.stepWidth * progress).toInt() >= activity.maxOffset - 90 * ScreenUtils.density()
        progressText.text = "正在下载" + " " + progress + "%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
