/*
 * Carries a class's detail fields, and the secondary constructor fills each of them from a
 * QueryClassDetailResponse.
 */
package cn.briretix.yxt.http.model

import cn.briretix.yxt.http.api.response.QueryClassDetailResponse

class ClassDetailBean(
    var id: Int,
    var topic: String?,
    var mediaType: Int,
    var sharpness: Int,
    var recordAvator: String?,
    var videoSource: Int,
    var teacher: Int,
    var teacherName: String? = "",
    var orgId: Int,
    var timeTable: QueryClassDetailResponse.TimeTableBean?
) {
    /**
     * The arguments follow the primary constructor's order, and a null teacherName is passed
     * through rather than replaced by the "" default.
     */
    constructor(resp: QueryClassDetailResponse) : this(
        resp.id,
        resp.topic,
        resp.mediaType,
        resp.sharpness,
        resp.recordAvator,
        resp.videoSource,
        resp.teacher,
        resp.teacherName,
        resp.orgId,
        resp.timeTable
    )
}
