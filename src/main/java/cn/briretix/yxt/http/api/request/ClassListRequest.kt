/*
 * Request body for the lessons between dateFrom and dateTo, plus the token.
 */
package cn.briretix.yxt.http.api.request

/**
 * 时间段内的课程列表
 */
@JsonKeepAll
class ClassListRequest : BasicReq() {
    var dateFrom: Long = 0
    var dateTo: Long = 0
}
