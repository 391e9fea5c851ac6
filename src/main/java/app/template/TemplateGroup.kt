package app.template

/**
 * 合成模板分组：分组名与该组下的模板（合成页底部分类条的一项）
 */
data class TemplateGroup(
    val name: String = "",
    val templateList: List<Template> = emptyList()
)
