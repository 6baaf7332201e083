/*
 * Response that holds only a nullable id, with BasicResp's type parameter fixed to Any.
 */
package com.briretix.student.lib.api.response

data class CheckLockByQAIdsResp(val id: Int?) : BasicResp<Any>()
