/*
 * History request keyed by an Int live class id, unlike the string id that GetLiveClassUserReq
 * uses.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class GetLiveHistoryReq(val liveClassId: Int) : BasicReq()
