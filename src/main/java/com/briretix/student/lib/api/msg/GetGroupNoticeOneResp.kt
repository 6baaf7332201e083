/*
 * Response wrapper holding one nullable Notice, so callers must handle null.
 */
package com.briretix.student.lib.api.msg

data class GetGroupNoticeOneResp(val notice: Notice?)
