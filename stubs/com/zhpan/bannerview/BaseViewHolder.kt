// Stand-in for com.zhpan.bannerview.BaseViewHolder of zhpan's BannerViewPager library (not served here):
// the holder of one banner page; callers use only its itemView.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
