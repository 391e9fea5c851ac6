/*
 * Sends a tapped grid item down one of two paths: the camera entry asks for camera permission, and
 * any other item is compressed by EasyImgCompress, with ImageCompressAdapter wrapping a
 * ChoosePictureCompressCallback for that item.
 */
package callback

import android.view.View
import app.camera.callback.ChoosePictureCompressCallback
import app.ui.ImageCompressAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.zs.easy.imgcompress.EasyImgCompress
import common.AppUtils

/**
 * 选图列表的点击：相机入口去拍照，图片先压缩再交给 ChoosePictureCompressCallback 分发
 */
class PictureItemClickListener(private val activity: ChoosePictureActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val media = adapter.getItem(position) as LocalMedia
        // An item whose path equals "qbcamera" is treated as the camera entry, not as a file to
        // compress.
        if (media.path == "qbcamera") {
            activity.checkCameraPermission()
            return
        }
        // realPath is used when present; when it is null, the item's path is used.
        val path = media.realPath ?: media.path
        EasyImgCompress.withSinglePic(activity, path)
            .maxPx(2000)
            .maxSize(AppUtils.maxSize.takeIf { it != 0 } ?: 1024)
            .enableLog(true)
            .setOnCompressSinglePicListener(ImageCompressAdapter(path, ChoosePictureCompressCallback(activity, media)))
            .start()
    }
}
