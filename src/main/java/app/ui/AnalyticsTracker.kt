/*
 * Reports custom analytics events through MobclickAgent and logs each one. When
 * AppConfig.analyticsEnabled is false, it does nothing and writes no log either.
 */
package app.ui

import com.qb.camera.App
import com.umeng.analytics.MobclickAgent
import config.AppConfig

/**
 * 埋点上报(友盟自定义事件), 统计开关关闭时不上报
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackEvent(event: String) {
        if (!AppConfig.analyticsEnabled) return
        MobclickAgent.onEvent(App.getContext(), event)
        UmengLogger.logEvent("um eventId：$event")
    }

    @JvmStatic
    fun trackEventWithParams(event: String, params: Map<String, Any>) {
        if (!AppConfig.analyticsEnabled) return
        // The params are copied into a new HashMap before being handed to the analytics call.
        MobclickAgent.onEventObject(App.getContext(), event, HashMap(params))
        UmengLogger.logEvent("um eventId：$event $params")
    }
}
