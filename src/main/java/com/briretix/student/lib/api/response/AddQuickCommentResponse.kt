/*
 * Generic response that adds only a nullable id on top of BasicResp.
 */
package com.briretix.student.lib.api.response

data class AddQuickCommentResponse<T>(var id: Int?) : BasicResp<T>()
