/*
 * Lets a user place a cut-out photo of a person on a template background and save the result as
 * one picture. The picked image arrives through the launch Intent or the picker result, which
 * store fileName and compressPath. checkQuotaAndSegment then either asks ComposePresenter to
 * upload the image or opens the pay page. onImageUploaded requests segmentation, and
 * onSegmentResult hands the cut-out bitmap to a BitmapAddTarget or shows the error panel. Template
 * images loaded through TemplateObserver reach setBackgroundImages, which caches them in
 * composeData for onResume. saveComposition renders every layer onto a 1080x1440 bitmap and opens
 * the result screen.
 */
package com.qb.camera.module.compose.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.qb.camera.App
import com.qb.camera.databinding.ActivityComposePictureBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.home.ui.MainActivity
import com.yimo.a.qbxj.R
import api.ApiClient
import api.applySchedulers
import common.AppCache
import common.ToastUtils
import common.singleClick
import config.AppConfig
import event.ChooseAgainModel
import app.model.OrderModel
import app.model.VersionModel
import com.bumptech.glide.Glide
import media.MediaSaver
import app.template.TemplateGroup
import model.ComposeResult
import bean.ImageItem
import presenter.ComposePresenter
import screen.ScreenUtils
import app.ui.UmengLogger
import util.ComposeLayer
import app.ui.DialogUtils
import app.compose.BackgroundBitmapTarget
import app.compose.ForegroundBitmapTarget
import app.compose.BitmapAddTarget
import app.compose.PresentTextUpdater
import app.compose.TemplateObserver
import app.compose.DialogCancelListener
import app.compose.HideOverlaysAction
import app.compose.HideOverlaysChooseAgainAction
import app.compose.HideOverlaysAndRefreshAction
import app.template.Template
import contract.ComposeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 合成编辑页：根据 templateId 加载合成模板，对选择的人物照片抠图后进行合成 */
class ComposePictureActivity : BaseActivity(), ComposeView {
    /**
     * Private alias of binding; the companion object reaches it through getComposeBinding.
     */
    private val composeBinding
        get() = binding

    /**
     * The cast holds because getViewBinding inflates ActivityComposePictureBinding.
     */
    override val binding: ActivityComposePictureBinding
        get() = super.binding as ActivityComposePictureBinding

    private var templateId = "" // 模板 ID，从 Intent 获取
    private var templateCategoryId = "" // 模板分类 ID，从 Intent 获取
    val templateGroups = ArrayList<TemplateGroup>()
    /**
     * Overwritten on every successful upload, so it always holds the latest uploaded URL.
     */
    private var imageUrl = "" // 上传后返回的图片 URL
    /**
     * Set only once, from the first non-empty upload URL, and kept when later photos are uploaded.
     */
    private var mainImageUrl = "" // 第一次上传返回的图片 URL
    private var fileName = "" // 文件名
    /**
     * When this is empty, checkQuotaAndSegment skips the upload call.
     */
    private var compressPath = "" // 压缩文件路径，用于回显和上传
    /**
     * False only while the segmentation overlay is animating; finishProgress and the failure
     * branch of onSegmentResult set it back to true.
     */
    var progressFinished = true
    private var waitingPay = false // 因次数不足打开了支付页，返回时若已开通会员则继续抠图

    private var composeData: ComposeResult? = null // 合成数据缓存，用于 onResume 重新设置背景
    /**
     * Drives the progress bar from 0 to 99; it stays null until showSegmentProgress runs.
     */
    private var loadAnimator: ObjectAnimator? = null
    /**
     * Moves the scan line over the preview forever until it is cancelled.
     */
    private var progressAnimator: ObjectAnimator? = null

