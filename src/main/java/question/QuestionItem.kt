package question

/**
 * 意见反馈的问题类型
 *
 * @property label 显示的文字
 * @property value 提交时的 tag
 * @property selected 是否选中
 */
class QuestionItem {
    var label: String = ""

    var value: String = ""

    /**
     * Nothing here limits how many items are selected at once.
     */
    var selected: Boolean = false
}
