/*
 * Paged request keyed by liveClassId and recordId; pageNum starts at 0, pageSize defaults to 10.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

data class EvaluateListReq(val liveClassId: Int, val recordId: String, val pageNum: Int = 0, val pageSize: Int = 10) : BasicReq()
