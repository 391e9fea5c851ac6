/*
 * Declares the callbacks through which the picture-choosing screen is told of loading, errors and
 * results as pictures are listed, previewed and compressed.
 */
package app.camera.view

import app.entity.PreviewItem
import com.qb.camera.module.base.BaseView
import app.bean.CompressResult
import app.bean.FeatureResult

interface ChoosePictureView : BaseView {
    override fun showLoading()
    override fun hideLoading()
    fun showError(msg: String)
    fun refreshList()
    fun showResult(result: FeatureResult)
    fun showPath(path: String)
    fun showEmpty()
    fun showPreview(item: PreviewItem)
    fun showCompressed(result: CompressResult)
}
