/*
 * Copies the album folder list onto the activity, then restarts paging on the first folder with an
 * empty media list and page 1.
 */
package callback

import app.camera.callback.LocalMediaQueryListener
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener
import com.qb.camera.module.camera.ui.ChoosePictureActivity

/**
 * 相册目录加载完成后，从"全部图片"目录第一页开始分页加载
 */
class AlbumLoadCallback(private val activity: ChoosePictureActivity) : OnQueryAllAlbumListener<LocalMediaFolder> {

    override fun onComplete(result: List<LocalMediaFolder>) {
        activity.albumFolders.clear()
        activity.albumFolders.addAll(result)
        // With no folders there is nothing to page, so load-more is closed as having no more data.
        if (result.isEmpty()) {
            activity.pictureBinding.pictureSrl.finishLoadMoreWithNoMoreData()
            return
        }
        activity.bucketId = result[0].bucketId
        activity.mediaList = ArrayList()
        activity.pageNum = 1
        // Pages hold 60 items, and the LocalMediaQueryListener for the same activity receives the
        // result.
        activity.mediaLoader?.loadPageMediaData(activity.bucketId, activity.pageNum, 60, LocalMediaQueryListener(activity))
    }
}
