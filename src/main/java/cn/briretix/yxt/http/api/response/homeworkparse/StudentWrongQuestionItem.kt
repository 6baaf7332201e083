/*
 * Identifies a question by id, with an optional wrong flag and an optional question number.
 */
package cn.briretix.yxt.http.api.response.homeworkparse

data class StudentWrongQuestionItem(
    val id: String,
    val isWrong: Boolean? = null,
    val questionNumber: String? = null
)
