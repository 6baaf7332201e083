/*
 * Request that holds dirid, teacherId, score and comment, and extends BasicReq.
 */
package cn.briretix.yxt.http.api.evaluate

import cn.briretix.yxt.http.api.request.BasicReq

data class CreateQaEvaluateReq(
    val dirid: String,
    val teacherId: Int,
    val score: Int,
    val comment: String,
) : BasicReq()
