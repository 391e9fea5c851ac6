/*
 * Shows a feedback screen where the user picks one question category from a three-column grid,
 * types content and an 11-digit phone number, and submits them through FeedbackPresenter. Picking
 * a category shows or hides the refund and "other" sections. The refund category skips the content
 * check and opens a confirmation dialog that uses its own phone field instead of submitting
 * directly. selectedTag is written just before either path starts, and showSubmitResult reads it
 * later to choose which result text to show.
 */
package com.qb.camera.module.mine.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ktx.immersionBar
import com.qb.camera.App
import com.qb.camera.databinding.ActivityFeedBackBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.mine.adapter.GuestionGridAdapter
import com.qb.camera.widget.GridSpacingItemDecoration
import com.yimo.a.qbxj.R
import config.AppConfig
import contract.FeedbackView
import app.ui.DialogUtils
import listener.RefundCancelListener
import listener.RefundConfirmListener
import listener.SubmitResultListener
import question.QuestionItem
import presenter.FeedbackPresenter
import common.ToastUtils
import common.click

class FeedbackActivity : BaseActivity(), FeedbackView {

    /**
     * Category list shared by the grid adapter, the tap handler and the submit check. The tap
     * handler clears every item before selecting the tapped one, so after a tap only that item is
     * selected.
     */
    private val menuItems = ArrayList<QuestionItem>()
    /**
     * Category value of the last submission attempt. It stays empty until a submit passes
     * validation and is compared with "apply_refund" in showSubmitResult.
     */
    private var selectedTag: String = ""

    /**
     * 弹窗提示文案
     * 每个二维数组的元素分别对应
     * 0 标题，
     * 1 内容，
     * 2 取消按钮的文案，
     * 3 确定按钮的文案
     */
    private val dialogTexts = arrayOf(
        arrayOf(
            "您的问题提交成功",
            "尊敬的用户，您的问题已提交成功，感谢您对我们的支持。",
            "",
            "确定"
        ),
        arrayOf(
            "您的退款申请已提交",
            "尊敬的用户，您的退款申请已提交成功，我们将尽快为您处理，请关注您的支付账户。",
            "",
            "确定"
        ),
        arrayOf(
            "确认申请退款",
            "尊敬的用户，请确认需要退款吗？提交退款申请审核通过后，退款会原路返回到您的支付账户，同时会关闭VIP服务。",
            "再想想",
            "确认退款"
        ),
    )

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun createPresenter(): BasePresenter<FeedbackView> {
        return FeedbackPresenter()
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Picks dialogTexts[1] when the last attempt was a refund and dialogTexts[0] otherwise. No
     * cancel listener is passed, which matches the empty cancel text in both entries.
     */
    override fun showSubmitResult() {
        ToastUtils.showToast("提交成功")
        val arr = if ("apply_refund" == selectedTag) {
            dialogTexts[1]
        } else {
            dialogTexts[0]
        }
        DialogUtils.showResultDialog(
            this,
            arr,
            null,
            SubmitResultListener(this)
        )
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.mine_feed_back_text))
        immersionBar {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
        }
        val binding = this.binding as ActivityFeedBackBinding
        binding.submitTv.click {
            // Both fields are trimmed before validation, so a phone number typed with surrounding
            // spaces still counts as 11 characters.
            val contentTxt = binding.feedbackContentEt.text?.trim().toString()
            val phoneTxt = binding.feedbackPhoneEt.text?.trim().toString()
            val entries = menuItems.filter { it.selected }
            // Only the first selected item is used. With nothing selected, the type becomes an
            // empty string and the normal feedback path runs.
            val selectedMenuItem = if (entries.isEmpty()) null else entries[0]
            val type = selectedMenuItem?.value ?: ""
            // Refund requests check only the second phone field, not the content. They stop here
            // after opening the confirmation dialog built from dialogTexts[2], and submission is
            // left to its listeners.
            if ("apply_refund" == type) {
                val phoneTxt2 = binding.etPhone2.text?.trim().toString()
                // The length must be exactly 11, so a 10-character entry such as "1380013800", or
                // a 12-character one, shows the phone prompt toast.
                if (TextUtils.isEmpty(phoneTxt2) || phoneTxt2.length != 11) {
                    return@click ToastUtils.showToast(getString(R.string.login_input_phone_text))
                }
                selectedTag = type
                DialogUtils.showResultDialog(
                    this, dialogTexts[2],
                    RefundCancelListener(this),
                    RefundConfirmListener(this, phoneTxt2, type)
                )
                return@click
            }
            if (TextUtils.isEmpty(contentTxt)) {
                return@click ToastUtils.showToast(getString(R.string.feedback_hint_2))
            }
            if (TextUtils.isEmpty(phoneTxt) || phoneTxt.length != 11) {
                return@click ToastUtils.showToast(getString(R.string.login_input_phone_text))
            }
            // Stored before submitting so that showSubmitResult can tell which result dialog to
            // use.
            selectedTag = type
            submitFeedback(contentTxt, phoneTxt, type)
        }

