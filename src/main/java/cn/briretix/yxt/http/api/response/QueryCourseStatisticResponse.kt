/*
 * Carries a total and a list of course statistics, which toBean turns into a CourseStatisticBean.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.model.course.CourseStatisticBean

class QueryCourseStatisticResponse(
    var total: Int,
    var list: List<CourseStatisticBean.StatisticBean?>?
    ) : BasicResp<Any>() {

    fun toBean(): CourseStatisticBean {
        return CourseStatisticBean(total, list)
    }
}
