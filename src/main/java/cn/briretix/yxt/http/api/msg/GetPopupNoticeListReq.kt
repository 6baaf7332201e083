/*
 * Paged request by child org id, defaulting to start 0, size 100.
 */
package cn.briretix.yxt.http.api.msg

import cn.briretix.yxt.http.api.request.BasicReq

data class GetPopupNoticeListReq(
        val childOrgId: Int,
        val pageStart: Int = 0,
        val pageSize: Int =100
) : BasicReq()
