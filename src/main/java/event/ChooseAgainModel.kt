package event

import app.model.BaseModel

/**
 * 重新选图(合成页再次打开选图页)的事件
 */
class ChooseAgainModel : BaseModel()
