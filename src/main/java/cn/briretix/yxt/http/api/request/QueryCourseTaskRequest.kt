/*
 * Holds only a groupId and packageId pair, with no other filters.
 */
package cn.briretix.yxt.http.api.request

data class QueryCourseTaskRequest(var groupId: Int, var packageId: Int)
