/*
 * One page of per-student progress: the overall total and a list in which both the list and its
 * entries may be null, so callers must check both.
 */
package cn.briretix.yxt.http.model.course

/**
 * 课程任务的学生学习进度（分页）
 */
data class CourseStatisticBean(val total: Int, val list: List<StatisticBean?>?) {

    data class StatisticBean(
        val studentId: Int,
        val studentName: String?,
        val avatarUrl: String?,
        val progressRate: Double
    )
}
