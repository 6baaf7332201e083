/*
 * Rebuilds the course task tree from the response: each item becomes a CourseTaskBean, then nodes
 * and tree are rebuilt, mTaskIndex resets, tasks are sorted by type and custom learning is
 * requested for mPackageId. A null or empty body shows the empty tip.
 */
package com.briretix.student.lib.course.vm

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.response.QueryCourseTaskResponse
import com.briretix.student.lib.course.model.CourseTaskBean

import retrofit2.Response

/**
 * 课程列表
 */
fun showCourseTasks(
    response: Response<MutableList<QueryCourseTaskResponse>>,
    model: CourseTaskViewModel
) = YXTLog.i(model.TAG, "Query course task success.").run {
    val respBean = response.body()
    // 无数据
    if (respBean == null || respBean.isEmpty()) {
        model.showEmpty(model.getPackageEmptyTip())
    } else {
        val taskList = mutableListOf<CourseTaskBean>()
        respBean.forEach {
            taskList.add(CourseTaskBean(it))
        }
        // Cleared first so entries from an earlier response do not remain.
        model.mTaskNodeMap.clear()
        model.convertTaskToNode(taskList).apply {
            YXTLog.i(model.TAG, "Convert task to node.")
            model.treeNode = model.convertTaskToTree(this)
            YXTLog.i(model.TAG, "Convert task to tree.")
        }
        model.mTaskIndex = 0
        model.sortTaskByType(model.treeNode?.let { ArrayList(it) })
        YXTLog.i(model.TAG, "Sort task by type.")
        model.getCustomLearn(model.mPackageId)
    }
}
