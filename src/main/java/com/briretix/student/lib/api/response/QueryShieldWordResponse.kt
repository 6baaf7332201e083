package com.briretix.student.lib.api.response

/**
 * @Description: 查询屏蔽词url
 */
data class QueryShieldWordResponse(
    val url : String?
) : BasicResp<Any>()
