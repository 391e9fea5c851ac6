/*
 * Shows a row of category tabs above a ViewPager2 whose pages are fragments, one per category
 * entity. Nothing is shown until updateData is called; its first call wires the tabs, adapter and
 * mediator, and later calls only refresh them. Each page fragment gets its position, its entity
 * and the activity view model's shared RecyclerView pool. The host context must be an activity,
 * because both the adapter setup and the view model lookup cast it.
 */
package com.qb.camera.module.home.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.entity.HomeDataV2Entity
import com.qb.camera.module.home.vm.MainViewModel
import com.yimo.a.qbxj.R

class HomeMasterplateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2


    init {
        orientation =  VERTICAL
        View.inflate(context, R.layout.layout_home_matting_masterplate_item_sub, this)
        // The !! makes a layout without these ids fail at once, during construction.
        tabLayout = findViewById(R.id.rvCategory)!!
        viewPager = findViewById(R.id.vpContent)!!
    }

    /**
     * The adapter keeps a reference to this list object, so it is cleared and refilled but never
     * replaced.
     */
    private var entities =  ArrayList<HomeDataV2Entity>()

    private var tabTitles =  ArrayList<String>()

    private var initialized = false

    /**
     * Titles are copied in entity order, so tab i always names page i. An empty list gives no tabs
     * and no pages.
     */
    fun updateData( enitties:List<HomeDataV2Entity>) {
        Log.i("kzhu", "HomeMasterplateLayout updateData.....")
        this.entities.clear()
        this.entities.addAll(enitties)
        tabTitles.clear()

        for(entity in this.entities){
            tabTitles.add(entity.title)
        }
        // Only the first call sets up the tabs and adapter. The adapter keeps this same entities
        // list, so later calls refill the list it reads and then refresh the tabs and pages.
        if (!initialized) {
            initialized = true

            tabLayout.setTabList(tabTitles)
            // This throws ClassCastException if the view was inflated with a context that is not a
            // FragmentActivity.
            val fm = context as FragmentActivity
            viewPager.adapter = ViewPagerAdapter(fm, viewModel.recycledViewPool,this.entities)

            // 绑定 ViewPager2，自动建立互联交互关系
            TabLayout.TabLayoutMediator(tabLayout, viewPager).attach()
            tabLayout.selectTab(viewPager.currentItem, false)
        } else {
            tabLayout.setTabList(tabTitles)
            // The pager then compares item ids, so pages for categories that are unchanged keep
            // their fragments.
            viewPager.adapter?.notifyDataSetChanged()
        }
    }

    fun getCurrentChildRecyclerView(): View? {
       // On page 2 this looks for a view tagged "inner_2", and it returns null if no such view is
       // attached.
       return this.viewPager.findViewWithTag( "inner_" + viewPager.currentItem)

    }
     class ViewPagerAdapter(
            fm: FragmentActivity,
            private val recycledViewPool: RecyclerView.RecycledViewPool,
            private val entities:ArrayList<HomeDataV2Entity>

        ) :
            FragmentStateAdapter(fm) {
            override fun getItemCount() = entities.size

            // A page is kept while its category stays the same and made anew when it changes.
            override fun getItemId(position: Int) = entities[position].hashCode().toLong()

            /**
             * This must agree with getItemId, or the adapter treats an existing fragment as stale
             * and drops it.
             */
            override fun containsItem(itemId: Long) = entities.any { it.hashCode().toLong() == itemId }

            override fun createFragment(position: Int): Fragment {
                val entity = entities[position]
                Log.e("kzhu", "MasterplateItemFragment getInstance ${position}")
                return MasterplateItemFragment().apply {
                    pageIndex = position
                    category = entity
                    // All pages share one pool, so their lists can reuse each other's item views.
                    this.recycledViewPool = this@ViewPagerAdapter.recycledViewPool
                }
            }
        }
    /**
     * The view model is resolved on first use, inside updateData. It is scoped to the activity, so
     * it needs an AppCompatActivity context.
     */
    private val viewModelLazy = lazy { ViewModelProvider(context as AppCompatActivity)[MainViewModel::class.java] }
    private val viewModel: MainViewModel by viewModelLazy
}
