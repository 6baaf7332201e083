/*
 * Request naming one mailbox message by its Long id and Int type.
 */
package cn.briretix.yxt.http.api.request

data class MessageInfoReq(
        val messageId: Long,  //信箱对应id
        val messageType: Int
) : BasicReq()
