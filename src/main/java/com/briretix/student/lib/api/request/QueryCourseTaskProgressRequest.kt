/*
 * Task progress query for a group and package; the ids list may be null.
 */
package com.briretix.student.lib.api.request

data class QueryCourseTaskProgressRequest(
    var groupId: Int,
    var packageId: Int,
    var ids: ArrayList<Int>?,
)
