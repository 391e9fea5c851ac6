/*
 * Grid of thumbnails for choosing a photo, where an item whose path is the marker "qbcamera" shows
 * a camera icon instead of an image. Other items load through Glide, center-cropped at 200x200.
 * Content URIs are parsed to a Uri and plain paths are passed as strings. Each cell's end margin
 * depends on its position within rows of four.
 */
package com.qb.camera.module.camera.adapter

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yimo.a.qbxj.R
import com.bumptech.glide.Glide

/**
 * 选择照片列表
 */
class ChoosePictureAdapter(data: ArrayList<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.adapter_picture_item, data) {

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        Log.i("devtag", "ChoosePictureAdapter ${getItemPosition(item)} ${item.path}")
        val ivPhoto = holder.getView<ImageView>(R.id.picture_iv)
        val path = item.path
        if (path == "qbcamera") {
            ivPhoto.setImageResource(R.drawable.ic_choose_pic_camera)
        } else {
            val mInputUri = if (PictureMimeType.isContent(path)) {
                Uri.parse(path)
            } else {
                path
            }
            Glide.with(ivPhoto.context).asDrawable()
                .load(mInputUri)
                .centerCrop()
                .dontAnimate()
                .override(200, 200)
                .into(ivPhoto)
        }

        val layoutParams = ivPhoto.layoutParams as RecyclerView.LayoutParams
        // Positions 0, 4, 8 get no end margin and all others get dp_4; for example, position 5
        // gets the margin and position 8 does not. Both branches set the value so that a recycled
        // view never keeps the old margin.
        if (holder.layoutPosition % 4 != 0) {
            layoutParams.marginEnd = ivPhoto.context.getResources()
                .getDimension(R.dimen.dp_4).toInt()
        } else {
            layoutParams.marginEnd = 0

        }
        ivPhoto.layoutParams = layoutParams
    }
}