    /**
     * 加载抠图结果
     */
    override fun onSegmentResult(result: ImageItem?) {
        val imageUrl = result?.imageUrl
        // The failure path mirrors finishProgress, but it ends by showing the error panel instead
        // of hiding the overlay.
        if (imageUrl.isNullOrEmpty()) { // 抠图失败
            progressFinished = true
            // A missing errorCode becomes an empty string, so a toast appears only when the server
            // sent a non-empty code.
            val code = result?.errorCode ?: ""
            composeBinding.loadProgressBar.progress = 100
            composeBinding.loadProgressTv.text =
                String.format(getString(R.string.present_text), "100")
            cancelLoadAnimation()
            cancelProgressAnimation()
            val handler = Handler(Looper.getMainLooper())
            // The 800 ms delay keeps the bar visible at 100 before the error panel replaces the
            // loading panel.
            handler.postDelayed({
                showError()
                if (null != code && code.isNotEmpty()) showMessage(code)
            }, 800)
        } else {
            // Read again from result; in this branch it is known to be non-empty.
            val imageUrl = result?.imageUrl
            if (imageUrl != null) {
                // The cut-out image is loaded into a BitmapAddTarget bound to this activity,
                // which receives the loaded result.
                val request = Glide.with(this).asBitmap().load(imageUrl)
                request.into(BitmapAddTarget(this))
            }
        }
    }

    /**
     * 设置合成的背景和前景
     */
    fun setBackgroundImages(composeResult: ComposeResult) {
        // Cached before loading, so onResume can rerun this method with the same images.
        composeData = composeResult
        val layout = composeBinding.layoutCompose
        val backImage = composeResult.backImage
        val frontImage = composeResult.frontImage
        Log.i(layout.TAG, "setGround $backImage $frontImage")
        // With no background URL, the bundled white drawable is decoded synchronously and set on
        // both the layout field and its view; otherwise Glide fills both asynchronously through
        // BackgroundBitmapTarget.
        if (backImage.isEmpty()) {
            val defaultBitmap = BitmapFactory.decodeResource(
                layout.resources,
                R.drawable.ic_compose_white_bg
            )
            layout.backgroundBitmap = defaultBitmap
            layout.backgroundView.setImageBitmap(defaultBitmap)
        } else {
            val request = Glide.with(layout.context).asBitmap().load(backImage)
            request.into(BackgroundBitmapTarget(layout))
        }
        // An empty foreground clears the field as well as the view, so the previous template's
        // overlay is not drawn again by saveComposition.
        if (frontImage.isEmpty()) {
            layout.foregroundBitmap = null
            layout.foregroundView.setImageBitmap(null)
        } else {
            val request = Glide.with(layout.context).asBitmap().load(frontImage)
            request.into(ForegroundBitmapTarget(layout))
        }
    }

    /**
     * 选择模板：使用模板的背景和前景
     */
    fun chooseTemplate(template: Template) {
        // Goes through setBackgroundImages so the chosen template is also cached for onResume.
        setBackgroundImages(ComposeResult(template.backImage, template.frontImage))
    }

