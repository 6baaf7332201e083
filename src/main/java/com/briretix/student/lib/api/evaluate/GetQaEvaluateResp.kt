/*
 * Response carrying an evaluation's comment and score, plus firstAnswerTeacherName.
 */
package com.briretix.student.lib.api.evaluate

data class GetQaEvaluateResp(
    val comment: String, val score: Int, val firstAnswerTeacherName: String
)
