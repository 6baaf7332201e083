/*
 * Request model carrying child organization and group ids, built on BasicReq.
 */
package com.briretix.student.lib.api.msg

import com.briretix.student.lib.api.request.BasicReq

data class GetGroupNoticeListReq(val childOrgId: Int, val groupId: Int) : BasicReq()
