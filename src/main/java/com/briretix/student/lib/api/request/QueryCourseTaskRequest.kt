package com.briretix.student.lib.api.request

/**
 * 作业
 */
data class QueryCourseTaskRequest(
    var groupId: Int,
    var packageId: Int,
)
