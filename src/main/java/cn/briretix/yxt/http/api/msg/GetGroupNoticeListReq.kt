/*
 * Request body carrying a child org id and a group id.
 */
package cn.briretix.yxt.http.api.msg

import cn.briretix.yxt.http.api.request.BasicReq

data class GetGroupNoticeListReq(
        val childOrgId: Int,
        val groupId: Int
) : BasicReq()
