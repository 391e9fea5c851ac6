/*
 * A RecyclerView that shares vertical scrolling with an inner list, which it finds through its
 * MultiTypeAdapter's category holder. During touch drags, dispatchNestedPreScroll sends upward
 * drags to the inner list once this view reaches its bottom, and downward drags to the inner list
 * while that list can still move back. Flings are caught in dispatchNestedPreFling and replayed
 * frame by frame from the OverScroller in computeScroll, which moves whichever of the two lists
 * can still scroll. A new touch stops any running fling.
 */
package com.qb.camera.module.home.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import util.Interpolators
import com.qb.camera.module.home.adapter.MultiTypeAdapter

class ParentRecyclerView : RecyclerView {


    /**
     * Drives the replayed flings; it always starts from position 0.
     */
    val scroller: OverScroller

    /**
     * Example: currY going 0, 40, 70 gives frame deltas of 40 and 30.
     */
    var lastScrollY = 0
    /**
     * Scratch array that receives the ancestor's share of each pre-scroll; only index 1 is read.
     */
    val consumedScroll = IntArray(2)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scroller = OverScroller(context, Interpolators.scrollInterpolator)
    }

    companion object{
        const val  defaultScroll = 0
    }

    /**
     * Null when the adapter is not a MultiTypeAdapter or when its holder or layout is missing.
     */
    fun findChildRecyclerView() : View? {
        val myAdapter = adapter
        val adapter = if (myAdapter is MultiTypeAdapter) myAdapter else null
        return adapter?.categoryViewHolder?.masterplateLayout?.getCurrentChildRecyclerView()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset() ) {
            val nowScrollY = scroller.currY
            val dy = nowScrollY - lastScrollY
            lastScrollY = nowScrollY

            val childRecycler = findChildRecyclerView()


            // Scrolling down fills this view first, then the inner list; scrolling up empties the
            // inner list first, then this view. When neither can move, the fling is stopped.
            if (dy > 0) {
                if (canScrollVertically(1)) {
                    scrollBy(0, dy)
                } else if (childRecycler != null && childRecycler.canScrollVertically(1)) {
                    childRecycler.scrollBy(0, dy)
                } else if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }

            if (dy < 0) {
                if (childRecycler != null && childRecycler.canScrollVertically(-1)) {
                    childRecycler.scrollBy(0, dy)
                } else if (canScrollVertically(-1)) {
                    scrollBy(0, dy)
                }  else if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }

            // Asks for another frame so computeScroll runs again while the scroller is still
            // active.
            invalidate()

        }
        super.computeScroll()
    }


    /**
     * Returning true claims the fling, so RecyclerView does not run its own fling and all motion
     * comes from this scroller.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        lastScrollY = 0
        scroller.fling(
            0,
            0,
            0,
            velocityY.toInt(),
            0,
            0,
            Int.MIN_VALUE,
            Int.MAX_VALUE
        )
        invalidate()
        return true
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        var isDealScroll = false
        // Only finger drags are split here; other scroll types go straight to the ancestor.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (dy > 0) {
                if (!canScrollVertically(1)) {
                    val childRecycler = findChildRecyclerView()
                    if (childRecycler != null) {
                        Log.e("jdoe", "up-->${childRecycler} $dy")
                        childRecycler.scrollBy(0, dy)
                        consumed?.set(1, dy)
                        isDealScroll = true
                    }
                }
            }

            if (dy < 0) {
                val childRecycler = findChildRecyclerView()
                if (childRecycler != null) {
                    Log.e("jdoe", "down..... ${childRecycler.canScrollVertically(-1)} $dy")
                    if (childRecycler.canScrollVertically(-1)) {
                        childRecycler.scrollBy(0, dy)
                        consumed?.set(1, dy)
                        isDealScroll = true
                    }
                }

            }
        }
        // Only the part the inner list did not take goes up to the ancestor: a drag of 30 that the
        // inner list takes in full forwards 0.
        val unConsumed = dy - (if (consumed == null) 0 else consumed[1])
        consumedScroll[1] = 0
        val parentConsumed =
            super.dispatchNestedPreScroll(dx, unConsumed, consumedScroll, offsetInWindow, type)
        // Adds the ancestor's share to this view's share, so the caller sees the combined
        // consumption.
        consumed?.set(1, consumed[1] + consumedScroll[1])

        if (dy > 0 && consumed != null) {
            Log.e("jdoe", "up-->${parentConsumed || isDealScroll} ${consumed[0]} ${consumed[1]}")
        }

        return parentConsumed || isDealScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_CANCEL) {
            Log.e("rlee", "cancel")
        }

        // Lets a finger stop a running fling at once.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN && !scroller.isFinished)
        {
            scroller.abortAnimation()
        }

        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        Log.e("rlee", "dispatchTouchEvent-->$dispatchTouchEvent")
        return dispatchTouchEvent
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }
}
