/*
 * Shows one page of a guide sequence, chosen by a position number passed through the fragment
 * arguments. The companion factory stores the position, and initView reads it back to pick a
 * background, a top image and a Lottie animation for the page. The lifecycle callbacks then pause
 * the animation in onPause, resume it in onResume and cancel it in onDestroy. The presenter and
 * the loading and error callbacks do nothing.
 */
package com.qb.camera.module.home.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.qb.camera.databinding.FragmentGuideBinding
import com.qb.camera.module.base.BaseFragment
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.yimo.a.qbxj.R

class GuideFragment : BaseFragment(), BaseView {
    override fun getViewBinding(): ViewBinding {
        return FragmentGuideBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>()
    }

    override fun loadData() {
    }

    override fun initView(view: View?) {
        arguments?.let {
            // get returns Any?, so each branch matches only when a boxed Int equal to 0, 1 or 2 is
            // stored; a missing argument or any other value falls through and leaves the layout's
            // default images with no animation set.
            val position = it.get("position")
            when (position) {
                // Position 0 loads the guide2 assets and position 1 the guide1 assets; only
                // position 2 loads the set with its own number.
                0 -> {
                    (binding as FragmentGuideBinding).guideLayout.setBackgroundResource(R.drawable.ic_guide2_bg)
                    (binding as FragmentGuideBinding).guideTopIv.setImageResource(R.drawable.ic_guide2_top)
                    (binding as FragmentGuideBinding).guideLottie.setAnimation("guide2.json")
                }

                1 -> {
                    (binding as FragmentGuideBinding).guideLayout.setBackgroundResource(R.drawable.ic_guide1_bg)
                    (binding as FragmentGuideBinding).guideTopIv.setImageResource(R.drawable.ic_guide1_top)
                    (binding as FragmentGuideBinding).guideLottie.setAnimation("guide1.json")
                }

                2 -> {
                    (binding as FragmentGuideBinding).guideLayout.setBackgroundResource(R.drawable.ic_guide3_bg)
                    (binding as FragmentGuideBinding).guideTopIv.setImageResource(R.drawable.ic_guide3_top)
                    (binding as FragmentGuideBinding).guideLottie.setAnimation("guide3.json")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        (binding as FragmentGuideBinding).guideLottie.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        (binding as FragmentGuideBinding).guideLottie.apply {
            pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        (binding as FragmentGuideBinding).guideLottie.resumeAnimation()
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }


    companion object {
        /**
         * The position given here is the only input to initView, so a page shows its assets only
         * for values 0 to 2.
         */
        fun instance(position: Int) = GuideFragment().apply { arguments = bundleOf("position" to position) }
    }

}
