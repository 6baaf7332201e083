/*
 * Request body for creating a live lesson: topic, timing, teacher, recording options and target
 * groups, plus the token; unset fields stay null, zero or false.
 */
package cn.briretix.yxt.http.api.request

/**
 * 创建直播课
 */
@JsonKeepAll
class CreateLiveRequest : BasicReq() {
    var topic: String? = null
    var desc: String? = null
    var startTime: Long = 0
    var duration: Int = 0
    var teacherId: Int = 0
    var recordAvator: String? = null
    var recordType: Int = 0
    var groupIds: List<Int>? = null
    var groupType: Int = 0
    var omo: Boolean = false
}
