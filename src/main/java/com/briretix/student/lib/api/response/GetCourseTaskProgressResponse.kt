package com.briretix.student.lib.api.response

import com.briretix.student.lib.course.model.CourseProgressBean

/**
 * 教师获取任务进度的返回
 */
data class GetCourseTaskProgressResponse(
    var list: List<CourseProgressBean>?
) : BasicResp<Any>()
