/*
 * Installs click listeners that drop any click arriving within INTERVAL ms of the last accepted
 * click on the same view. All helpers and View extensions share one timestamp table.
 */
package common

import android.view.View
import java.util.WeakHashMap

/**
 * 防重复点击: 同一视图两次点击间隔小于INTERVAL时忽略后一次
 */
object ViewClicks {

    const val INTERVAL = 500L

    /**
     * Weak keys let entries disappear along with their views.
     */
    private val lastClicks = WeakHashMap<View, Long>()

    private fun accept(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClicks[view] ?: 0L
        // Rejected clicks do not update the time: if a click is accepted at 1000, one at 1300 is
        // dropped and one at 1550 passes. A view's first click is compared against 0.
        if (now - last < INTERVAL) return false
        lastClicks[view] = now
        return true
    }

    @JvmStatic
    fun onClick(view: View?, action: () -> Unit) {
        // Replaces any listener already set on the view.
        view?.setOnClickListener { if (accept(it)) action() }
    }

    @JvmStatic
    fun setOnClick(view: View?, action: () -> Unit) = onClick(view, action)

    @JvmStatic
    fun onViewClick(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener { if (accept(it)) action(it) }
    }
}

/**
 * click, clicks and onClick pass the view to action; singleClick and setOnClick do not.
 */
fun View.click(action: (View) -> Unit) = ViewClicks.onViewClick(this, action)

fun View.singleClick(action: () -> Unit) = ViewClicks.onClick(this, action)

fun View.setOnClick(action: () -> Unit) = ViewClicks.onClick(this, action)

fun View.clicks(action: (View) -> Unit) = ViewClicks.onViewClick(this, action)

fun View.onClick(action: (View) -> Unit) = ViewClicks.onViewClick(this, action)
