/*
 * Wraps a total count and an optional statistics list from a response; toBean passes both
 * unchanged into a CourseStatisticBean.
 */
package com.briretix.student.lib.api.response

import cn.briretix.yxt.http.model.course.CourseStatisticBean

class QueryCourseStatisticResponse(
        var total: Int,
        var list: List<CourseStatisticBean.StatisticBean>?
) : BasicResp<Any>() {
    fun toBean(): CourseStatisticBean {
        return CourseStatisticBean(total, list)
    }
}
