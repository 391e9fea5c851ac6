/*
 * Dispatches one click to one of three actions chosen by method, casting target and argument to
 * the types that action needs. Mode 0 forwards a list row click to the adapter's item click
 * listener with a header-adjusted position. Mode 1 opens a full-width preview dialog of a saved
 * picture. Any other value copies the footer contact text to the clipboard and shows a toast.
 */
package ui.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.camera.databinding.LayoutOrderOpenFooterBinding
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.order.OrderOpenFragment
import com.yimo.a.qbxj.R
import image.ImageUtils
import common.ToastUtils
import screen.ScreenUtils

/**
 * Shared click handler; [method] picks the action: 0 adapter item click,
 * 1 result preview dialog, otherwise copying the footer text.
 */
class ClickListener(private val target: Any, private val argument: Any?, private val method: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (method) {
            0 -> {
                // Casts happen on each click, so a wrong target or argument type only shows up as
                // a ClassCastException when tapped.
                val viewHolder = target as BaseViewHolder
                val baseQuickAdapter = argument as BaseQuickAdapter<*, *>
                // A holder without an adapter position, for example during removal, ignores the
                // click.
                if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Headers are subtracted to give a data index: with 1 header, adapter position
                    // 3 becomes 2.
                    val position = viewHolder.bindingAdapterPosition - baseQuickAdapter.headerLayoutCount
                    val itemClickListener = baseQuickAdapter.getOnItemClickListener()
                    // With no listener registered, the click does nothing.
                    itemClickListener?.onItemClick(baseQuickAdapter, v, position)
                }
            }
            1 -> {
                val imgResult = target as ImageView
                val savePictureResultActivity = argument as SavePictureResultActivity
                savePictureResultActivity.run {
                    val context = imgResult.context
                    // The !! sits outside the try below, so a missing resultUri throws past the
                    // catch.
                    val url = resultUri!!.toString()
                    val previewView = LayoutInflater.from(context).inflate(R.layout.dialog_preview_phone, null)
                    try {
                        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                                .setView(previewView)
                                .create()
                        val imageView = previewView.findViewById<ImageView>(R.id.img)!!
                        imageView.layoutParams.width = ScreenUtils.getScreenWidth()
                        // Height is 4:3 of the screen width; a 1080 px wide screen gives 1440 px.
                        imageView.layoutParams.height = ScreenUtils.getScreenWidth() * 4 / 3
                        ImageUtils.loadRoundedImage(url, imageView, 5f)
                        // Tapping the picture closes the dialog.
                        imageView.setOnClickListener { dialog.dismiss() }
                        // Back does not close the dialog, but a touch outside it does. Touch
                        // outside makes the dialog cancelable again, so the back key is consumed.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                        // The window is kept unfocusable while it is shown, so the system bars
                        // stay hidden until the immersive flags are set; focus is restored
                        // afterwards.
                        dialog.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                        // The window matches the image size, 4:3 of the screen width, centered.
                        val params = dialog.window!!.attributes
                        params.width = ScreenUtils.getScreenWidth()
                        params.height = ScreenUtils.getScreenWidth() * 4 / 3
                        params.gravity = Gravity.CENTER
                        dialog.window!!.attributes = params
                        dialog.window!!.setDimAmount(0.8f)
                        dialog.show()
                        // This is set after show, once the decor view exists; sticky immersive
                        // mode lets a swipe reveal the bars only briefly.
                        dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                        // Focus is restored so the dialog can take key input, which the back-key
                        // listener relies on.
                        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    } catch (e: Exception) {
                        // A failure while building or showing the dialog is only logged, so the
                        // click shows nothing.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val fragment = target as OrderOpenFragment
                val footerBinding = argument as LayoutOrderOpenFooterBinding
                val context = fragment.context
                // A fragment with no context copies nothing and shows no toast.
                if (context != null) {
                    val contact = footerBinding.qqTv.text.toString()
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText(null, contact))
                    // The toast confirms the copy.
                    ToastUtils.show("复制成功")
                }
            }
        }
    }
}
