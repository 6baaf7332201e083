/*
 * Mutable holder whose two ids may be null while both counts cannot.
 */
package cn.briretix.yxt.http.model.course

data class CourseProgressBean(
    var fileId: String?,
    var dirId: String?,
    var watchProgress: Int,//课程观看进度
    var availWatchTimes: Int//剩余观看次数
)
