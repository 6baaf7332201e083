/*
 * Request carrying one read-only Int id, inheriting whatever BasicReq contributes.
 */
package com.briretix.student.lib.api.request

data class RemoveLiveRequest(val id:Int):BasicReq()
