package app.template

/**
 * 合成模板：缩略图、背景图与前景图的地址（前景、背景为空时使用默认白底/无前景）
 */
data class Template(
    val image: String = "",
    val backImage: String = "",
    val frontImage: String = ""
)
