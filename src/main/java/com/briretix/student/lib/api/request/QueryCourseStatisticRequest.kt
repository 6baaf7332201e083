package com.briretix.student.lib.api.request

/**
 * 课程任务的学习统计分页
 */
data class QueryCourseStatisticRequest(
    var groupId: Int,
    var packageId: Int,
    var taskId: Int,
    var recordFileId: String,
    var pageNum: Int,
    var pageSize: Int
)