    /**
     * 在选中的人物上显示操作框（show 为 false 时隐藏）
     */
    fun updateTransform(show: Boolean) {
        composeBinding.layoutCompose.updateTransform(show)
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityComposePictureBinding.inflate(layoutInflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Missing extras become empty strings and are sent unchanged to the template request
        // below.
        templateId = intent.getStringExtra("templateId") ?: ""
        templateCategoryId = intent.getStringExtra("templateCategoryId") ?: ""
        // The image extra is optional; without it fileName and compressPath stay empty and no
        // upload starts.
        val parcelableExtra = intent.getParcelableExtra<LocalMedia>("imageMedia")
        if (parcelableExtra != null) {
            // 若其为图片并且未获取到图片宽高，则获取图片宽高进行赋值
            if (parcelableExtra.width == 0 || parcelableExtra.height == 0) {
                if (PictureMimeType.isHasImage(parcelableExtra.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(
                        App.getAppContext(), parcelableExtra.path
                    )
                    parcelableExtra.width = imageExtraInfo.width
                    parcelableExtra.height = imageExtraInfo.height
                }
            }
            UmengLogger.log("文件名: " + parcelableExtra.fileName)
            UmengLogger.log("是否压缩:" + parcelableExtra.isCompressed)
            UmengLogger.log("压缩:" + parcelableExtra.compressPath)
            UmengLogger.log("初始路径:" + parcelableExtra.path)
            UmengLogger.log("绝对路径:" + parcelableExtra.realPath)
            UmengLogger.log("是否开启原图:" + parcelableExtra.isOriginal)
            UmengLogger.log("原图路径:" + parcelableExtra.originalPath)
            UmengLogger.log("沙盒路径:" + parcelableExtra.sandboxPath)
            UmengLogger.log("原始宽高: " + parcelableExtra.width + "x" + parcelableExtra.height)
            UmengLogger.log("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(parcelableExtra.size))
            fileName = parcelableExtra.fileName
            // A null compressPath is stored as an empty string.
            compressPath = parcelableExtra.compressPath ?: ""
        }
        composeBinding.tvAddPerson.setOnClickListener { chooseAgain() }
        composeBinding.imgCenterAddPerson.setOnClickListener { chooseAgain() }
        composeBinding.ivBack.setOnClickListener { onBackPressed() }
        composeBinding.backHomeIv.singleClick {
            // Shows the same unsaved-result dialog as onBackPressed; the true flag passed to
            // DialogCancelListener is what separates this path from the back-key path, which
            // passes false.
            if (!composeBinding.layoutCompose.isImageListEmpty()) { // 已有合成内容未保存，弹出提示
                DialogUtils.showConfirmDialog(
                    this, "提示", "还未保存，退出会丢失结果，您确定要退出吗？", "退出", "保存",
                    DialogCancelListener(this, true)
                )
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        composeBinding.saveTv.singleClick {
            saveComposition(this)
        }
        composeBinding.saveBtn.singleClick {
            saveComposition(this)
        }
        composeBinding.imgComposeHelp.singleClick {
            showComposeHelp(false)
        }
        // 抠图失败面板：重试 / 换一张照片
        composeBinding.root.findViewById<View>(R.id.tvAgain)?.setOnClickListener { HideOverlaysAction(this).invoke() }
        composeBinding.root.findViewById<View>(R.id.tvAgainTips)?.setOnClickListener { HideOverlaysChooseAgainAction(this).invoke() }
        // Gives the compose area a 3:4 shape; a 1080 px wide screen gives a height of 1080*4/3 =
        // 1440, the same ratio as the 1080x1440 output in saveComposition.
        val height = ScreenUtils.getScreenWidth() * 4 / 3
        composeBinding.layoutCompose.layoutParams.width = ScreenUtils.getScreenWidth()
        composeBinding.layoutCompose.layoutParams.height = height
        composeBinding.layoutCompose.requestLayout()
        // The help shade is sized exactly like the compose area so it covers it.
        composeBinding.layoutHelpShade.layoutParams.width = ScreenUtils.getScreenWidth()
        composeBinding.layoutHelpShade.layoutParams.height = height
        composeBinding.layoutHelpShade.requestLayout()
        // The quota check and upload start before the template request is sent; both finish
        // asynchronously in any order.
        checkQuotaAndSegment()
        // 加载合成模板
        ApiClient.service.getComposeTemplate(templateId, templateCategoryId).applySchedulers().subscribe(
            TemplateObserver(this)
        )
    }

    override fun onBackPressed() {
        // Back is intercepted only while person images are on the canvas; an empty canvas closes
        // the page normally.
        if (!composeBinding.layoutCompose.isImageListEmpty()) {
            DialogUtils.showConfirmDialog(
                this, "提示", "还未保存，退出会丢失结果，您确定要退出吗？", "退出", "保存",
                DialogCancelListener(this, false)
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 选择图片的结果回调
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 256 is the request code used by chooseAgain; other requests and cancelled picks are
        // ignored.
        if (requestCode == 256 && resultCode == android.app.Activity.RESULT_OK) {
            Log.i("kzhu", "binding.layoutCompose before child count ${composeBinding.layoutCompose.childCount}")
            // A result without the image extra returns silently and leaves the previous photo
            // state untouched.
            val parcelableExtra = data?.getParcelableExtra<LocalMedia>("imageMedia") ?: return
            // 若其为图片并且未获取到图片宽高，则获取图片宽高进行赋值
            if (parcelableExtra.width == 0 || parcelableExtra.height == 0) {
                if (PictureMimeType.isHasImage(parcelableExtra.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(
                        App.getAppContext(), parcelableExtra.path
                    )
                    parcelableExtra.width = imageExtraInfo.width
                    parcelableExtra.height = imageExtraInfo.height
                }
            }
            UmengLogger.log("文件名: " + parcelableExtra.fileName)
            UmengLogger.log("是否压缩:" + parcelableExtra.isCompressed)
            UmengLogger.log("压缩:" + parcelableExtra.compressPath)
            UmengLogger.log("初始路径:" + parcelableExtra.path)
            UmengLogger.log("绝对路径:" + parcelableExtra.realPath)
            UmengLogger.log("是否开启原图:" + parcelableExtra.isOriginal)
            UmengLogger.log("原图路径:" + parcelableExtra.originalPath)
            UmengLogger.log("沙盒路径:" + parcelableExtra.sandboxPath)
            UmengLogger.log("原始宽高: " + parcelableExtra.width + "x" + parcelableExtra.height)
            UmengLogger.log("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(parcelableExtra.size))
            fileName = parcelableExtra.fileName
            compressPath = parcelableExtra.compressPath ?: ""
            // 校验配额并进行抠图
            checkQuotaAndSegment()
        }
    }

    override fun onResume() {
        super.onResume()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.fullScreen(true)
        immersionBar.init()
        // Reapplies the cached background and foreground each time the page returns to the front.
        composeData?.let(::setBackgroundImages)
        // Runs only after checkQuotaAndSegment sent the user to pay and the user is now VIP; the
        // flag is cleared first so the dialog appears once, and it stays set if the user came back
        // without paying.
        AppConfig.userEntity?.takeIf { waitingPay && AppConfig.isVip }?.let { user ->
            waitingPay = false
            DialogUtils.showVipPaySuccessDialog(this, user) { HideOverlaysAndRefreshAction(this).invoke() }
        }
    }

    /**
     * Applies the same hidden-bar full-screen setup as onResume, here at window setup.
     */
    override fun setWindowFlag() {
        super.setWindowFlag()
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.fullScreen(true)
        immersionBar.init()
    }

    override fun createPresenter(): BasePresenter<*> {
        return ComposePresenter()
    }

    override fun showError() {
        composeBinding.loadLl.visibility = View.GONE
        composeBinding.loadError.visibility = View.VISIBLE
    }

    override fun showLoading() {

    }

    override fun showSegmentProgress() {
        // The blur view's visibility guards against restarting the animators while the overlay is
        // already showing.
        if (composeBinding.blurView.visibility == View.GONE) {
            progressFinished = false
            composeBinding.blurView.visibility = View.VISIBLE
            composeBinding.loadLl.visibility = View.VISIBLE
            val path = compressPath
            Glide.with(composeBinding.loadIv.context).load(path).into(composeBinding.loadIv)
            // Stops at 99 so that only finishProgress or the failure branch ever shows 100.
            loadAnimator = ObjectAnimator.ofInt(composeBinding.loadProgressBar, "progress", 0, 99)
            loadAnimator?.duration = 5000 // run 5s
            loadAnimator?.interpolator = DecelerateInterpolator()
            loadAnimator?.addUpdateListener(PresentTextUpdater(this))
            loadAnimator?.start()
            // Posted so loadIv has been laid out; its measured height is the distance the scan
            // line travels on each repeat.
            composeBinding.loadIv.post {
                // 扫描线在预览图上循环移动
                progressAnimator = ObjectAnimator.ofFloat(
                    composeBinding.scanIv, "translationY", 0f, composeBinding.loadIv.height.toFloat()
                )
                progressAnimator?.repeatCount = ValueAnimator.INFINITE
                progressAnimator?.start()
            }
        }
    }

    override fun hideProgressDialog() {
        hideLoadingDialog()
    }

    override fun showProgressDialog() {
        showLoadingDialog()
    }

    /**
     * Null messages are ignored.
     */
    override fun showMessage(msg: String?) {
        if (msg != null) ToastUtils.show(msg)
    }

    /**
     * 处理加载完成
     */
    override fun onSegmentFinished() {
        finishProgress()
    }

    override fun hideLoading() {

    }

    /**
     * 进度加载完成
     */
    fun finishProgress() {
        // Jumps straight to 100 and stops both animators, then hides the overlay after 800 ms so
        // the full bar is briefly seen.
        progressFinished = true
        composeBinding.loadProgressBar.progress = 100
        composeBinding.loadProgressTv.text = String.format(getString(R.string.present_text), "100")
        cancelLoadAnimation()
        cancelProgressAnimation()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            composeBinding.blurView.visibility = View.GONE
            composeBinding.loadLl.visibility = View.GONE
        }, 800)
    }

    /**
     * 图片上传完成后进行抠图
     * code: image_seg
     */
    override fun onImageUploaded(imageUrl: String?) {
        // An empty URL is ignored, with no segmentation request and no error panel.
        if (!TextUtils.isEmpty(imageUrl)) {
            this.imageUrl = imageUrl ?: ""
            // Request body for segmentation: the uploaded URL plus the fixed "image_seg" code.
            val jsonData: MutableMap<String, Any> = ArrayMap()
            jsonData["imageUrl"] = this.imageUrl
            jsonData["code"] = "image_seg"
            (mPresenter as ComposePresenter).segment(jsonData)
            if (TextUtils.isEmpty(mainImageUrl)) {
                mainImageUrl = this.imageUrl
            }
        }
    }

    fun cancelLoadAnimation() {
        // Does nothing before showSegmentProgress has created the animator.
        if (null != loadAnimator) {
            loadAnimator?.cancel()
        }
    }

    fun cancelProgressAnimation() {
        // Does nothing before showSegmentProgress has created the animator.
        if (null != progressAnimator) {
            progressAnimator?.cancel()
        }
    }

    /**
     * 检查配额并进行抠图
     */
    fun checkQuotaAndSegment() {
        // Uses the in-memory user first and falls back to the copy persisted in mmkv under
        // USER_KEY.
        val user = AppConfig.userEntity ?: AppCache.mmkv?.decodeParcelable(
            AppCache.USER_KEY, UserEntity::class.java
        )
        // The VIP route needs isVip plus a known, non-expired user and does not touch the free
        // count.
        if (AppConfig.isVip && user != null && !user.isExpired) { // 是会员，直接走抠图逻辑
            if (!TextUtils.isEmpty(compressPath)) (mPresenter as ComposePresenter).uploadImage(
                this,
                fileName,
                compressPath
            )
        } else if (user != null && user.leftFreeImageSegTimes > 0) { // 还有免费抠图次数，减去次数并保存，走抠图逻辑
            // The count is lowered and persisted before uploading, for example 3 becomes 2 and is
            // written back to mmkv under USER_KEY.
            user.leftFreeImageSegTimes -= 1
            AppCache.mmkv?.encode(AppCache.USER_KEY, user)
            if (!TextUtils.isEmpty(compressPath)) (mPresenter as ComposePresenter).uploadImage(
                this,
                fileName,
                compressPath
            )
        } else { // 没有次数，跳转支付页
            // With no quota left, the center add-person button is shown and waitingPay lets
            // onResume continue after a successful payment; "from" = 2 is the value this page
            // passes to the pay screen.
            composeBinding.imgCenterAddPerson.visibility = View.VISIBLE
            waitingPay = true
            startActivity(Intent(this@ComposePictureActivity, ChoosePayActivity::class.java).apply {
                putExtra("from", 2)
            })
        }
    }

    fun showComposeHelp(onlyFirstTime: Boolean) {
        if (onlyFirstTime) {
            // With onlyFirstTime set, the help is shown only once ever because of the saved flag; a manual
            // tap passes false and always shows it.
            if (AppCache.getFlag("COMPOSE_FIRST_HELP")) return
            AppCache.setFlag("COMPOSE_FIRST_HELP", true)
        }
        // helpVisible prevents the hints from being applied twice; the four hint labels are shown
        // and the layer gets the color_black_50 background.
        val operateLayout = composeBinding.layoutCompose.operateLayout
        if (!operateLayout.helpVisible) {
            operateLayout.helpVisible = true
            operateLayout.helpView?.apply {
                findViewById<View>(R.id.tvCloseOp)?.visibility = View.VISIBLE
                findViewById<View>(R.id.tvScaleOp)?.visibility = View.VISIBLE
                findViewById<View>(R.id.tvFlipOp)?.visibility = View.VISIBLE
                findViewById<View>(R.id.tvCenter)?.visibility = View.VISIBLE
            }
            operateLayout.setBackgroundColor(operateLayout.resources.getColor(R.color.color_black_50))
        }
    }

    /**
     * 再选一张
     */
    fun chooseAgain() {
        // Clears the loading overlay and the error panel before leaving, so neither is showing
        // when a new photo arrives.
        composeBinding.blurView.visibility = View.GONE
        composeBinding.loadError.visibility = View.GONE
        EventBus.getDefault().post(ChooseAgainModel())
        val intent = Intent(this@ComposePictureActivity, ChoosePictureActivity::class.java).apply {
            putExtra("function", "again")
        }
        // The result comes back in onActivityResult under request code 256.
        startActivityForResult(intent, 256)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFinish(event: VersionModel) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending upload held by the presenter, then stops both animators so they no
        // longer update views after destroy.
        val uploadTask = (mPresenter as ComposePresenter).uploadTask
        uploadTask?.cancel() // 取消
        cancelProgressAnimation()
        cancelLoadAnimation()
    }

    companion object {
        fun getComposeBinding(activity: ComposePictureActivity): ActivityComposePictureBinding {
            return activity.composeBinding
        }

        fun saveComposition(activity: ComposePictureActivity) {
            val binding = getComposeBinding(activity)
            // Nothing to save without a person layer; a toast is shown and no file is written.
            if (binding.layoutCompose.isImageListEmpty()) {
                val hint = activity.getString(R.string.edit_compose_no_select_person_feature_text)
                ToastUtils.show(hint)
                return
            }

            // Copies each view's current bitmap, final position, rotation, flip state and size
            // into a ComposeLayer.
            val views = binding.layoutCompose.getImageViews()
            val contentList = ArrayList<ComposeLayer>(views.size)
            views.forEach { view ->
                contentList.add(
                    ComposeLayer(
                        bitmap = view.getCurrentBitmap(),
                        position = view.getFinalXY(),
                        rotation = view.getCurrentRotation(),
                        flipped = view.isFlipped(),
                        width = view.getBitmapWidth(),
                        height = view.getBitmapHeight()
                    )
                )
            }

            val backgroundBitmap = binding.layoutCompose.backgroundBitmap
            val foregroundBitmap = binding.layoutCompose.foregroundBitmap
            // Maps screen pixels onto the 1080 px output; on a 720 px screen the scale is 1.5, so
            // a layer at (100, 200) is drawn at (150, 300).
            val scale = 1080f / ScreenUtils.getScreenWidth()
            val width = 1080
            val height = 1440
            // A 1080x1440 ARGB_8888 bitmap takes 1080*1440*4 = 6,220,800 bytes.
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // The background is stretched over the whole output, whatever its own size.
            backgroundBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }

            contentList.forEach { item ->
                val matrix = Matrix()
                // A negative x scale mirrors the layer horizontally; rotation is applied after
                // scaling.
                if (item.flipped) {
                    matrix.postScale(-scale, scale)
                } else {
                    matrix.postScale(scale, scale)
                }
                matrix.postRotate(item.rotation)

                // Bitmap.createBitmap with a matrix returns a new bitmap sized to the bounds of
                // the transformed image, so the rotated copy can be larger than the source.
                val rotatedBitmap = Bitmap.createBitmap(
                    item.bitmap,
                    0,
                    0,
                    item.bitmap.width,
                    item.bitmap.height,
                    matrix,
                    true
                )

                val imgX = item.position.x
                val imgY = item.position.y
                // The scaled top-left of the rotated copy is placed at the layer's scaled final
                // position.
                canvas.drawBitmap(rotatedBitmap, imgX * scale, imgY * scale, null)
            }

            // The foreground is drawn last so it covers the person layers and the background.
            foregroundBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
            canvas.save()
            canvas.restore()

            // The millisecond timestamp gives each save its own file name.
            val fileName = "QB_IMG_${System.currentTimeMillis()}.jpg"
            val uri = MediaSaver.save(resultBitmap, activity, fileName)
            // On failure the page stays open with its layers intact; on success OrderModel is
            // posted, the result screen gets the URI, and this page finishes.
            if (uri == null) {
                ToastUtils.show("保存相册失败")
            } else {
                EventBus.getDefault().post(OrderModel())
                val intent = Intent(activity, SavePictureResultActivity::class.java)
                intent.putExtra("result_uri", uri)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
