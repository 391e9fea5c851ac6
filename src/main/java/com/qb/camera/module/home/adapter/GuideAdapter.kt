/*
 * Supplies a ViewPager2 with exactly three pages, each a GuideFragment built for its position 0, 1
 * or 2.
 */
package com.qb.camera.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qb.camera.module.home.ui.GuideFragment

class GuideAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment = GuideFragment.instance(position)

    override fun getItemCount(): Int {
        return 3
    }
}
