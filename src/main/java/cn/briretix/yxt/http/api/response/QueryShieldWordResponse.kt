package cn.briretix.yxt.http.api.response

/**
 * 描述:查询屏蔽字列表的请求Response类
 */

data class QueryShieldWordResponse(
    val url: String?
) : BasicResp<Any>()
