/*
 * Converts a course package response into CoursePackageBean items for mPackageList and shows
 * content, or shows the package empty tip when the body is null or empty.
 */
package com.briretix.student.lib.course.vm

import com.briretix.student.lib.api.response.QueryCoursePackageResponse
import com.briretix.student.lib.course.model.CoursePackageBean

import retrofit2.Response

/**
 * 课程组列表
 */
fun showCoursePackages(
    response: Response<MutableList<QueryCoursePackageResponse>>,
    model: CourseTaskViewModel
) {
    val respBean = response.body()
    // 无数据
    if (respBean == null || respBean.isEmpty()) {
        model.showEmpty(model.getPackageEmptyTip())
    } else {
        val beanList = mutableListOf<CoursePackageBean>()
        respBean.forEach {
            beanList.add(CoursePackageBean(it))
        }
        // value is set directly, so this must run on the main thread.
        model.mPackageList.value = beanList
        model.showContent()
    }
}
