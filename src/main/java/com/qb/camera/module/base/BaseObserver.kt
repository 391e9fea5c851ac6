/*
 * Base RxJava observer that handles failures for its subclasses. onSubscribe checks connectivity
 * and, when offline, reports an ApiException before disposing. onError logs every message, then
 * acts by exception type: network and IO failures are logged, and ApiException codes are logged,
 * ignored or shown in a toast. onNext and onComplete do nothing, so subclasses override only what
 * they need.
 */
package com.qb.camera.module.base

import android.content.Context
import com.qb.camera.App
import com.yimo.a.qbxj.R
import common.ToastUtils
import java.io.IOException
import http.NetworkException
import net.gardanex.ApiException
import app.ui.NetworkUtils
import app.ui.UmengLogger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 封装了异常的处理
 */
open class BaseObserver<T : Any> : Observer<T> {
    private var mContext: Context? = null

    /**
     * Offline, the call is reported as an error once and disposed, so it is not sent.
     */
    override fun onSubscribe(d: Disposable) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Code "11" matches neither special code in onError, so an offline user gets a toast
            // through the else branch.
            onError(
                ApiException(
                    "11",
                    App.instance.getString(R.string.common_network_offline),
                    null
                )
            )
            d.dispose()
        }
    }

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        e.message?.run {
            UmengLogger.log(e.message.toString())
        }
        if (e is NetworkException) {
            e.message?.let { UmengLogger.logError(it) }
        } else if (e is IOException) {
            e.message?.let { UmengLogger.logError(it) }
        } else if (e is ApiException) {
            UmengLogger.logError("Api接口返回错误")
            // "10000" is only logged and "D3002" is ignored. Any other code shows e.msg, or the
            // generic network error text when msg is null.
            when (e.errorCode) {
                "10000" -> UmengLogger.logError("Api接口返回数据为空")
                "D3002" -> {}
                else -> {
                    val message = e.msg
                        ?: App.instance.getString(R.string.common_network_error)
                    ToastUtils.showToast(message)
                }
            }
        }
    }

    override fun onComplete() {}
}
