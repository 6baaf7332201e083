/*
 * Request to fetch the evaluation stored for one dirid and teacherId pair.
 */
package com.briretix.student.lib.api.evaluate

import com.briretix.student.lib.api.request.BasicReq

data class GetQaEvaluateReq(
    val dirid: String,
    val teacherId: Int
) : BasicReq()
