/*
 * Holds answer-sheet content and an option code, and reports whether content exists.
 */
package cn.briretix.yxt.http.api.response.homeworkentry

/**
 * 获取答题卡响应。
 *
 * answerSheetContent 非空时 hasAnswerSheet 返回 true。
 */
data class GetAnswerSheetByZuoyeIdResp(
    val answerSheetContent: List<Any>? = null,
    val answerSheetOption: Int? = null
) {
    /**
     * A null list and an empty list both give false.
     */
    fun hasAnswerSheet(): Boolean = !answerSheetContent.isNullOrEmpty()
}
