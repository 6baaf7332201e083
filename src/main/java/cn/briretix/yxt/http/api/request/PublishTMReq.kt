/*
 * Paged query for published packages; the optional filters stay null unless they are set after
 * construction.
 */
package cn.briretix.yxt.http.api.request

/**
 * 已发布的教学资料包
 */
@JsonKeepAll
class PublishTMReq(val pageSize: Int, val pageStart: Int, val keyword: String?) : BasicReq() {
    var groupId: Int? = null
    var subject: String? = null
    var grade: String? = null
    var semester: String? = null
    var userId: List<Int>? = null
}
