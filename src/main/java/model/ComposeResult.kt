package model

/**
 * 合成画布的背景图与前景图地址（空字符串表示默认白底 / 无前景）
 */
data class ComposeResult(
    val backImage: String,
    val frontImage: String
)
