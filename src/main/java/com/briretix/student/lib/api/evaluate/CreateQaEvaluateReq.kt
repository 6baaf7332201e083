/*
 * Request to create an evaluation with a score and comment for teacherId under dirid.
 */
package com.briretix.student.lib.api.evaluate

import com.briretix.student.lib.api.request.BasicReq

data class CreateQaEvaluateReq(
    val dirid: String, val teacherId: Int, val score: Int, val comment: String
) : BasicReq()
