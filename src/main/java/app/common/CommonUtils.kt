/*
 * Shared helpers: the default load-more view comes from the adapter library's global config, and
 * toasts go through ToastUtils.
 */
package app.common

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import common.ToastUtils

/**
 * 列表与提示的公共设置
 */
object CommonUtils {

    /** 列表默认的加载更多视图 */
    val defaultLoadMoreView: BaseLoadMoreView
        get() = LoadMoreModuleConfig.defLoadMoreView

    @JvmStatic
    fun showToast(msg: String?) = ToastUtils.showToast(msg)
}
