/*
 * Request pairing one role string with a list of Long user ids, extending BasicReq.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class GetUserInfoReq(
    val role: String,
    val userId: List<Long>
) : BasicReq()
