/*
 * Shows one category's templates in a two-column grid and pages them in from the server ten at a
 * time, adding more as the list's load-more footer asks. The items list is shared with the
 * adapter: loadData fills it, then refreshes the adapter and sets the load-more state. pageIndex,
 * category and recycledViewPool must be set before onViewCreated, because that method reads them
 * and starts the first load. On the first tab a fixed local entry can head the list, and once the
 * first page arrives the screen position of the first cell is posted on EventBus.
 */
package com.qb.camera.module.home.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entity.HomeDataV2Entity
import app.entity.PageTemplateEntity
import app.model.Size
import com.qb.camera.databinding.FragmentHomeMasterplateBinding
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.home.adapter.TempleteAdapter
import config.AppConfig
import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import api.PageData
import org.greenrobot.eventbus.EventBus

class MasterplateItemFragment: Fragment(){
    companion object

    /**
     * Tab position: 0 turns on the fixed first entry and the Size post, and the value also goes
     * into the list's tag.
     */
    var pageIndex = 0
    var category: HomeDataV2Entity? = null
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var adapter: TempleteAdapter? = null
    lateinit var binding: FragmentHomeMasterplateBinding
    /**
     * Called once each first load ends, whether it succeeded or failed.
     */
    var onRefresh: (() -> Unit)? = null
    /**
     * The adapter holds this same list, so every change here is followed by an adapter notify or a
     * load-more state change.
     */
    val items: ArrayList<PageTemplateEntity> = ArrayList()

    /**
     * 1-based page number: it goes up before each load-more request and back down when that
     * request fails.
     */
    var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeMasterplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(context, 2)
        binding.categoryList.layoutManager = layoutManager
        adapter = TempleteAdapter(items)
        // Load-more always fetches the next page, never a reset.
        adapter!!.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        binding.categoryList.adapter = adapter
        binding.categoryList.itemAnimator = DefaultItemAnimator()
        binding.categoryList.setHasFixedSize(true)
        // A pool shared across tabs lets them reuse each other's views; when none was given, the
        // list keeps its own pool.
        recycledViewPool?.let {
            binding.categoryList.setRecycledViewPool(it)
        }
        binding.categoryList.tag = "inner_$pageIndex"

        adapter?.setOnItemClickListener { _, _, position ->
            TemplateCategoryActivity.openCategoryPreview(activity, category, items, position, this)
        }
        loadData(true)
    }

    fun loadData(first: Boolean) {
        if (first) {
            page = 1
            items.clear()
            // no next page is asked for while the first one loads
            adapter?.loadMoreModule?.isEnableLoadMore = false
            if (pageIndex == 0) {
                // The entry is added only when there is no user or the user's startDateTime is
                // empty; its "debug" marker keeps it out of the count compared against the server
                // total.
                if (AppConfig.user==null || TextUtils.isEmpty(AppConfig.user!!.startDateTime)) {
                    items.add(PageTemplateEntity("70", "蔷薇花", "https://cdn.example/image/1677829109403_11232_9蔷薇花-列表.png", "debug"))
                }
            }
        } else {
            page += 1
        }

        // With no category the id "1" is asked for; the page size is fixed at 10.
        ApiClient.service.fetchTemplates(
            category?.categoryId ?: "1", page, 10
        ).applySchedulers().subscribe(object: BaseObserver<ApiResponse<PageData<List<PageTemplateEntity>>>>() {
            override fun onNext(t: ApiResponse<PageData<List<PageTemplateEntity>>>) {
                Log.i("jdoe", "pull $pageIndex ${category?.title} ${t.data?.data}")
                // A missing total counts as 0; a non-numeric total makes parseInt throw
                // NumberFormatException.
                val totalCount = Integer.parseInt(t.data?.totalSize ?: "0")
                val result = t.data?.data
                // Load-more is turned back on here after the first load turned it off.
                adapter?.loadMoreModule?.isEnableLoadMore = true

                // An empty or null page leaves the list as it is and ends load-more.
                if (result != null && result.size > 0) {
                    items.addAll(t.data?.data!!)
                    adapter?.notifyDataSetChanged()

                    // Once the loaded count (without the fixed first-tab entry) reaches the server
                    // total, load-more is ended; otherwise this load is marked complete so the next
                    // page can be requested.
                    if (items.count { it.debug != "debug" } >= totalCount) {
                        adapter?.let {
                            // load-more "end" with the default argument
                            it.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }

                if (first) {
                    onRefresh?.invoke()
                    if (pageIndex == 0) {
                        val manager = binding.categoryList.layoutManager
                        // findViewByPosition returns null until the first cell is laid out, and
                        // then nothing is posted.
                        val childAt = manager?.findViewByPosition(0)
                        if (childAt != null) {
                            val location = IntArray(2)
                            childAt.getLocationOnScreen(location)
                            EventBus.getDefault().post(Size(location[0], location[1]))
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed page is asked for again on retry; a failed first load stops the pull.
                if (first) onRefresh?.invoke() else page -= 1
                // Marks the footer as failed so the user can tap it to retry.
                adapter?.loadMoreModule?.loadMoreFail()
            }

            override fun onComplete() {
            }
        })
    }
}
