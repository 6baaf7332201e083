/*
 * Carries a course task query's three nullable progress lists and converts them into a
 * CourseTaskProgressBean.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.model.course.CourseTaskProgressBean

data class QueryCourseTaskProgressResponse(
    var taskProgress: MutableList<CourseTaskProgressBean.ProgressBean>? = null,
    var watchSort: ArrayList<Int>? = null,
    var taskWatchLimit: MutableList<CourseTaskProgressBean.TaskWatchLimit>? = null
):BasicResp<Any>(){
    fun toBean():CourseTaskProgressBean{
        // The arguments are passed by position, so their order must match the bean constructor's
        // parameters.
        return CourseTaskProgressBean(taskProgress,watchSort,taskWatchLimit)
    }
}
