/*
 * Request with the same child org and group ids as the list request.
 */
package cn.briretix.yxt.http.api.msg

import cn.briretix.yxt.http.api.request.BasicReq

data class GetGroupNoticeOneReq(
        val childOrgId: Int,
        val groupId: Int
) : BasicReq()