        binding.tvContentTitle.text = HtmlCompat.fromHtml(resources.getString(R.string.feedback_hint_2_required), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvPhoneTitle.text = HtmlCompat.fromHtml(resources.getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.feedbackPhoneTv.text = HtmlCompat.fromHtml(resources.getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // When AppConfig.email is empty, the fallback text appears in both email views, and the
        // copy button then copies that text.
        val contact = if (TextUtils.isEmpty(AppConfig.email)) "网络异常" else AppConfig.email
        binding.tvEmail.text = contact
        binding.tvEmail2.text = contact

        binding.tvEmailCopy.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("qq", binding.tvEmail.text.toString())
            cm.setPrimaryClip(clip)
            ToastUtils.showToast("已复制到剪切板")
        }

        // The first category starts selected, so a submit without tapping the grid still carries a
        // tag.
        val questionItem1 = QuestionItem()
        questionItem1.label = "功能建议"
        questionItem1.value = "function_suggest"
        questionItem1.selected = true
        menuItems.add(questionItem1)

        val questionItem2 = QuestionItem()
        questionItem2.label = "闪退/崩溃"
        questionItem2.value = "code_crash"
        menuItems.add(questionItem2)

        // The refund category is offered only to a non-null user whose showRefundBtn flag is set.
        // Its presence shifts the position of the "other" item, and the tap handler compares
        // values rather than positions.
        val user = AppConfig.currentUser
        if (user != null && user.showRefundBtn) {
            val questionItem3 = QuestionItem()
            questionItem3.label = "申请退款"
            questionItem3.value = "apply_refund"
            menuItems.add(questionItem3)
        }

        val questionItem4 = QuestionItem()
        questionItem4.label = "其他"
        questionItem4.value = "other"
        menuItems.add(questionItem4)

        val layoutManager = GridLayoutManager(this, 3)
        // The count check keeps a repeated setup from stacking a second spacing decoration.
        // Example: 60 px at density 3.0 gives 20 + 0.5 = 20.5, which truncates to 20.
        if (binding.gvMenu.itemDecorationCount == 0) {
            // 间距由 px 换算为 dp 后四舍五入
            binding.gvMenu.addItemDecoration(
                GridSpacingItemDecoration(
                    (getResources().getDimension(R.dimen.dp_20)
                        / App.instance.resources.displayMetrics.density + 0.5f).toInt()
                )
            )
        }
        val adapter = GuestionGridAdapter(menuItems)
        binding.gvMenu.layoutManager = layoutManager
        binding.gvMenu.adapter = adapter
        // Only taps on the tvCheck view change the selection. Both optional sections are hidden
        // first, so switching between refund and other never leaves both visible.
        adapter.setCustomItemClickListener { position: Int, viewId: Int ->
            if (viewId == R.id.tvCheck) {
                menuItems.forEach {
                    it.selected = false
                }
                menuItems[position].selected = true
                adapter.update(menuItems)
                binding.layoutRefund.visibility = View.GONE
                binding.layoutOther.visibility = View.GONE

                if ("apply_refund" == menuItems[position].value) {
                    binding.layoutRefund.visibility = View.VISIBLE
                } else if ("other" == menuItems[position].value) {
                    binding.layoutOther.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Puts the phone under "contact", the text under "content" and the category under "tag", then
     * hands the map to the presenter. The cast relies on createPresenter having returned a
     * FeedbackPresenter.
     */
    fun submitFeedback(content: String, phone: String, feedbackType: String) {
        val params = ArrayMap<String, Any>()
        params["contact"] = phone
        params["content"] = content
        params["tag"] = feedbackType
        (mPresenter as FeedbackPresenter).submitFeedback(params)
    }
}
