/*
 * Wraps a mutable fileId string and inherits everything else from BasicReq.
 */
package com.briretix.student.lib.api.request

data class AiLessonRequest(
        var fileId: String
) : BasicReq()
