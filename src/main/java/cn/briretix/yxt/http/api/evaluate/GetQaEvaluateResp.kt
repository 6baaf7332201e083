/*
 * Response holding comment, score and firstAnswerTeacherName, with no base class.
 */
package cn.briretix.yxt.http.api.evaluate

data class GetQaEvaluateResp(
    val comment: String,
    val score: Int,
    val firstAnswerTeacherName: String
)
