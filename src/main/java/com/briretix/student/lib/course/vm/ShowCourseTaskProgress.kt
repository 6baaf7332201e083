package com.briretix.student.lib.course.vm

import com.briretix.student.lib.api.response.QueryCourseTaskProgressResponse

import retrofit2.Response

/**
 * 课程列表进度信息
 */
fun showCourseTaskProgress(
    response: Response<QueryCourseTaskProgressResponse>, idList: ArrayList<Int>?,
    model: CourseTaskViewModel
) {
    val progress = response.body()?.toBean()
    // A null or empty idList reloads lock order from watchSort; otherwise updateLockToTree runs
    // instead.
    if (idList == null || idList.isEmpty()) {
        model.convertProgressToTree(true, progress)
        progress?.apply {
            watchSort?.let {
                model.mWatchSort.clear()
                model.mWatchSort.addAll(it)
                model.convertLockToTree(it)
            }
        }
    } else {
        model.convertProgressToTree(false, progress)
        model.updateLockToTree()
    }
    // 刷新整个列表 (set at once on the main thread: a posted copy of a list not yet loaded would wipe it later)
    model.mCourseTaskList.value = model.mCourseTaskList.value
}
