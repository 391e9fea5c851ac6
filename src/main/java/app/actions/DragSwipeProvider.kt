package app.actions

/**
 * 提供拖动帮助类的接口
 */
interface DragSwipeProvider {
    /**
     * 获取拖动帮助类
     */
    fun getDragSwipeHelper(): DragSwipeHelper
}
