/*
 * An editing screen that previews a picked photo or a demo picture, applies features chosen from a
 * configured category tree, and saves the result to the gallery. Startup reads the intent and
 * shows the preview. It then either checks the config version, when a cached config string exists,
 * or loads the config directly. onConfigLoaded builds the first FeatureSelectView, and taps in it
 * go through ContentClickListener, which opens a nested selector, reuses a cached result or asks
 * the presenter to process the image. imageHistory is the shared undo stack: one entry means
 * nothing was applied, and more than one enables undo, save and the exit warning.
 */
package com.qb.camera.module.camera.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.qb.camera.App
import com.qb.camera.databinding.ActivityEditPictureBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.home.ui.MainActivity
import com.qb.camera.widget.FeatureSelectView
import com.yimo.a.qbxj.R
import com.zs.easy.imgcompress.EasyImgCompress

import config.AppConfig

import bean.CategoryItem
import bean.ConfigEntity
import bean.ContentInfo
import bean.DemoEntity
import bean.ImageItem

import common.AppCache
import common.AppUtils
import common.click

import contract.EditPictureView

import app.model.AddressModel
import app.model.OrderModel
import app.model.VersionModel

import com.bumptech.glide.Glide

import app.camera.callback.EditPictureExitDialogListener
import app.camera.callback.EditPictureCompressCallback
import listener.PreviewTouchListener

import media.MediaSaver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presenter.EditPicturePresenter

import app.ui.AnalyticsTracker
import app.ui.DialogUtils
import app.ui.ImageCompressAdapter
import app.ui.JsonUtils

import app.entity.ConfigVersion

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Random

/*
* 图片编辑页面，处理功能生成
*/

class EditPictureActivity : BaseActivity(), EditPictureView {

    /**
     * Last bitmap Glide delivered in loadPreview. saveAndFinish writes this one to the gallery, so
     * what is saved is what the preview shows.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Set when the intent carries "demoEntity". While non-null, its imageUrl replaces
     * compressedImagePath as the starting picture everywhere that picture is chosen.
     */
    var demoEntity: DemoEntity? = null

    /**
     * Kept so onDestroy can drop the delayed demo processing posted by ContentClickListener.
     */
    var delayHandler: Handler? = null
    /**
     * Both animators are kept so showCompleteProgress and onDestroy can cancel them.
     */
    var hideAnimator: ObjectAnimator? = null
    var progressAnimator: ObjectAnimator? = null

    /**
     * compressPath of the picked LocalMedia. It stays empty when no media was passed, and
     * loadInitialImage then skips loading.
     */
    var compressedImagePath = ""
    var imageFileName = ""
    /**
     * Path sent to the presenter by processImage. onImageSelected sets it, and so do the delayed
     * demo task and the normal processing branch, just before they process.
     */
    var imageUrl = ""
    /**
     * Only the first non-empty path reported to onImageSelected is kept here. Normal processing
     * always starts from it.
     */
    var originalImageUrl = ""

    /**
     * When non-empty, onConfigLoaded opens only the top-level category with this code instead of
     * the whole config.
     */
    var categoryCode = ""
    /**
     * Cache from feature code to generated image URL, filled by onFeatureGenerated. A second tap
     * on the same feature reuses the entry instead of processing again. "yt" holds the starting
     * picture, and closing a nested selector drops keys starting with "mhzp".
     */
    var featureImageMap = ArrayMap<String, String?>()
    /**
     * Undo stack of image URLs. The first entry is the starting picture, added on the first
     * result, and each later entry is one applied result.
     */
    var imageHistory = ArrayList<String>()

    // 演示模式相关标志
    var demoMode = false
    /**
     * Set by onFeatureGenerated only in demo mode, and cleared when a nested selector is closed.
     */
    var hasPendingChanges = false
    /**
     * The "from" extra, 0 when absent. Non-zero values turn on the content-lock check and change
     * the analytics making_path value.
     */
    var fromSource = 0

    // 特征选择对话框引用
    var featureSelectView: FeatureSelectView? = null

    // 当前功能代码
    var currentCode = ""

    // 点击状态控制
    var isClickable = true

    // 保存的演示图文件名
    var savedFileName = ""
    var demoName = ""

