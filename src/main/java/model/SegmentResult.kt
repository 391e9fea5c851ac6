package model

/**
 * 抠图结果：成功时为透明背景人物图地址，失败时为服务端错误信息
 */
data class SegmentResult(
    val imageUrl: String?,
    val errorCode: String?
)
