/*
 * Pairs a required groupId with a nullable search string that defaults to empty.
 */
package cn.briretix.yxt.http.api.request

data class QueryCoursePackageRequest(var groupId: Int,var search:String? ="")
