package v5

/**
 * 启动上报的地址
 */
class StartupTracker(@JvmField val url: String)
