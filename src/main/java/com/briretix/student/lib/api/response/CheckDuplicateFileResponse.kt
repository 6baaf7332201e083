/*
 * Response telling whether a file is a duplicate, with a nullable fileId and the type parameter
 * fixed to Any.
 */
package com.briretix.student.lib.api.response

data class CheckDuplicateFileResponse(val isDuplicate: Boolean,
                                      val fileId: String? ) : BasicResp<Any>()
