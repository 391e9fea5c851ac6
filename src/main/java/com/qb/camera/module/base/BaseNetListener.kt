/*
 * Callback for one network request: data on success, a failure signal, and completion.
 */
package com.qb.camera.module.base

/**
 * 网络请求回调
 */
interface BaseNetListener<T> {
    fun onSuccess(data: T)

    fun onError()

    fun onComplete()
}
