/*
 * Request model for a child organization, with page start 0 and page size 100 by default.
 */
package com.briretix.student.lib.api.msg

import com.briretix.student.lib.api.request.BasicReq

data class GetPopupNoticeListReq(val childOrgId: Int, val pageStart:Int = 0, val pageSize:Int = 100) : BasicReq()
