/*
 * Lets a component take a nullable up-fetch callback.
 */
package app.listener

/**
 * 支持设置向上加载回调
 */
interface UpFetchSupport {
    fun setOnUpFetchListener(listener: UpFetchListener?)
}
