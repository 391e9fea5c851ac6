/*
 * Hosts the home and mine fragments in a ViewPager2 that changes page only through the bottom
 * tabs. It opens ChoosePictureActivity from the camera tab or from a TemplateInfo posted on
 * EventBus. onPageSelected and the initial selectTab call keep the tabs' selected state in step
 * with the current page. Back must be pressed twice within BACK_INTERVAL to leave.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.model.TemplateInfo
import com.qb.camera.databinding.ActivityMainBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.home.adapter.MainAdapter
import com.qb.camera.module.mine.ui.MineFragment
import com.yimo.a.qbxj.R
import common.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页框架: 首页与我的两个页签, 中间的拍照页签进入选图; 连按两次返回键退出
 */
class MainActivity : BaseActivity(), BaseView {

    /**
     * Time of the last back press that showed the hint; it is 0 at start, so the first press
     * always shows it.
     */
    private var lastBackTime = 0L

    override fun getViewBinding(): ViewBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<*> = BasePresenter<BaseView>()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val mainBinding = binding as ActivityMainBinding
        mainBinding.mainVp.adapter = MainAdapter(this, listOf(HomeFragment(), MineFragment()))
        // 页签切换, 不响应左右滑动
        mainBinding.mainVp.isUserInputEnabled = false
        mainBinding.mainVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // false switches pages without the scroll animation.
        mainBinding.homeTab.setOnClickListener { mainBinding.mainVp.setCurrentItem(TAB_HOME, false) }
        mainBinding.mineTab.setOnClickListener { mainBinding.mainVp.setCurrentItem(TAB_MINE, false) }
        mainBinding.cameraTab.setOnClickListener {
            val intent = Intent(this, ChoosePictureActivity::class.java)
            // from 1 marks entry from the camera tab; the template path below sets no from extra.
            intent.putExtra("from", 1)
            startActivity(intent)
        }
        // Sets the tab state for the starting page without waiting for the page callback.
        selectTab(mainBinding.mainVp.currentItem)
    }

    private fun selectTab(position: Int) {
        val mainBinding = binding as ActivityMainBinding
        mainBinding.homeTab.isSelected = position == TAB_HOME
        mainBinding.mineTab.isSelected = position == TAB_MINE
    }

    /**
     * 首页快捷入口选中模板后, 带模板进入选图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateSelected(event: TemplateInfo) {
        val intent = Intent(this, ChoosePictureActivity::class.java)
        intent.putExtra("templateId", event.templateId)
        intent.putExtra("templateCategoryId", event.templateCategoryId)
        startActivity(intent)
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Example: a press at t shows the hint; another at t + 1500 ms finishes, while one at t +
        // 2500 ms shows the hint again and starts a new window.
        if (now - lastBackTime > BACK_INTERVAL) {
            lastBackTime = now
            ToastUtils.showToast(getString(R.string.main_back_hint_text))
        } else {
            finish()
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    companion object {
        const val TAB_HOME = 0
        const val TAB_MINE = 1
        private const val BACK_INTERVAL = 2000L
    }
}
