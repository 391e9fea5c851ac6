package app.model

/**
 * 自定义模板ID
 *
 * @property templateId 模板ID
 * @property templateCategoryId 模板类目ID
 */
class TemplateInfo(val templateId: String, val templateCategoryId: String) : BaseModel()
