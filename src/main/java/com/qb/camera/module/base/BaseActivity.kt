/*
 * Base class for screens. onCreate runs window setup, builds the subclass binding and sets its
 * root as content, wires a back button, and creates the presenter, attaching this activity when it
 * is a BaseView. It then registers with EventBus when a @Subscribe method exists and finally calls
 * onCreateFollow. onDestroy undoes the subscription and the presenter attach, and dismisses the
 * shared loading dialog.
 */
package com.qb.camera.module.base

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.yimo.a.qbxj.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity基类: 创建binding与presenter, 订阅事件, 标题栏与加载框
 */
abstract class BaseActivity : AppCompatActivity() {

    private var viewBinding: ViewBinding? = null

    /** 子类可用更具体的类型覆盖: override val binding get() = super.binding as XBinding? */
    open val binding: ViewBinding?
        get() = viewBinding

    lateinit var mPresenter: BasePresenter<*>

    private var loadingDialog: Dialog? = null

    abstract fun getViewBinding(): ViewBinding?

    abstract fun createPresenter(): BasePresenter<*>

    abstract fun onCreateFollow(savedInstanceState: Bundle?)

    open fun setWindowFlag() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so a subclass can adjust the window before content is
        // installed.
        setWindowFlag()
        viewBinding = getViewBinding()
        // getViewBinding must not return null here, or the !! throws NullPointerException.
        setContentView(viewBinding!!.root)
        // A view with id back_iv anywhere in the layout closes the screen. Layouts without one
        // make the lookup return null, and no listener is set.
        findViewById<android.view.View>(R.id.back_iv)?.setOnClickListener { finish() }
        mPresenter = createPresenter()
        if (this is BaseView) (mPresenter as BasePresenter<BaseView>).onAttach(this)
        if (hasSubscriber(javaClass)) EventBus.getDefault().register(this)
        onCreateFollow(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The presenter is unset when onCreate stopped before createPresenter, so detach runs only
        // once it is initialized.
        if (::mPresenter.isInitialized) mPresenter.onDetach()
        hideLoadingDialog()
        super.onDestroy()
    }

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.toolbarTitleTv)?.text = title
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.TransparentDialog).apply {
                setContentView(R.layout.dialog_loading)
                setCancelable(false)
            }
        }
        // The dialog is built once and reused, and showing is skipped while the activity is
        // finishing.
        if (!isFinishing) loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }
}

/** EventBus refuses to register a class that has no @Subscribe method. */
internal fun hasSubscriber(type: Class<*>): Boolean {
    var c: Class<*>? = type
    // Walks up from the concrete class and stops at the first class whose name starts with
    // android. That also covers androidx bases such as AppCompatActivity, so only app classes are
    // scanned.
    while (c != null && !c.name.startsWith("android")) {
        if (c.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) return true
        c = c.superclass
    }
    return false
}
