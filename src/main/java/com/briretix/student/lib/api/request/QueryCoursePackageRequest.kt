/*
 * Course package query by group; search may be omitted or null.
 */
package com.briretix.student.lib.api.request

data class QueryCoursePackageRequest(
    var groupId: Int,
    var search: String? = "",
)
