package com.briretix.student.lib.api.request

/**
 * 消息列表请求
 */
data class MessageReq(
    val max_id: Int,
    val max_return: Int
) : BasicReq()
