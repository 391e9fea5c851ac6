/*
 * Shows quick-link entries as tiles with an icon and a title, loading icons with Glide. Taps are
 * handed to a ClickDispatcher of the quick-link kind. One fixed title gets a visible tag that
 * wiggles sideways without end. The running animator is stored in the tag view's own tag, so a
 * later bind of that recycled view can stop it before starting a new one or hiding the tag.
 */
package com.qb.camera.module.home.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.actions.ClickDispatcher
import app.entity.HomeDataV2Entity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import com.bumptech.glide.Glide

class HomeQuickLinkAdapter(data: ArrayList<HomeDataV2Entity>) : BaseQuickAdapter<HomeDataV2Entity, BaseViewHolder>(R.layout.layout_home_quick_link, data) {
    init {
        // A click is logged and handed to the quick-link dispatcher (function entry or template).
        setOnItemClickListener { adapter, view, position ->
            Log.i("devlog", "HomeQuickLinkAdapter click " + position)
            // A new ClickDispatcher is built on every tap, so nothing it holds carries over from
            // one tap to the next.
            ClickDispatcher(this, ClickDispatcher.KIND_QUICK_LINK).onItemClick(adapter, view, position)
        }
    }
    override fun convert(holder: BaseViewHolder, item: HomeDataV2Entity) {
        Log.i("devlog", "HomeQuickLinkAdapter " + item)
        holder.getView<ImageView>(R.id.img).apply {
            Glide.with(context)
                .load(item.image)
                .into(this)

        }
        holder.setText(R.id.tvTitle, item.title)
        // Exact text match. Any other title hides the tag and stops whatever animator the view
        // still holds.
        if ("证件照" == item.title) {
            holder.setVisible(R.id.tvTag, true)
            holder.getView<View>(R.id.tvTag).run {
                (tag as? ValueAnimator)?.cancel()
                // translationX runs through -5, 0, 0, 5, 0, 0 over 500 ms. That is five steps of
                // 100 ms each, so the tag jolts left, rests, jolts right, then rests.
                val animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("translationX", -5f, 0F, 0F, 5f, 0f, 0f))
                // Repeats forever. The view keeps it, so a new bind or another item cancels it.
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 500
                animator.start()
                tag = animator
            }
        } else {
            (holder.getView<View>(R.id.tvTag).tag as? ValueAnimator)?.cancel()
            // setGone removes the tag from the layout instead of only making it invisible.
            holder.setGone(R.id.tvTag, true)
        }
    }
}
