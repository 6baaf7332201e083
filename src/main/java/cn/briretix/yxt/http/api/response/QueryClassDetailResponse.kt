/*
 * Describes one class's details as a mutable data class extending BasicResp<Any>, with its
 * schedule nested in TimeTableBean.
 */
package cn.briretix.yxt.http.api.response

/**
 * recordAvator and teacherName default to empty strings but stay nullable, and every other
 * argument must be supplied.
 */
data class QueryClassDetailResponse(
        var id: Int,
        var topic: String?,
        var mediaType: Int,
        var sharpness: Int,
        var recordAvator: String? = "",
        var videoSource: Int,
        var teacher: Int,
        var teacherName: String? = "",
        var timeTable: TimeTableBean?,
        var orgId: Int
): BasicResp<Any>() {
        /**
         * Not a data class, so its equality is by identity.
         */
        class TimeTableBean(//上课老师以及课程时间信息
                var userId: Int,
                var userType: Int,
                var roleType: Int,
                var orgId: Int,
                var taskId: Int,
                var beginTime: Long,
                var endTime: Long,
                var topic: String,
                var taskType: Int,
                var taskGen: Int
        )
}
