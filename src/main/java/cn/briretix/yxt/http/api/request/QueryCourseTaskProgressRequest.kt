/*
 * Holds groupId and packageId plus a nullable ArrayList of integer ids.
 */
package cn.briretix.yxt.http.api.request

import java.util.ArrayList

data class QueryCourseTaskProgressRequest(var groupId: Int, var packageId: Int, var ids: ArrayList<Int>?)
