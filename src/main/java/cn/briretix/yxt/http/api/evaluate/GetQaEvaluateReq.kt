/*
 * Request that finds an evaluation by dirid and teacherId; extends BasicReq.
 */
package cn.briretix.yxt.http.api.evaluate

import cn.briretix.yxt.http.api.request.BasicReq

data class GetQaEvaluateReq(
    val dirid: String,
    val teacherId: Int
) : BasicReq()
