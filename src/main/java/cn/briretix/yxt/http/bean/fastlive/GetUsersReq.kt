/*
 * Request carrying one liveClassId string as its own field, extending BasicReq.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class GetUsersReq(
    val liveClassId: String
) : BasicReq()