    // 埋点用的功能名称和制作项
    var functionName = ""
    var makingTitle = ""

    /**
     * The order matters: initializeViews fills compressedImagePath, imageFileName and demoEntity
     * before loadInitialImage and wrapWithOriginal read them, and the config load is started only
     * after that.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEvent("making_page")

        initializeViews()
        loadInitialImage()
        checkConfiguration()
        setupClickListeners()
    }

    /**
     * Reads the intent extras. A LocalMedia without a demo entity becomes the working picture. A
     * demo entity, once set, is the starting picture for history, wrapping and overlays.
     */
    private fun initializeViews() {
        categoryCode = intent.getStringExtra("categoryCode") ?: ""

        val imageMedia: LocalMedia? = intent.getParcelableExtra("imageMedia")
        if (imageMedia != null) {
            // Image entries reported with a zero width or height are measured from their file path
            // before use.
            if ((imageMedia.width == 0 || imageMedia.height == 0) &&
                PictureMimeType.isHasImage(imageMedia.mimeType)
            ) {
                val imageSize = MediaUtils.getImageSize(
                    App.instance,
                    imageMedia.path
                )
                imageMedia.width = imageSize.width
                imageMedia.height = imageSize.height
            }
            // The preview comes from the compressed path, not the original path.
            loadPreview(imageMedia.compressPath)
            imageFileName = imageMedia.fileName
            compressedImagePath = imageMedia.compressPath ?: ""
        }

        val demoEntityExtra = intent.getSerializableExtra("demoEntity")
        if (demoEntityExtra != null) {
            // An extra of another Serializable type would throw ClassCastException here.
            demoEntity = demoEntityExtra as DemoEntity
            loadPreview(demoEntity!!.imageUrl)
        }

        fromSource = intent.getIntExtra("from", 0)
    }

    /**
     * Asks the presenter to load the picked file. Outside demo mode this happens only when no demo
     * entity is present and a compressed path exists, and demo mode passes the saved demo file
     * name instead.
     */
    fun loadInitialImage() {
        val presenter = mPresenter as EditPicturePresenter
        if (!demoMode) {
            if (demoEntity == null && !TextUtils.isEmpty(compressedImagePath)) {
                presenter.loadImage(this, imageFileName, compressedImagePath)
            }
        } else {
            presenter.loadImage(this, savedFileName, demoName)
        }
    }

    /**
     * With a cached config string, the presenter first checks the server version and
     * onVersionChecked decides whether to reload. With no cache, the config is fetched ignoring
     * the cache.
     */
    private fun checkConfiguration() {
        val configStr = AppCache.mmkv?.decodeString("CAMERA_CONFIG_KEY") ?: ""
        if (!TextUtils.isEmpty(configStr)) {
            (mPresenter as EditPicturePresenter).checkVersion()
        } else {
            loadConfig(true)
        }
    }

