/*
 * Request body holding the largest question id, the largest inbox and outbox message ids, and a
 * timestamp.
 */
package cn.briretix.yxt.http.api.request

data class GetUpdateNumsReq (
    // qaId最大值
    val qaNum: Int,
    // 收件箱中站内信的最大Id
    val inBoxMessageId: Long,
    // 发件箱中站内信的最大Id
    val outBoxMessageId: Long,
    // 时间戳
    val timeStamp: Long
) : BasicReq()
