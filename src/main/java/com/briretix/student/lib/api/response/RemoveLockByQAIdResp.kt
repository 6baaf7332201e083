package com.briretix.student.lib.api.response

/**
 * @Description: 按问答id移除锁定
 */
data class RemoveLockByQAIdResp(
    val id : Int?
) : BasicResp<Any>()
