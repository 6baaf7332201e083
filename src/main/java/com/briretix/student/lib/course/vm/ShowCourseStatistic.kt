/*
 * Logs success, then stores the bean's total in mTotal and passes the bean to
 * convertCourseStatistic; a null body changes nothing.
 */
package com.briretix.student.lib.course.vm

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.response.QueryCourseStatisticResponse

import retrofit2.Response

/**
 * 课程组学习统计
 */
fun showCourseStatistic(
    response: Response<QueryCourseStatisticResponse>,
    model: CourseTaskViewModel
) = YXTLog.i(model.TAG, "Query course statistic success.").run {
    val bean = response.body()?.toBean()
    if (bean != null) {
        model.mTotal = bean.total
        model.convertCourseStatistic(bean)
    }
}
