/*
 * Extends the groupId and search pair with a nullable searchQuitCourse flag defaulting to null.
 */
package cn.briretix.yxt.http.api.request

data class QueryCoursePackageWithQuitRequest(var groupId: Int,var search:String? ="",var searchQuitCourse: Boolean?=null)
