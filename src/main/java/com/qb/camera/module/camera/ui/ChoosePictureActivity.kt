/*
 * Lets the user pick one image from the device albums or take a new one with the camera, then
 * hands that picture to the next screen. onCreateFollow builds a four-column grid whose first row
 * is a header, and it loads albums only when storage permission is already held. Both camera
 * buttons go through checkCameraPermission and then grantedCamera, which opens PictureSelector's
 * camera with the nested intercept, compress and sandbox engines. Picked or captured media comes
 * back through onSelectFinish, which routes on the "function" extra. Paging through onLoadMore
 * needs the mediaLoader that loadAlbums builds, and EventBus events either close the screen or
 * mark the list for a reload in the next onResume.
 */
package com.qb.camera.module.camera.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.actions.ClickDispatcher
import org.greenrobot.eventbus.Subscribe
import callback.AlbumLoadCallback
import callback.PictureItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.qb.camera.App
import com.qb.camera.databinding.ActivityChoosePictureBinding
import com.qb.camera.databinding.LayoutChoosePicHeaderBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.camera.adapter.ChoosePictureAdapter
import com.qb.camera.module.camera.adapter.DemoAdapter
import com.umeng.analytics.MobclickAgent
import com.yimo.a.qbxj.R
import com.zs.easy.imgcompress.EasyImgCompress
import compress.ImageCompressListener
import config.AppConfig
import bean.DemoEntity
import events.FinishEvent
import app.model.OrderModel
import fileutil.PathUtils
import glide.GlideCameraImageEngine
import app.ui.AnalyticsTracker
import app.ui.ImageCompressAdapter
import app.ui.UmengLogger
import app.camera.callback.LocalMediaQueryListener
import pub.devrel.easypermissions.AfterPermissionGranted
import presenter.ChoosePicturePresenter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import util.PictureNavigator
import common.AppUtils
import common.setOnClick
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements IBridgePictureBehavior so PictureSelector results arrive in onSelectFinish,
 * PermissionCallbacks so a denial can show the settings dialog, and OnRefreshLoadMoreListener so
 * the refresh layout can request more pages.
 */
