/*
 * Consumes every long press by returning true, so no default long-press action runs.
 */
package listener

import android.view.View

/**
 * 屏蔽长按(网页中不弹出复制/选择菜单)
 */
object LongClickHandler : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
