/*
 * Like the create request but without teacherId; also extends BasicReq.
 */
package cn.briretix.yxt.http.api.evaluate

import cn.briretix.yxt.http.api.request.BasicReq

data class EditQaEvaluateReq(
    val dirid: String,
    val score: Int,
    val comment: String,
) : BasicReq()
