package com.briretix.student.lib.api.request

/**
 * 消息详情请求
 */
data class MessageInfoReq(
    val messageId: Long,
    val messageType: Int
) : BasicReq() {
}
