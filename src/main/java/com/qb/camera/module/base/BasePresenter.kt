/*
 * Holds the view only through a weak reference, so a presenter never keeps a destroyed view alive.
 * onAttach sets the reference, onDetach clears it, and getView returns null when the view was
 * detached or collected.
 */
package com.qb.camera.module.base

import java.lang.ref.WeakReference

/**
 * Presenter基类
 */
open class BasePresenter<V : BaseView> {

    /**
     * 持有View层的弱引用
     */
    private var mViewRef: WeakReference<V>? = null

    /**
     * 释放
     */
    fun onDetach() {
        mViewRef?.run {
            clear()
            mViewRef = null
        }
    }

    private fun isViewAttached(): Boolean {
        return mViewRef?.get() != null
    }

    fun getView(): V? {
        return if (isViewAttached()) {
            mViewRef?.get()
        } else null
    }

    fun onAttach(view: V) {
        mViewRef = WeakReference(view)
    }

}
