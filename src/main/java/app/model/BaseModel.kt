/*
 * Open base model with a mutable index that starts at zero.
 */
package app.model

/**
 * 基础数据模型类
 *
 */
open class BaseModel {

    var index: Int = 0

}
