/*
 * Request model with child organization and group ids, also extending BasicReq.
 */
package com.briretix.student.lib.api.msg

import com.briretix.student.lib.api.request.BasicReq

data class GetGroupNoticeOneReq(val childOrgId: Int, val groupId: Int): BasicReq()
