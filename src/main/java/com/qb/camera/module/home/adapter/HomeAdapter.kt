/*
 * Plays a card flip on every row each time it is bound. First, the front and back images collapse
 * vertically to nothing over 300 ms. Then the back image is shown, the front hidden, and the back
 * grows horizontally to full width. When the front collapse ends, the adapter also shifts the two
 * images in depth, calls animatorEndListener with both views, and starts a bouncing pulse on the
 * divider and texts. animatorEndListener must be set before any bound row's first collapse ends,
 * since it is lateinit.
 */
package com.qb.camera.module.home.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import app.entity.HomeDataEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R

class HomeAdapter : BaseQuickAdapter<HomeDataEntity, BaseViewHolder>(0){
    /**
     * Read inside the front collapse's end callback. If it is still unset at that moment, the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var animatorEndListener: AnimatorEndListener
    override fun convert(holder: BaseViewHolder, itemBean: HomeDataEntity) {
        val frontImg = holder.getView<ImageView>(R.id.front_img)//正面图片
        val behindImg = holder.getView<ImageView>(R.id.behind_img)//背面图片
        val featureActionTv = holder.getView<TextView>(R.id.feature_action_tv)//功能字样
        holder.setText(R.id.feature_title_tv, itemBean.title)
        holder.setText(R.id.feature_sub_title_tv, itemBean.subTitle)
        val line = holder.getView<View>(R.id.line)//分割线
        val frontTv = holder.getView<TextView>(R.id.front_tv)//正面文字文本
        val backTv = holder.getView<TextView>(R.id.back_tv)//背面文字文本

        // Created on every bind but filled and started only once the front collapse finishes, so
        // it has no child animators before that point.
        val animatorSet = AnimatorSet()

        // X stays at 1 while Y shrinks from 1 to 0.0001 around the vertical middle of the view
        // (pivot Y at half its height), so the image folds toward its centre line. fillAfter keeps
        // the folded state after the 300 ms.
        val rClickBtn = ScaleAnimation(
            1f, 1f,
            1f, 0.0001f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rClickBtn.duration = 300
        rClickBtn.fillAfter = true
        rClickBtn.startOffset = 0
        frontImg.startAnimation(rClickBtn)

        // The back image folds the same way at the same time, so both sides are flat before the
        // back reappears. Only the front collapse has a listener that drives the next steps.
        val rClickBtn2 = ScaleAnimation(
            1f, 1f,
            1f, 0.0001f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rClickBtn2.duration = 300
        rClickBtn2.fillAfter = true
        rClickBtn2.startOffset = 0
        behindImg.startAnimation(rClickBtn2)

        rClickBtn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                behindImg.visibility = View.VISIBLE
                frontImg.visibility = View.GONE
                // Now Y stays at 1 while X grows from 0.0001 to 1 about the horizontal centre, so
                // the back image opens out sideways. Starting it replaces the folded animation
                // still held on the back image.
                val rClickBtn3 = ScaleAnimation(
                    0.0001f, 1f,
                    1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.ABSOLUTE, 0f
                )
                rClickBtn3.duration = 300
                rClickBtn3.fillAfter = true
                rClickBtn3.startOffset = 0
                behindImg.startAnimation(rClickBtn3)
                // The back image moves in Z from 10 to 0 and the front from 0 to -10, so the
                // visible side ends up drawn above the hidden one.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        behindImg,
                        "translationZ",
                        10f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        frontImg,
                        "translationZ",
                        0f,
                        -10f
                    )
                )
                animatorSet.duration = 300
                animatorSet.start()
                // Called right after these animators start, not when they finish, so the listener
                // sees both views mid-animation.
                animatorEndListener.onEnd(frontImg, behindImg)
                val animatorSet1 = AnimatorSet()
                animatorSet1.duration = 500
                // A 500 ms bounce runs on the divider and texts.
                animatorSet1.playTogether(
                    ObjectAnimator.ofFloat(line, "scaleX", 1f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(featureActionTv, "scaleX", 1f, 1.04f, 1f),
                    ObjectAnimator.ofFloat(featureActionTv, "scaleY", 1f, 1.04f, 1f),
                    ObjectAnimator.ofFloat(frontTv, "translationY", 0f, -20f, 0f),
                    ObjectAnimator.ofFloat(backTv, "translationY", 0f, -20f, 0f)
                )
                animatorSet1.interpolator = BounceInterpolator()
                animatorSet1.start()
                rClickBtn3.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {

                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    /**
     * Callback type for animatorEndListener. onEnd receives the front image first and the back
     * image second.
     */
    public interface AnimatorEndListener {
        fun onEnd(front: View, behind: View)
    }
}
