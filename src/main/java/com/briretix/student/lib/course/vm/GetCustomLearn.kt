/*
 * Loads the package's learning order, then on the main thread rebuilds the task list and starts
 * the progress and recent-study queries.
 */
package com.briretix.student.lib.course.vm

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CourseTaskDetailRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询课程包的学习次序，再显示任务树（需隐藏已掌握时过滤不需学习的任务），并查询进度和最近学习
 */
suspend fun runGetCustomLearn(packageId: Int, model: CourseTaskViewModel) {
    // Any exception or an empty body gives null, which falls back to SERIAL_NUMBER_NO below.
    val customLearn = try {
        RetrofitHelper.getHttpService().getCourseTaskDetail(CourseTaskDetailRequest(packageId)).body()?.customLearn
    } catch (e: Exception) {
        YXTLog.e(model.TAG, "Get custom learn failed. $e")
        null
    }
    withContext(Dispatchers.Main) {
        model.mCustomLearn.value = customLearn ?: CourseTaskViewModel.SERIAL_NUMBER_NO
        // A fresh list, so mCourseTaskList never holds the treeNode list itself. A null treeNode
        // gives an empty list.
        val tree = ArrayList(model.treeNode.orEmpty())
        model.mCourseTaskList.value = if (model.isShowMasteredStudy()) ArrayList(model.convertNoNeedStudyTree(tree)) else tree
        model.isShowAllMastered()
        model.showContent()
        model.queryCourseTaskProgress(null)
        model.queryRecentStudy()
    }
}
