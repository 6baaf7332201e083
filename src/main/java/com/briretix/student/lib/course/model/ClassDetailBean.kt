/*
 * Holds a class's detail fields. The secondary constructor copies each field from a
 * QueryClassDetailResponse, one to one.
 */
package com.briretix.student.lib.course.model

import com.briretix.student.lib.api.response.QueryClassDetailResponse

class ClassDetailBean(
        var id: Int,
        var topic: String?,
        var mediaType: Int,
        var sharpness: Int,
        var recordAvator: String?,
        var videoSource: Int,
        var teacher: Int,
        var teacherName: String? = "",
        var timeTable: QueryClassDetailResponse.TimeTableBean?
) {
    /**
     * Arguments follow the primary constructor's parameter order.
     */
    constructor(resp: QueryClassDetailResponse) : this(resp.id, resp.topic, resp.mediaType, resp.sharpness, resp.recordAvator, resp.videoSource, resp.teacher, resp.teacherName, resp.timeTable)
}
