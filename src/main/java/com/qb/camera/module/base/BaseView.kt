/*
 * Interface that BaseActivity and BaseFragment attach to their presenter when a screen implements
 * it.
 */
package com.qb.camera.module.base

/**
 * View层基类
 */
interface BaseView {
    fun showLoading()

    fun hideLoading()

    fun showError()
}
