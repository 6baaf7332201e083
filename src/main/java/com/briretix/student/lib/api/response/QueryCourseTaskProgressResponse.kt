/*
 * Holds task progress, watch order and watch limits from a response; every field defaults to null,
 * so the class can be built with no arguments.
 */
package com.briretix.student.lib.api.response

import com.briretix.student.lib.course.model.CourseTaskProgressBean

data class QueryCourseTaskProgressResponse(

        var taskProgress : List<CourseTaskProgressBean.ProgressBean>? = null,

        var watchSort: ArrayList<Int>? = null,
        var taskWatchLimit: List<CourseTaskProgressBean.TaskWatchLimit>? = null

): BasicResp<Any>() {

        /**
         * Hands all three fields to CourseTaskProgressBean in constructor order, nulls included.
         */
        fun toBean(): CourseTaskProgressBean {
        return CourseTaskProgressBean(
                taskProgress,
                watchSort,
                taskWatchLimit
        )
    }

}
