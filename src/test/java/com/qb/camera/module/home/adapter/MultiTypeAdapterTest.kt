package com.qb.camera.module.home.adapter

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.entity.HomeBannersEntity
import app.entity.HomeCategoriesEntity
import app.entity.HomeDataV2Entity
import app.entity.HomeQuickLinksEntity
import com.qb.camera.module.home.adapter.holder.BannerViewHolder
import com.qb.camera.module.home.adapter.holder.CategoryViewHolder
import com.qb.camera.module.home.adapter.holder.QuickLinkViewHolder
import com.yimo.a.qbxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MultiTypeAdapterTest {

    private fun entry(title: String, type: String = "2") = HomeDataV2Entity(title, "", "c1", "t1", "c1", type, "code")

    @Test
    fun rowsAreBannerQuickLinksAndCategoriesEachBoundToItsView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val adapter = MultiTypeAdapter(arrayListOf())
        adapter.addBannerItem(HomeBannersEntity(arrayListOf(entry("第一张"), entry("第二张"))))
        adapter.addFeatureItem(HomeQuickLinksEntity(arrayListOf(entry("一键美颜", "1"), entry("证件照"))))
        adapter.addCardItem(HomeCategoriesEntity(arrayListOf(entry("热门"), entry("古风"))))
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf(0, 1, 2), (0..2).map { adapter.getItemViewType(it) })

        val banner = adapter.onCreateViewHolder(parent, 0)
        assertTrue(banner is BannerViewHolder)
        adapter.onBindViewHolder(banner, 0)
        val links = adapter.onCreateViewHolder(parent, 1) as QuickLinkViewHolder
        adapter.onBindViewHolder(links, 1)
        assertEquals(2, links.quickLinkList.adapter!!.itemCount)
        assertEquals("证件照", (links.quickLinkList.adapter as HomeQuickLinkAdapter).data[1].title)

        val category = adapter.onCreateViewHolder(parent, 2) as CategoryViewHolder
        assertSame(category, adapter.categoryViewHolder)
        adapter.onBindViewHolder(category, 2)
        parent.addView(banner.itemView)
        parent.addView(category.itemView)
        activity.setContentView(parent)
        shadowOf(Looper.getMainLooper()).idle()
        val page = banner.itemView.findViewById<TextView>(R.id.banner_name_tv)!!
        assertEquals("第一张", page.text.toString())
        val tabs = category.itemView.findViewById<RecyclerView>(R.id.rvCategory)!!
        assertEquals(2, tabs.adapter!!.itemCount)
        assertEquals("热门", tabs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(2, category.masterplateLayout.viewPager.adapter!!.itemCount)
        // binding again refills the same pages, it adds none
        adapter.onBindViewHolder(category, 2)
        assertEquals(2, category.masterplateLayout.viewPager.adapter!!.itemCount)
    }
}
