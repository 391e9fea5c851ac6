/*
 * Screen shown after a picture is saved. It displays the saved image in a header above a
 * two-column, paged grid of templates. onCreateFollow styles the bars and reads the image Uri. It
 * then shows a no-network layout, or passes the cached common config to showCommonConfig, or
 * requests the config from the server. showCommonConfig picks a category, builds the grid and
 * header, and starts loadPictures. After that, the adapter's load-more module drives further pages
 * into the shared pictures list.
 */
package com.qb.camera.module.camera.ui

import android.net.Uri
import api.applySchedulers
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.entity.HomeConfig
import app.entity.HomeDataV2Entity
import app.entity.PageTemplateEntity
import app.ui.JsonUtils
import app.ui.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.databinding.ActivitySavePictureResultBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.camera.adapter.SavePictureResultAdapter
import com.yimo.a.qbxj.R
import image.ImageUtils
import common.AppCache
import common.ToastUtils
import common.ViewClicks
import api.ApiResponse
import api.PageData
import api.ApiClient
import net.rentarex.DetailObserver
import presenter.ConfigCallback
import presenter.SavePicturePresenter
import app.camera.callback.SavePictureResultFinishAction
import app.camera.callback.SavePictureResultItemClickListener
import app.camera.callback.SavePictureResultLoadMoreListener
import app.camera.view.SavePictureView
import ui.click.ClickListener

/**
 * 保存成片页
 *
 */
class SavePictureResultActivity : BaseActivity(), SavePictureView {

    /**
     * Backing list shared with the adapter. loadPictures changes it in place, so the adapter shows
     * new items after notifyDataSetChanged.
     */
    val pictures = ArrayList<PageTemplateEntity>()
    /**
     * Image passed in the "result_uri" extra; when it is null, the header image is hidden.
     */
    var resultUri: Uri? = null
    var adapter: SavePictureResultAdapter? = null
    /**
     * Set in showCommonConfig; its categoryId selects which templates loadPictures requests.
     */
    var category: HomeDataV2Entity? = null

