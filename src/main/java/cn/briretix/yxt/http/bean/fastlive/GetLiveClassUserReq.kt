/*
 * Requests the users of one live class, identified by a string id.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class GetLiveClassUserReq(val liveclassId: String) : BasicReq()
