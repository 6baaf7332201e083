/*
 * Response model with a string id and a string readResult.
 */
package com.briretix.student.lib.api.msg

data class ReadNoticeResp(val id: String, val readResult: String)
