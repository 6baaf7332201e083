/*
 * Request holding max_id and a max_return count, both Int.
 */
package cn.briretix.yxt.http.api.request

data class MessageReq(
    val max_id:Int,
    val max_return:Int
): BasicReq()