class ChoosePictureActivity : BaseActivity(), BaseView,
    IBridgePictureBehavior, EasyPermissions.PermissionCallbacks, OnRefreshLoadMoreListener {

    companion object

    /**
     * Created in onCreateFollow over mediaList. grantedPicture swaps its header for a new one once
     * storage access exists.
     */
    var adapter: ChoosePictureAdapter? = null

    /**
     * Stays null until loadAlbums runs, so onLoadMore does nothing before the first album load.
     */
    var mediaLoader: IBridgeMediaLoader? = null

    /**
     * Album bucket whose pages onLoadMore requests. It starts at 0.
     */
    var bucketId: Long = 0

    /**
     * Read from the "from" extra. A value of 1 logs an extra analytics event and makes
     * CameraInterceptListener close this screen instead of opening the camera.
     */
    private var fromType = 0

    /**是否需要重新拉取数据*/
    private var needReload = false

    /**
     * Casts the base class binding, which is valid only after getViewBinding has inflated
     * ActivityChoosePictureBinding.
     */
    val pictureBinding: ActivityChoosePictureBinding get() = binding as ActivityChoosePictureBinding

    // From Android 13 on, pictures are read with READ_MEDIA_IMAGES instead of the storage pair.
    private val storagePermissions = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * The camera set is CAMERA plus the storage set: two permissions from API 33 on (CAMERA,
     * READ_MEDIA_IMAGES), three before that.
     */
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA, *storagePermissions)

    /**
     * Album folders for the current load. onResume replaces this with a new empty list before
     * reloading.
     */
    var albumFolders = ArrayList<LocalMediaFolder>()

    /**
     * The list handed to ChoosePictureAdapter. onResume assigns a fresh list to this field on
     * reload.
     */
    var mediaList = ArrayList<LocalMedia>()

    /**
     * Read only when a header is built: if the list is empty at that moment, the demo title and
     * demo row stay hidden.
     */
    var demoList = ArrayList<DemoEntity>()

    /**
     * This and the next three fields come from intent extras and are refreshed in onNewIntent.
     * They are passed on to the edit screens.
     */
    var categoryCode = ""

    var templateId = ""

    /**
     * Chooses the route in onSelectFinish: "again" returns the picture to the caller, "xt" opens
     * EditPictureActivity, and any other value goes to PictureNavigator.openEdit.
     */
    var function = ""

    var templateCategoryId = ""

    /**
     * Page counter for onLoadMore. It starts at 1, and onResume resets it to 1 on reload.
     */
    var pageNum = 1

    override fun getViewBinding(): ViewBinding {
        return ActivityChoosePictureBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.choose_pic_title_text))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
        AnalyticsTracker.trackEvent("photo_select_page")
        val prodKey = "YOUR_UMENG_APP_KEY"
        val debugKey = "YOUR_UMENG_APP_KEY"
        if (AppConfig.analyticsEnabled && (prodKey.isNotEmpty() || debugKey.isNotEmpty())) {
            MobclickAgent.onEvent(App.getContext(), "photo_select_page")
            UmengLogger.logInfo("um eventId：photo_select_page")
        }

        // Must be read before the camera button can be tapped, because grantedCamera passes it to
        // CameraInterceptListener.
        fromType = intent.getIntExtra("from", 0)
        if (fromType == 1) {
            AnalyticsTracker.trackEvent("camera_photo_select_click")
        }
        // With four spans, position 0 (the header) takes all four columns and each picture takes
        // one, giving four thumbnails per row.
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // the header row takes the full width
                return if (position == 0) 4 else 1
            }
        }
        pictureBinding.choosePicRv.layoutManager = layoutManager
        adapter = ChoosePictureAdapter(mediaList)
        adapter!!.setHeaderView(createHeaderView())
        pictureBinding.choosePicRv.adapter = adapter
        val animator = pictureBinding.choosePicRv.itemAnimator
        // Turning off change animations stops the cross-fade that RecyclerView would otherwise
        // play when an item is updated in place.
        if (animator is SimpleItemAnimator) animator.supportsChangeAnimations = false

        adapter?.setOnItemClickListener(PictureItemClickListener(this))

        categoryCode = intent.getStringExtra("categoryCode") ?: ""
        templateId = intent.getStringExtra("templateId") ?: ""
        templateCategoryId = intent.getStringExtra("templateCategoryId") ?: ""
        function = intent.getStringExtra("function") ?: ""
        // Without storage permission nothing loads here. The header's button requests code 1024
        // instead, and grantedPicture loads the albums once it is granted.
        if (EasyPermissions.hasPermissions(this, *storagePermissions)) loadAlbums()

        // Only load-more is active, so onRefresh is never triggered by pulling down.
        pictureBinding.pictureSrl.setEnableRefresh(false)
        pictureBinding.pictureSrl.run {
            setOnRefreshLoadMoreListener(this@ChoosePictureActivity)
        }
        val cameraClick = pictureBinding.title.toolbarCamera

        cameraClick.setOnClick {
            checkCameraPermission()
        }
    }

    fun checkCameraPermission() {
        if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
            grantedCamera()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "请允许获取以下权限，否则功能无法正常使用",
                1025, *cameraPermissions
            )
        }

    }

    /**
     * Builds a new header each time it is called. Demo visibility and the permission panel are
     * decided once, from demoList and the permissions held at that moment.
     */
    private fun createHeaderView(): View {
        val headerBinding = LayoutChoosePicHeaderBinding.inflate(
            layoutInflater,
            pictureBinding.choosePicRv.parent as ViewGroup,
            false
        )
        val demoRV = headerBinding.demoRv
        val demoTitleTV = headerBinding.demoTitleTv
        val demoTitle2TV = headerBinding.demoTitle2Tv
        val noPermissionLL = headerBinding.demoNoPermissionLl
        val permissionHintTV = headerBinding.choosePicHintTv
        val openPermissionTV = headerBinding.choosePicTv
        val cameraLL = headerBinding.takePhotoLl
        demoRV.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val demoAdapter = DemoAdapter(demoList)
        demoRV.adapter = demoAdapter
        demoRV.setHasFixedSize(true)

        if (demoList.isNotEmpty()) {
            demoTitleTV.isVisible = true
            demoRV.isVisible = true
            demoAdapter.setOnItemClickListener(ClickDispatcher(this, ClickDispatcher.KIND_DEMO))
        } else {
            demoTitleTV.isVisible = false
            demoRV.isVisible = false
        }
        val text = getString(R.string.choose_pic_no_permission_hint_text)
        // Fills the app name into the format placeholder of the no-permission hint.
        val content = String.format(text, getString(R.string.app_name))
        permissionHintTV.text = content
        if (EasyPermissions.hasPermissions(this, *storagePermissions)) {
            noPermissionLL.isVisible = false
            demoTitle2TV.isVisible = true
        } else {
            demoTitle2TV.isVisible = false
            noPermissionLL.isVisible = true
            // Request code 1024 leads to grantedPicture when granted and to the album message in
            // onPermissionsDenied when denied.
            openPermissionTV.setOnClick {
                EasyPermissions.requestPermissions(
                    this,
                    "请允许获取以下权限，否则功能无法正常使用",
                    1024, *storagePermissions
                )
            }
        }
        cameraLL.setOnClick { checkCameraPermission() }
        return headerBinding.root
    }

    /**
     * Builds a new image-only loader that leaves out GIF, WebP and BMP and pages 60 items at a
     * time. It replaces any earlier loader, then starts the album query with AlbumLoadCallback.
     */
    private fun loadAlbums() {
        mediaLoader = PictureSelector.create(this)
            .dataSource(SelectMimeType.ofImage())
            .isGif(false)
            .isWebp(false)
            .isBmp(false)
            .isPageStrategy(true, 60)
            .buildMediaLoader()
        mediaLoader?.loadAllAlbum(AlbumLoadCallback(this))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun createPresenter(): BasePresenter<*> {
        return ChoosePicturePresenter()
    }

    /**
     * Runs after EasyPermissions reports request 1024 granted, and is also called directly from
     * grantedCamera and on return from the settings screen. It rebuilds the header so the
     * no-permission panel goes away.
     */
    @AfterPermissionGranted(1024)
    private fun grantedPicture() {
        adapter?.let {
            it.setHeaderView(createHeaderView())
        }
        loadAlbums()
    }


    /**
     * Calls grantedPicture first because the camera set includes storage, so the header and albums
     * are updated before the camera opens.
     */
    @AfterPermissionGranted(1025)
    private fun grantedCamera() {
        grantedPicture()
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(CameraInterceptListener(this, fromType))
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(SandboxTransformEngine())
            .forResult()
    }

    /**
     * Replaces PictureSelector's own camera with SimpleCameraX. When fromType is 1 it only
     * finishes the activity, so no camera opens.
     */
    class CameraInterceptListener(val activity: Activity, val fromType: Int) : OnCameraInterceptListener {
        override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
            if (fromType == 1) {
                activity.finish()
                return
            }
            val camera = SimpleCameraX.of()
            camera.isAutoRotation(true)
            camera.setCameraMode(cameraMode)
            camera.setCameraAroundState(true)
            camera.isManualFocusCameraPreview(true)
            val externalFilesDir = App.getContext().getExternalFilesDir("")
            // Photos are written to a "Sandbox" folder under the app's external files directory,
            // which is created if missing. A trailing separator is added before the path is handed
            // to the camera.
            val outputDir = File(externalFilesDir?.absolutePath, "Sandbox")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            camera.setOutputPathDir(outputDir.absolutePath + File.separator)
            camera.setImageEngine(GlideCameraImageEngine.instance)
            // Passing the fragment and requestCode through lets the captured image return to
            // PictureSelector's result handling.
            camera.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * Only the four string extras are refreshed here. fromType keeps the value read in
     * onCreateFollow.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        categoryCode = intent?.getStringExtra("categoryCode") ?: ""
        templateId = intent?.getStringExtra("templateId") ?: ""
        templateCategoryId = intent?.getStringExtra("templateCategoryId") ?: ""
        function = intent?.getStringExtra("function") ?: ""
    }

    /**
     * Only the first selected item is used. Albums are reloaded before routing so a newly captured
     * photo appears in the grid. For example, with function "again" the media goes back as
     * "imageMedia" with RESULT_OK and the screen finishes.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        UmengLogger.logDebug("onSelectFinish")
        val selectList = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (selectList.isNullOrEmpty()) return
        loadAlbums()
        if (function == "again") {
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    putExtra("imageMedia", selectList[0])
                }
            )
            finish()
        } else if (function == "xt") {
            Intent(this, EditPictureActivity::class.java).apply {
                putExtra("imageMedia", selectList[0])
                putExtra("categoryCode", categoryCode)
                putExtra("from", 2)
                startActivity(this)
            }
        } else {
            PictureNavigator.openEdit(this, selectList[0], 2, templateId, templateCategoryId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from EasyPermissions' settings dialog the camera set is checked first because
        // it contains both storage permissions. If only storage was granted, the screen falls back
        // to the album path.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
                grantedCamera()
            } else if (EasyPermissions.hasPermissions(this, *storagePermissions)) {
                grantedPicture()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions routes the result to the @AfterPermissionGranted methods and to
        // the denial callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty because refresh is disabled in onCreateFollow.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {}

    /**
     * This method does not change pageNum itself. LocalMediaQueryListener receives the page that
     * comes back.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each page asks for 60 items from the current bucketId and pageNum.
        mediaLoader?.loadPageMediaData(bucketId, pageNum, 60, LocalMediaQueryListener(this))
    }

    /**
     * A reload requested by the OrderModel event is put off until the screen is visible again. It
     * starts from new lists and page 1.
     */
    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            mediaList = ArrayList()
            albumFolders = ArrayList()
            pageNum = 1
            loadAlbums()
        }
    }

    /**
     * Shows EasyPermissions' settings dialog with a message chosen by request code, and any other
     * code gets a blank rationale. Returning from settings lands in onActivityResult with
     * DEFAULT_SETTINGS_REQ_CODE.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val content = when (requestCode) {
            1024 -> "开启相册权限，即可开始美化照片"
            1025 -> "开启相机、相册权限，即可开始拍摄"
            else -> ""
        }
        AppSettingsDialog.Builder(this)
            .setPositiveButton("去开启")
            .setTitle("权限未开启")
            .setRationale(content)
            .build()
            .show()
    }

    /**
     * Compresses only the first source URI, with a 2000-pixel limit and AppUtils.maxSize as the
     * size limit, falling back to 1024 when maxSize is 0.
     */
    public class ImageCompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context, sources: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener?
        ) {
            val path = PathUtils.getPath(context, sources[0])

            EasyImgCompress
                .withSinglePic(context, path)
                .maxPx(2000)
                .maxSize(AppUtils.maxSize.takeIf { it != 0 } ?: 1024)
                .enableLog(true)                          //开启日志
                .setOnCompressSinglePicListener(ImageCompressAdapter(path, CompressResultCallback(call, sources)))
                .start()
        }
    }

    /**
     * Turns compression results into PictureSelector's key/value callback. An error reports the
     * first source URI with a null path, so the original is kept, and success reports the original
     * and compressed paths.
     */
    class CompressResultCallback(
        private val call: OnKeyValueResultCallbackListener?,
        private val source: ArrayList<Uri>
    ) : ImageCompressListener {
        override fun onStart() {

        }

        override fun onError(originPath: String) {
            call?.onCallback(source[0].toString(), null)
        }

        override fun onSuccess(originPath: String, compressPath: String?) {
            call?.onCallback(originPath, compressPath)
        }
    }

    /**
     * Copies the source into the app sandbox and reports the source path with the copy's path.
     * Nothing is reported when no callback is given.
     */
    class SandboxTransformEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context, srcPath: String,
            mineType: String, call: OnKeyValueResultCallbackListener?
        ) {
            if (call != null)
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFinish(event: FinishEvent) {
        finish()
    }

    /**
     * Only sets a flag, so the list is rebuilt in onResume rather than while the screen may be in
     * the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshPictureList(event: OrderModel) {
        needReload = true
    }
}
