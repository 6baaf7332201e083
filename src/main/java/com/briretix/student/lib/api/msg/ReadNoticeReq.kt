/*
 * Request model carrying a child organization id and a string id.
 */
package com.briretix.student.lib.api.msg

import com.briretix.student.lib.api.request.BasicReq

data class ReadNoticeReq(val childOrgId:Int, val id: String) : BasicReq()
