/*
 * Request to edit an evaluation's score and comment, keyed by dirid alone.
 */
package com.briretix.student.lib.api.evaluate

import com.briretix.student.lib.api.request.BasicReq

data class EditQaEvaluateReq(
    val dirid: String, val score: Int, val comment: String
) : BasicReq()
