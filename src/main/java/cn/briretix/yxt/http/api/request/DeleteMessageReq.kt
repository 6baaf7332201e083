package cn.briretix.yxt.http.api.request

/**
 * 删除消息
@Json
{"my_id":12}
 *
 * @param my_id 消息ID
 */
@JsonKeepAll
data class DeleteMessageReq (
    val my_id:Long
): BasicReq()
