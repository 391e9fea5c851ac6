package events

/**
 * 关闭选图页的事件
 */
class FinishEvent
