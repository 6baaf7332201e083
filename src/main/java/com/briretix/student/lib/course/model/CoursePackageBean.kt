/*
 * Course package model built from a QueryCoursePackageResponse. TeachingListAdapter reads its
 * title, cover, taskNum, progressRate, lastLearnTime, updateTime and expireTime to draw a row.
 */
package com.briretix.student.lib.course.model

import com.briretix.student.lib.api.response.QueryCoursePackageResponse

/**
 * 课程包
 */
class CoursePackageBean(
        var id: Int,
        var title: String?,
        var cover: String?,
        var taskNum: Int,
        var progressRate: Int,
        var createTime: Long,
        var desc: String?,
        var originId: String?,
        var isUnlock: Int,
        var studyPlanNum: Int = -1,
        var firstLearnTime: Long,
        var lastLearnTime: Long,
        var expireTime: Long,
        var updateTime: Long,
        var xFile: QueryCoursePackageResponse.OldCoursePackageBean?,
        val numType: Int
) {
    /**
     * All sixteen fields are passed by position, so reordering the primary parameters requires
     * reordering this call. studyPlanNum's default of -1 never applies on this path.
     */
    constructor(resp: QueryCoursePackageResponse) : this(resp.id, resp.title, resp.cover, resp.taskNum, resp.progressRate, resp.createTime, resp.desc,
            resp.originId, resp.isUnlock, resp.studyPlanNum, resp.firstLearnTime, resp.lastLearnTime, resp.expireTime, resp.updateTime, resp.xFile, resp.numType)
}
