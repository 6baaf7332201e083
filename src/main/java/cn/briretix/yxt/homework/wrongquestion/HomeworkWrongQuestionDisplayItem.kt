/*
 * One question entry: id, display number, optional type and whether it was answered wrong.
 */
package cn.briretix.yxt.homework.wrongquestion

data class HomeworkWrongQuestionDisplayItem(
    val id: String,
    val questionNumber: String,
    val type: Int?,
    val isWrong: Boolean
)
