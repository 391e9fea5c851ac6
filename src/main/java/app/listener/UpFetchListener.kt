package app.listener

/**
 * 向上加载回调
 */
interface UpFetchListener
