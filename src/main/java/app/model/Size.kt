package app.model

/**
 * 尺寸
 *
 * @property width 宽
 * @property height 高
 */
class Size(val width: Int, val height: Int) : BaseModel()