    /**
     * Back and home ask for confirmation only when imageHistory has more than one entry, because
     * only then would results be lost.
     */
    private fun setupClickListeners() {
        val viewBinding = binding as ActivityEditPictureBinding

        viewBinding.backIv.click { onBackPressed() }

        viewBinding.backHomeIv.click {
            if (imageHistory.size > 1) {
                showExitConfirmDialog(true)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        viewBinding.saveTv.click { saveAndFinish() }

        viewBinding.repealBtn.setOnClickListener {
            // Undo never removes the first entry, so the starting picture stays available.
            // Example: [start, r1, r2] becomes [start, r1] and shows r1.
            if (imageHistory.isNotEmpty() && imageHistory.size > 1) {
                imageHistory.removeAt(imageHistory.lastIndex)
                recoverPreview()
                updateToolbarState()
            }
        }

        // Unlike saveTv, this button is ignored while a feature is being processed.
        viewBinding.saveBtn.click {
            if (!isClickable) return@click
            saveAndFinish()
        }

        viewBinding.showOriginalIv.setOnTouchListener(PreviewTouchListener(this))
    }

    /**
     * Loads a URL or path into currentBitmap and the preview. Every successful load, including
     * undo, goes through showCompleteProgress, which ends the overlay and re-enables taps.
     */
    fun loadPreview(imageUrl: String?) {
        val requestBuilder = Glide.with(this).asBitmap().load(imageUrl)
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                currentBitmap = resource
                (binding as ActivityEditPictureBinding).previewIv.setImageBitmap(resource)
                showCompleteProgress()
            }

            // When Glide clears the target while the activity is still alive, the request is
            // cleared as well.
            override fun onLoadCleared(placeholder: Drawable?) {
                if (!isFinishing) {
                    Glide.with(this@EditPictureActivity).clear(this)
                }
            }
        })
    }

    /**
     * Starts only when blurView is GONE, so a call while the overlay is already showing does not
     * restart the animators. It shows the starting picture as a thumbnail that fades out over 1 s.
     */
    override fun showPreviewAnimation() {
        val viewBinding = binding as ActivityEditPictureBinding
        if (viewBinding.blurView.visibility == View.GONE) {
            viewBinding.blurView.visibility = View.VISIBLE
            viewBinding.loadLl.visibility = View.VISIBLE

            val loadUrl = if (demoEntity == null) compressedImagePath else demoEntity!!.imageUrl
            Glide.with(viewBinding.loadIv.context)
                .load(loadUrl)
                .into(viewBinding.loadIv)

            // The bar eases from 0 to 99 over 5 s and never reaches 100 by itself. Only
            // showCompleteProgress sets 100.
            progressAnimator = ObjectAnimator.ofInt(viewBinding.loadProgressBar, "progress", 0, 99).apply {
                duration = 5000
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    viewBinding.loadProgressTv.text =
                        String.format(getString(R.string.present_text), progress)
                }
                start()
            }

            // The fade is posted so it starts after the Glide request is attached to the view.
            viewBinding.loadIv.post {
                hideAnimator = ObjectAnimator.ofFloat(viewBinding.loadIv, "alpha", 1f, 0f).apply {
                    duration = 1000
                    start()
                }
            }
        }
    }

    override fun onProgressComplete() {
        showCompleteProgress()
    }

    /**
     * Jumps the bar and label to 100, stops both animations, re-enables clicks and hides the
     * overlay 800 ms later, so the finished state stays visible briefly.
     */
    fun showCompleteProgress() {
        val viewBinding = binding as ActivityEditPictureBinding
        viewBinding.loadProgressBar.progress = 100
        viewBinding.loadProgressTv.text = String.format(getString(R.string.present_text), "100")

        progressAnimator?.cancel()
        hideAnimator?.cancel()
        isClickable = true

        Handler(Looper.getMainLooper()).postDelayed({
            hidePreviewStatus()
        }, 800)
    }

    private fun hidePreviewStatus() {
        val viewBinding = binding as ActivityEditPictureBinding
        viewBinding.blurView.visibility = View.GONE
        viewBinding.loadLl.visibility = View.GONE
    }

    /**
     * Shows the newest history entry after an undo, or the starting picture when the history is
     * empty.
     */
    private fun recoverPreview() {
        val lastUrl = if (imageHistory.isEmpty()) {
            if (demoEntity == null) compressedImagePath else demoEntity!!.imageUrl
        } else {
            imageHistory.last()
        }
        loadPreview(lastUrl)
    }

    /**
     * Each call builds a new FeatureSelectView and adds it on top of featureSelectFl. Nested
     * selectors stack over earlier ones, and featureSelectView always points to the newest one.
     */
    fun showFeatureSelector(
        translateTitle: String,
        categoryList: ArrayList<CategoryItem>,
        showBackButton: Boolean,
        alwaysShow: Boolean,
        showHistory: Boolean
    ) {
        AnalyticsTracker.trackEvent("making_function_show")

        val selectView = FeatureSelectView(this)
        featureSelectView = selectView

        if (showBackButton) {
            selectView.backIcon?.visibility = View.VISIBLE
        } else {
            selectView.backIcon?.visibility = View.GONE
        }

        selectView.setData(translateTitle, categoryList)

        // 检查用户状态
        val userEntity = AppConfig.userEntity ?:
            (AppCache.mmkv?.decodeParcelable(AppCache.USER_KEY, UserEntity::class.java) as UserEntity?)

        // Content is locked only for non-zero fromSource, and then if privacy is not agreed, no
        // user exists or the user is expired. With fromSource 0 it is never locked.
        if (fromSource != 0 && (!AppConfig.privacyAgreed || userEntity == null || userEntity.isExpired)) {
            selectView.lockContent = true
        }
        // 设置内容点击事件
        selectView.setOnContentItemClickListener(
            ContentClickListener(this, selectView, translateTitle)
        )

        // Only nested selectors (alwaysShow) slide in and get a close action. The top-level
        // selector stays.
        if (alwaysShow) {
            selectView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in))
            selectView.setOnCloseClickListener(object : FeatureSelectView.OnCloseClickListener {
                override fun onCloseClick(featureView: FeatureSelectView) {
                    selectView.startAnimation(
                        AnimationUtils.loadAnimation(
                            this@EditPictureActivity,
                            R.anim.push_bottom_out
                        )
                    )
                    (binding as ActivityEditPictureBinding).featureSelectFl.removeView(featureView)
                    // Closing clears the pending flag and forgets cached "mhzp" results, so those
                    // features are generated again next time. The iterator's remove avoids a
                    // ConcurrentModificationException while looping.
                    hasPendingChanges = false
                    val iterator = featureImageMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (entry.key.startsWith("mhzp")) {
                            iterator.remove()
                        }
                    }
                }
            })
        }

        selectView.setOnMakePhotoClickListener(MakePhotoClickListener())

        (binding as ActivityEditPictureBinding).featureSelectFl.addView(selectView)
    }

    class MakePhotoClickListener : FeatureSelectView.OnMakePhotoClickListener

    /**
     * The request uses whatever imageUrl holds at call time, so callers set imageUrl first.
     */
    fun processImage(code: String) {
        val params = ArrayMap<String, Any>()
        params["imageUrl"] = imageUrl
        params["code"] = code
        (mPresenter as EditPicturePresenter).processImage(params)
    }

    /**
     * The loading dialog is skipped in demo mode, matching dismissLoadingDialog.
     */
    override fun preparePreviewAnimation() {
        if (!demoMode) {
            showLoadingDialog()
        }
    }

    /**
     * The first result seeds the history with the starting picture. Example: [] becomes [start,
     * r1], so undo and save become enabled. Undo then gives [start], and the next result gives
     * [start, r2].
     */
    override fun onFeatureGenerated(imageItem: ImageItem?) {
        if (imageHistory.isEmpty()) {
            if (demoEntity == null) {
                imageHistory.add(compressedImagePath)
            } else {
                imageHistory.add(demoEntity!!.imageUrl)
            }
        }

        if (demoMode) {
            hasPendingChanges = true
        }

        // A null item or URL still adds an empty entry and loads a null model.
        imageHistory.add(imageItem?.imageUrl ?: "")
        featureImageMap[currentCode] = imageItem?.imageUrl
        loadPreview(imageItem?.imageUrl)
        updateToolbarState()

        // Track making generation success
        val params = HashMap<String, Any>().apply {
            put("function_name", functionName)
            put("function_making", makingTitle)
            put("making_path", if (fromSource == 0) "演示" else "正常")
        }
        AnalyticsTracker.trackEventWithParams("making_generate_success", params)
    }

    /**
     * Puts a synthetic "yt" group first, with one child showing the starting picture, then the
     * given items. Picking that child goes to the "yt" branch of ContentClickListener.
     */
    fun wrapWithOriginal(categoryItems: ArrayList<CategoryItem>): ArrayList<CategoryItem> {
        val result = ArrayList<CategoryItem>()
        val children = ArrayList<CategoryItem>()
        children.add(
            CategoryItem(
                ContentInfo("", ""), ArrayList(), "yt", "",
                if (demoEntity == null) compressedImagePath else demoEntity!!.imageUrl,
                false, false, "yt", false, "原图", ""
            )
        )
        result.add(
            CategoryItem(
                ContentInfo("", ""), children, "yt", "",
                "", false, false, "yt", false, "原图", ""
            )
        )
        result.addAll(categoryItems)
        return result
    }

    /**
     * Same leading "yt" group, followed by the single given item. It is used when the item has no
     * grandchildren to list.
     */
    fun wrapFeatureWithOriginal(categoryItem: CategoryItem): ArrayList<CategoryItem> {
        val result = ArrayList<CategoryItem>()
        val children = ArrayList<CategoryItem>()
        children.add(
            CategoryItem(
                ContentInfo("", ""), ArrayList(), "yt", "",
                if (demoEntity == null) compressedImagePath else demoEntity!!.imageUrl,
                false, false, "yt", false, "原图", ""
            )
        )
        result.add(
            CategoryItem(
                ContentInfo("", ""), children, "yt", "",
                "", false, false, "yt", false, "原图", ""
            )
        )
        result.add(categoryItem)
        return result
    }

    /**
     * More than one history entry enables the undo and save icons. Otherwise the icons are
     * disabled and the topmost FeatureSelectView, found by scanning children from the last index
     * down, has its selection reset to 0.
     */
    fun updateToolbarState() {
        val viewBinding = binding as ActivityEditPictureBinding
        if (imageHistory.isNotEmpty() && imageHistory.size > 1) {
            viewBinding.repealBtn.setImageResource(R.drawable.ic_repeal_enable)
            viewBinding.saveBtn.setImageResource(R.drawable.ic_save_enable)
        } else {
            for (i in viewBinding.featureSelectFl.childCount downTo 0) {
                val child = viewBinding.featureSelectFl.getChildAt(i)
                if (child is FeatureSelectView) {
                    child.setContentSelection(0)
                    break
                }
            }
            viewBinding.repealBtn.setImageResource(R.drawable.ic_repeal_disable)
            viewBinding.saveBtn.setImageResource(R.drawable.ic_save_disable)
        }
    }

    /**
     * A null config shows the empty state. Otherwise a selector is built and "yt" is seeded in
     * featureImageMap with the starting picture.
     */
    override fun onConfigLoaded(configEntity: ConfigEntity?) {
        if (configEntity != null) {
            (binding as ActivityEditPictureBinding).multipleStatusView.showContent()
            if (!TextUtils.isEmpty(categoryCode)) {
                // Only top-level children are searched. If no code matches categoryCode, no
                // selector is shown.
                for (categoryItem in configEntity.config.children) {
                    if (categoryItem.code == categoryCode) {
                        // Example: a category whose first child has no children is wrapped as one
                        // item. One whose first child has children shows those children instead.
                        val processedList = if (categoryItem.children.isEmpty() ||
                            categoryItem.children[0].children.isEmpty()
                        ) {
                            wrapFeatureWithOriginal(categoryItem)
                        } else {
                            wrapWithOriginal(categoryItem.children)
                        }
                        showFeatureSelector(categoryItem.title, processedList, false, false, false)
                        break
                    }
                }
            } else {
                showFeatureSelector(
                    "选择功能",
                    wrapFeatureWithOriginal(configEntity.config),
                    false, false, false
                )
            }

            if (demoEntity != null) {
                featureImageMap["yt"] = demoEntity!!.imageUrl
            } else {
                featureImageMap["yt"] = compressedImagePath
            }
        } else {
            (binding as ActivityEditPictureBinding).multipleStatusView.showEmpty()
        }
    }

    fun loadConfig(ignoreCache: Boolean) {
        (mPresenter as EditPicturePresenter).loadConfig(ignoreCache)
    }

    override fun showError() {
        (binding as ActivityEditPictureBinding).multipleStatusView.showError()
    }

    override fun showLoading() {
        (binding as ActivityEditPictureBinding).multipleStatusView.showLoading()
    }

    override fun hideLoading() {
    }

    /**
     * Empty or null paths are ignored. In demo mode a new path immediately triggers processing
     * with currentCode.
     */
    override fun onImageSelected(filePath: String?) {
        if (!TextUtils.isEmpty(filePath)) {
            imageUrl = filePath ?: ""
            if (demoMode) {
                processImage(currentCode)
            }
            if (TextUtils.isEmpty(originalImageUrl)) {
                originalImageUrl = imageUrl
            }
        }
    }

    override fun showToast(message: String?) {
        if (message != null) {
            AppUtils.toast(message)
        }
    }

    override fun dismissLoadingDialog() {
        if (!demoMode) {
            hideLoadingDialog()
        }
    }

    /**
     * A null response loads nothing. Otherwise the cached config's version is compared with the
     * server's: a mismatch refetches ignoring the cache, and a match allows the cached copy.
     */
    override fun onVersionChecked(versionEntity: ConfigVersion?) {
        if (versionEntity != null) {
            val configStr = AppCache.mmkv?.decodeString("CAMERA_CONFIG_KEY") ?: ""
            val cachedConfig = JsonUtils.fromJson(
                configStr,
                ConfigEntity::class.java
            )
            if (cachedConfig.version != versionEntity.version) {
                loadConfig(true)
            } else {
                loadConfig(false)
            }
        }
    }

    /**
     * Saving needs at least one applied result. The current bitmap goes to MediaSaver under a
     * timestamped JPEG name, and on success the result screen opens with its URI and this screen
     * closes.
     */
    fun saveAndFinish() {
        if (imageHistory.isEmpty() || imageHistory.size <= 1) {
            AppUtils.toast(getString(R.string.edit_picture_no_select_feature_text))
            return
        }

        var resultUri: Uri? = null
        val bitmap = currentBitmap
        if (bitmap != null) {
            resultUri = MediaSaver.save(
                bitmap,
                this,
                "QB_IMG_${System.currentTimeMillis()}.jpg"
            )
        }

        // Posted whether or not the save succeeded.
        EventBus.getDefault().post(OrderModel())

        if (resultUri == null) {
            AppUtils.toast("保存相册失败")
        } else {
            val intent = Intent(this@EditPictureActivity, SavePictureResultActivity::class.java)
            intent.putExtra("result_uri", resultUri)
            startActivity(intent)
            finish()
        }
    }

    /**
     * With results in the history, back shows the exit dialog instead of leaving.
     */
    override fun onBackPressed() {
        if (imageHistory.size > 1) {
            showExitConfirmDialog(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The listener receives backToHome so it can go to the home screen or simply go back.
     */
    private fun showExitConfirmDialog(backToHome: Boolean) {
        DialogUtils.showConfirmDialog(
            this, "提示", "还未保存，退出会丢失结果，您确定要退出吗？",
            "退出", "保存",
            EditPictureExitDialogListener(this, backToHome)
        )
    }

    /**
     * Stops the presenter's upload task, any delayed demo processing and both animators once the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mPresenter as EditPicturePresenter).uploadTask?.cancel()
        delayHandler?.removeCallbacksAndMessages(null)
        hideAnimator?.cancel()
        progressAnimator?.cancel()
    }

    /**
     * Any VersionModel event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFinish(event: VersionModel) {
        finish()
    }

    /**
     * Only unlocks the newest selector, and only for non-zero fromSource with a valid, unexpired
     * user. It never locks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(event: AddressModel) {
        val userEntity = AppConfig.userEntity
        if (fromSource != 0 && userEntity != null && !userEntity.isExpired) {
            featureSelectView?.lockContent = false
        }
    }

    /**
     * Fullscreen with hidden bars is applied again on every resume, as well as in setWindowFlag
     * before the content is shown.
     */
    override fun onResume() {
        super.onResume()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.fullScreen(true)
        immersionBar.init()
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.fullScreen(true)
        immersionBar.init()
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityEditPictureBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<*> {
        return EditPicturePresenter()
    }

    /**
     * Handles taps and pay prompts for one selector, writing the chosen code and analytics names
     * back into the activity.
     */
    class ContentClickListener : FeatureSelectView.OnContentItemClickListener {
        private val editActivity: EditPictureActivity
        private val selectView: FeatureSelectView
        private val isDemo = false
        private val categoryName: String

        constructor(
            activity: EditPictureActivity,
            selectView: FeatureSelectView,
            categoryName: String
        ) {
            this.editActivity = activity
            this.selectView = selectView
            this.categoryName = categoryName
        }

        /**
         * Taps are ignored while a feature is processing. isClickable is reset by
         * showCompleteProgress once the next preview loads.
         */
        override fun onContentSelected(position: Int) {
            if (!editActivity.isClickable) return

            val categoryList = selectView.contentList
            if (categoryList.isEmpty()) return

            val categoryItem = categoryList.get(position)
            val children = categoryItem.children

            editActivity.currentCode = categoryItem.code
            editActivity.functionName = categoryName
            editActivity.makingTitle = categoryItem.title

            // Items with children open a nested selector with a back button. Grandchildren are
            // listed directly, and otherwise the item itself is wrapped.
            if (children.isNotEmpty()) {
                val processedList = if (children[0].children.isNotEmpty()) {
                    editActivity.wrapWithOriginal(children)
                } else {
                    editActivity.wrapFeatureWithOriginal(categoryItem)
                }
                editActivity.showFeatureSelector(
                    categoryItem.title, processedList, true, true, false
                )
            } else if (editActivity.currentCode == "yt") {
                // Picking the original pushes the starting picture as a new history entry instead
                // of clearing the history, so undo can return to the previous result.
                val imageUrl = if (editActivity.demoEntity != null) {
                    editActivity.demoEntity?.imageUrl ?: ""
                } else {
                    editActivity.compressedImagePath
                }
                editActivity.onFeatureGenerated(ImageItem(imageUrl, ""))
                editActivity.featureImageMap[editActivity.currentCode] = imageUrl
            } else {
                // Blocks further taps until the next preview finishes loading.
                editActivity.isClickable = false
                val cachedImage = editActivity.featureImageMap[editActivity.currentCode] ?: ""
                // A cached result for this code is reused without contacting the presenter.
                if (!TextUtils.isEmpty(cachedImage)) {
                    editActivity.onFeatureGenerated(ImageItem(cachedImage, ""))
                } else {
                    // With a demo entity the progress overlay runs first and the demo picture is
                    // processed after the delay.
                    if (editActivity.demoEntity != null) {
                        editActivity.showPreviewAnimation()
                        // nextInt(3) returns 0, 1 or 2, and values below 1 become 1. So 0 or 1
                        // gives 1000 ms and 2 gives 2000 ms.
                        val delayTime = (Random().nextInt(3)).let {
                            (if (it > 1) it else 1) * 1000
                        }
                        editActivity.delayHandler = Handler(Looper.getMainLooper())
                        editActivity.delayHandler?.postDelayed({
                            editActivity.imageUrl = editActivity.demoEntity!!.imageUrl
                            editActivity.processImage(editActivity.currentCode)
                        }, delayTime.toLong())
                    } else {
                        editActivity.demoMode = isDemo
                        if (editActivity.demoMode) {
                            if (!editActivity.hasPendingChanges) {
                                // Save the to-be-processed bitmap first
                                editActivity.savedFileName = "${System.currentTimeMillis()}.jpg"

                                val dirPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                                    App.instance.applicationContext.getExternalFilesDir(null)!!.path
                                } else {
                                    App.instance.applicationContext.filesDir.path
                                }
                                val savePath = dirPath + File.separator + editActivity.savedFileName

                                val file = File(savePath)
                                val bos = BufferedOutputStream(FileOutputStream(file))
                                editActivity.currentBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                                bos.flush()
                                bos.close()

                                val compressCallback = EditPictureCompressCallback(editActivity)
                                EasyImgCompress.withSinglePic(editActivity, savePath)
                                    .maxPx(2000)
                                    .maxSize(if (AppUtils.maxSize == 0) 1024 else AppUtils.maxSize)
                                    .enableLog(true)
                                    .setOnCompressSinglePicListener(
                                        ImageCompressAdapter(savePath, compressCallback)
                                    )
                                    .start()
                            } else {
                                editActivity.processImage(editActivity.currentCode)
                            }
                        } else {
                            // Outside demo mode every feature is applied to originalImageUrl
                            // rather than to the previous result, so features do not stack.
                            editActivity.imageUrl = editActivity.originalImageUrl
                            editActivity.processImage(editActivity.currentCode)
                        }
                    }
                }
            }
        }

        /**
         * Opens the payment screen with from=2 only after the privacy policy was agreed. Otherwise
         * it shows a toast.
         */
        override fun onPayRequired() {
            if (AppConfig.privacyAgreed) {
                val intent = Intent(editActivity, ChoosePayActivity::class.java)
                intent.putExtra("from", 2)
                editActivity.startActivity(intent)
            } else {
                AppUtils.toast("您尚未同意隐私政策，请退出应用重新进入并同意")
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
