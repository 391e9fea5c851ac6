/*
 * Full-screen pager that previews one category's templates, starting at the tapped one, and passes
 * the shown template on to picture selection. openCategoryPreview builds an Intent carrying the
 * whole template list, the start position and the category id under the EXTRA_ keys.
 * onCreateFollow reads them back, fills the banner and tracks the shown page in currentIndex. The
 * button then takes the template at currentIndex and starts ChoosePictureActivity with its id and
 * the category id.
 */
package com.qb.camera.module.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.entity.HomeDataV2Entity
import app.entity.PageTemplateEntity
import com.bumptech.glide.Glide
import com.qb.camera.databinding.ActivityTemplateCategoryBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.yimo.a.qbxj.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 模板预览: 轮播展示一个分类的模板, 从点击的模板开始; "做同款"带当前模板进入选图
 */
class TemplateCategoryActivity : BaseActivity(), BaseView {

    /**
     * Filled once from the Intent; both the banner and the button index into it.
     */
    private val templates = ArrayList<PageTemplateEntity>()
    private var templateCategoryId = ""
    /**
     * Kept in step with the banner by the page callback and read by the button.
     */
    private var currentIndex = 0

    override fun getViewBinding(): ViewBinding = ActivityTemplateCategoryBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<*> = BasePresenter<BaseView>()

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Every extra is optional: a missing template list, or one of another type, leaves
        // templates empty.
        val previewBinding = binding as ActivityTemplateCategoryBinding
        (intent.getSerializableExtra(EXTRA_TEMPLATES) as? ArrayList<PageTemplateEntity>)?.let { templates.addAll(it) }
        templateCategoryId = intent.getStringExtra(EXTRA_TEMPLATE_CATEGORY_ID) ?: ""
        // Clamped to a valid index: position 5 with 3 templates gives 2, a negative value gives 0,
        // and an empty list gives 0 because the upper bound is raised to 0.
        currentIndex = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (templates.size - 1).coerceAtLeast(0))

        val banner = previewBinding.bannerViewPager as com.zhpan.bannerview.BannerViewPager<PageTemplateEntity>
        banner.setAdapter(TemplatePageAdapter())
            .setCanLoop(false)
            .setAutoPlay(false)
            .setIndicatorView(previewBinding.indicatorView)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                }
            })
        // Jumps to the start page without animation; this comes after create so the pages exist.
        banner.create(templates)
        banner.setCurrentItem(currentIndex, false)

        previewBinding.bannerTipTv.setOnClickListener {
            // Does nothing when templates is empty.
            val template = templates.getOrNull(currentIndex) ?: return@setOnClickListener
            val intent = Intent(this, ChoosePictureActivity::class.java)
            // Plain string keys that must match what ChoosePictureActivity reads.
            intent.putExtra("templateId", template.id)
            intent.putExtra("templateCategoryId", templateCategoryId)
            startActivity(intent)
        }
    }

    private class TemplatePageAdapter : BaseBannerAdapter<PageTemplateEntity>() {
        override fun bindData(holder: BaseViewHolder<PageTemplateEntity>, data: PageTemplateEntity, position: Int, pageSize: Int) {
            // Returns quietly if the page layout has no img view.
            val imageView = holder.itemView.findViewById<ImageView>(R.id.img) ?: return
            Glide.with(imageView.context).load(data.image).into(imageView)
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_template_category
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    companion object {
        private const val EXTRA_TEMPLATES = "templates"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_TEMPLATE_CATEGORY_ID = "templateCategoryId"

        /**
         * 打开模板预览, 从 [position] 处的模板开始
         */
        fun openCategoryPreview(
            activity: FragmentActivity?,
            category: HomeDataV2Entity?,
            items: List<PageTemplateEntity>,
            position: Int,
            fragment: Fragment
        ) {
            // Uses the given activity as the Intent context, falls back to the fragment's context,
            // and does nothing if both are null. The launch goes through the fragment either way.
            val context = activity ?: fragment.context ?: return
            fragment.startActivity(previewIntent(context, category, items, position))
        }

        /**
         * 从页面(而非 Fragment)打开模板预览, 如保存结果页的更多模板
         */
        fun openCategoryPreview(
            activity: Activity,
            category: HomeDataV2Entity?,
            items: List<PageTemplateEntity>,
            position: Int
        ) {
            activity.startActivity(previewIntent(activity, category, items, position))
        }

        private fun previewIntent(
            context: Context,
            category: HomeDataV2Entity?,
            items: List<PageTemplateEntity>,
            position: Int
        ): Intent {
            val intent = Intent(context, TemplateCategoryActivity::class.java)
            // Copied into an ArrayList so it travels as a Serializable extra, which is how
            // onCreateFollow reads it back.
            intent.putExtra(EXTRA_TEMPLATES, ArrayList(items))
            intent.putExtra(EXTRA_POSITION, position)
            // A null category sends an empty id.
            intent.putExtra(EXTRA_TEMPLATE_CATEGORY_ID, category?.templateCategoryId ?: "")
            return intent
        }
    }
}
