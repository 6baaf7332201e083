package cn.briretix.yxt.http.api.msg

import cn.briretix.yxt.http.api.request.BasicReq

/**
 * Names one notice by its String id within childOrgId.
 */
data class ReadNoticeReq(
        val childOrgId: Int,
        val id: String
) : BasicReq()
