/*
 * Progress request body whose four fields are all required and non-null.
 */
package com.briretix.student.lib.api.request

data class ProgressRequest(
    val groupId: Int,
    val id: String,
    val dirId: String,
    val xFileGroupId: String
) : BasicReq()
