package com.briretix.student.lib.api.response

/**
 * 检查手机号的返回体
 */
data class CheckPhoneResponse(
    var result: String
) : BasicResp<Any>()
