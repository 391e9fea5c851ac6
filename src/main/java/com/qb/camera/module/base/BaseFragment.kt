/*
 * Base class for fragments. onCreateView builds the binding and returns its root. onViewCreated
 * creates the presenter and attaches it, subscribes to EventBus when needed, then calls initView
 * followed by loadData. onDestroyView undoes the subscription and the presenter attach.
 */
package com.qb.camera.module.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类: 创建binding与presenter, 订阅事件
 */
abstract class BaseFragment : Fragment() {

    var binding: ViewBinding? = null

    lateinit var mPresenter: BasePresenter<*>

    lateinit var mActivity: FragmentActivity

    abstract fun getViewBinding(): ViewBinding?

    abstract fun createPresenter(): BasePresenter<*>

    abstract fun initView(view: View?)

    abstract fun loadData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        mActivity = context as FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getViewBinding()
        // A null binding returns no view, and then the fragment has no view and onViewCreated is
        // not called.
        return binding?.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        if (this is BaseView) (mPresenter as BasePresenter<BaseView>).onAttach(this)
        // The isRegistered check keeps a repeated view creation from registering this fragment a
        // second time.
        if (hasSubscriber(javaClass) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView(view)
        loadData()
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Detaches only when onViewCreated got as far as creating the presenter.
        if (::mPresenter.isInitialized) mPresenter.onDetach()
        super.onDestroyView()
    }
}