    /**
     * 分页的page参数
     */
    var pageNum = 1

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun getViewBinding(): ViewBinding? {
        return ActivitySavePictureResultBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.save_picture_title_text))
        resultUri = intent.getParcelableExtra<Uri>("result_uri")
        ImmersionBar.with(this).run {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }

        (binding as ActivitySavePictureResultBinding).noNetworkLl.visibility = View.GONE
        (binding as ActivitySavePictureResultBinding).savePicResultMsv.visibility = View.VISIBLE
        // A null mmkv and a missing key both count as having no cached config.
        var commonConfig = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
        // The no-network layout appears only when there is neither a cached config nor a network,
        // so a cached config still lets the screen load offline.
        if (TextUtils.isEmpty(commonConfig) && !NetworkUtils.isNetworkAvailable()) {
            (binding as ActivitySavePictureResultBinding).savePicResultMsv.visibility = View.GONE
            (binding as ActivitySavePictureResultBinding).noNetworkLl.visibility = View.VISIBLE
            ToastUtils.showToast(getString(R.string.common_network_offline))
        } else {
            val presenter = mPresenter as SavePicturePresenter
            // getView is null when the weak view reference is unset or was cleared, and then
            // nothing is loaded.
            if (presenter.getView() != null) {
                presenter.getView()?.showLoading()
                val cachedConfig = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
                // A cached config is shown directly, and no request is made.
                if (!TextUtils.isEmpty(cachedConfig)) {
                    presenter.getView()?.showCommonConfig(JsonUtils.fromJson(cachedConfig, HomeConfig::class.java))
                    presenter.getView()?.hideLoading()
                } else {
                    // no cached config, request it from the server
                    val callback = ConfigCallback(presenter)
                    // The server result goes to a ConfigCallback built on the presenter rather
                    // than being shown here.
                    ApiClient.service.getCommonConfig().applySchedulers()
                        .subscribe(DetailObserver(callback))
                }
            }
        }

    }

    /**
     * onCreateFollow casts mPresenter to SavePicturePresenter, so this must keep returning that
     * type.
     */
    override fun createPresenter(): BasePresenter<*> {
        return SavePicturePresenter()
    }


    override fun showError() {
        (binding as ActivitySavePictureResultBinding).savePicResultMsv.showError()
    }

    override fun hideLoading() {

    }

    override fun showLoading() {
        (binding as ActivitySavePictureResultBinding).savePicResultMsv.showLoading()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun showCommonConfig(commonConfig: HomeConfig?) {
        // A null config or an empty homeConfig list shows the empty state and builds no list.
        if (commonConfig == null || commonConfig.homeConfig.isEmpty()) {
            (binding as ActivitySavePictureResultBinding).savePicResultMsv.showEmpty()
            return
        }

        (binding as ActivitySavePictureResultBinding).savePicResultMsv.showContent()

        // Two columns. With the lookup below, adapter position 0 (the header) spans both, so the
        // first two templates share the next row.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // the header takes the whole row
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }

        // The first entry of the third homeConfigV2 group supplies the category for template
        // requests.
        category = commonConfig.homeConfigV2[2].data[0]
        // The request starts before the adapter is created; its callbacks reach the adapter only
        // through adapter?. calls, so they do nothing while it is still null.
        loadPictures(true)
        adapter = SavePictureResultAdapter(this, pictures)
        // Inflated with the RecyclerView's parent but with attachToRoot false, so it gets layout
        // params without being attached; addHeaderView attaches it.
        val header = layoutInflater.inflate(R.layout.layout_save_picture_result_header,
            (binding as ActivitySavePictureResultBinding).savePicResultRv.parent as ViewGroup, false)
        header.findViewById<ImageView>(R.id.imgResultPict)!!.apply {
            if (resultUri == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageUtils.loadRoundedImage(resultUri!!.toString(), this, 5f)
                setOnClickListener(ClickListener(this, this@SavePictureResultActivity, 1))
            }
        }
        val continueEditPicTv = header.findViewById<TextView>(R.id.continue_edit_pic_tv)
        ViewClicks.setOnClick(continueEditPicTv, SavePictureResultFinishAction(this))
        // The header takes adapter position 0, which is why the span lookup gives position 0 the
        // full width.
        adapter!!.addHeaderView(header)

        (binding as ActivitySavePictureResultBinding).savePicResultRv.layoutManager = layoutManager
        (binding as ActivitySavePictureResultBinding).savePicResultRv.adapter = adapter
        //防止业务更新闪烁
        (binding as ActivitySavePictureResultBinding).savePicResultRv.itemAnimator?.apply {
            if (this is SimpleItemAnimator) {
                this.supportsChangeAnimations = false
            }
        }
        adapter?.run {
            loadMoreModule.setOnLoadMoreListener(SavePictureResultLoadMoreListener(this@SavePictureResultActivity))
            setOnItemClickListener(
                SavePictureResultItemClickListener(this@SavePictureResultActivity)
            )
        }

    }

    /**
     * A refresh resets to page 1 and clears pictures before requesting; otherwise the next page is
     * requested. Each request asks for 10 items, and a missing category uses id "1".
     */
    fun loadPictures(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
            pictures.clear()
        } else {
            pageNum++
        }
        ApiClient.service.getTemplateList(
            category?.categoryId ?: "1",
            pageNum, 10
        ).applySchedulers().subscribe(object :
            BaseObserver<Any>() {
            // Items arrive untyped and are cast to the paged template response; only the
            // ApiResponse type is checked at runtime.
            override fun onNext(baseForm: Any) {
                val baseForm = baseForm as ApiResponse<PageData<List<PageTemplateEntity>>>
                // A missing totalSize counts as 0, so any page that adds items also ends
                // load-more.
                val totalSize = baseForm.data?.totalSize?.toInt() ?: 0

                baseForm?.data?.run {
                    val data = baseForm.data?.data
                    // An empty or missing page ends load-more.
                    if (data== null || data.isEmpty()) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                        return
                    }
                    // For example, with totalSize 25, pages 1 and 2 bring 20 items and load-more
                    // completes; page 3 brings the total to 25 and ends it.
                    pictures?.addAll(baseForm.data?.data!!)

                    // A full refresh is used because pictures was changed in place and the header
                    // shifts item positions.
                    adapter?.notifyDataSetChanged()

                    if (pictures.size >= totalSize) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            }

            override fun onComplete() {
            }

            // super.onError first logs the failure and may show a toast. A failed refresh keeps
            // pageNum at 1, and a failed load-more is marked failed so the user can retry.
            override fun onError(e: Throwable) {
                super.onError(e)
                // The failed page is asked for again on retry.
                if (!isRefresh) pageNum--
                adapter?.loadMoreModule?.loadMoreFail()
            }
        })
    }
}
