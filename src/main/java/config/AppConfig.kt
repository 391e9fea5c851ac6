/*
 * Holds the current user in memory behind several alias properties and persists only the privacy
 * consent flag, through AppCache. Server-supplied contact details and version info are kept in
 * memory. Also shows a centered toast with a custom icon layout.
 */
package config

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.update.VersionInfo
import androidx.annotation.DrawableRes
import com.qb.camera.App
import com.qb.camera.module.home.model.bean.UserEntity
import com.yimo.a.qbxj.R
import common.AppCache

/**
 * 全局配置: 当前用户、隐私同意、统计开关、客服联系方式
 */
object AppConfig {

    private const val PRIVACY_KEY = "PRIVACY_AGREED_KEY"

    /** 当前用户(内存中), 刷新用户信息后写入 */
    var user: UserEntity? = null

    /**
     * userEntity, userInfo and currentUser all read and write the single user field.
     */
    var userEntity: UserEntity?
        get() = user
        set(value) {
            user = value
        }

    var userInfo: UserEntity?
        get() = user
        set(value) {
            user = value
        }

    /**
     * The renamed getter avoids a JVM signature clash with getCurrentUser() below.
     */
    @get:JvmName("currentUserValue")
    var currentUser: UserEntity?
        get() = user
        set(value) {
            user = value
        }

    fun getCurrentUser(): UserEntity? = user

    /** 是否会员: 有开通时间的用户 */
    val isVip: Boolean
        get() = user?.let { !TextUtils.isEmpty(it.startDateTime) } ?: false

    /** 用户是否同意了隐私政策(本地保存) */
    var isPrivacyAgreed: Boolean
        get() = AppCache.getFlag(PRIVACY_KEY)
        set(value) {
            // Persisted in MMKV, so it survives restarts; every other field here starts at its
            // default in each process.
            AppCache.setFlag(PRIVACY_KEY, value)
        }

    /**
     * The renamed setter avoids a JVM clash with isPrivacyAgreed's setter, which is also named
     * setPrivacyAgreed.
     */
    @set:JvmName("updatePrivacyAgreed")
    var privacyAgreed: Boolean
        get() = isPrivacyAgreed
        set(value) {
            isPrivacyAgreed = value
        }

    /** 友盟统计开关, 同意隐私政策后启动统计时打开 */
    var analyticsEnabled: Boolean = false

    /** 客服邮箱(服务端配置) */
    var email: String = ""

    /** 客服联系方式(服务端配置) */
    var customerService: String = ""

    /** 最新版本信息(检查更新时写入) */
    var versionInfo: VersionInfo? = null

    /**
     * 带图标的吐司
     */
    fun showIconToast(@DrawableRes icon: Int, msg: String) {
        // Unlike ToastUtils.showToast, this does no thread switching.
        val context = App.getContext()
        // Inflated with no parent, so the layout root's own layout params are dropped.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null)
        view.findViewById<ImageView>(R.id.snackbarIv)?.setImageResource(icon)
        view.findViewById<TextView>(R.id.snackbarTv)?.text = msg
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.show()
    }
}
