/*
 * Describes one queried course task, with its resource file and any attached records. Each record
 * may carry its own file and permission list, and both nested classes are Serializable.
 */
package cn.briretix.yxt.http.api.response

import java.io.Serializable

/**
 * Only taskNum, taskDuration, needStudy, isViewForbidden and validTime have defaults, so callers
 * must supply every other constructor argument.
 */
data class QueryCourseTaskResponse(
    var id: Int,
    var title: String,
    var fileId: String? ,
    var teacherId: Int,
    var orgId: Int,
    var packageId: Int,
    var parentId: Int,
    var permission: Array<Int>?,
    var startTime: Long,
    var endTime: Long,
    var type: Int,
    var validTime: Long? = null,
    var fileCommon: CourseResourceBean?,
    var records: MutableList<RecordBean>?,
    var taskNum: Int = 0,
    var taskDuration: Int = 0,
    var needStudy: Boolean = true,
    var studyCount: Int,
    var isViewForbidden: Boolean = false
) : BasicResp<Any>() {
    class CourseResourceBean(
        var _id: String?,
        var aiStatus: Int,
        var duration: Int,
        var subType: Int,
        var type: Int,
        var cover: String?,
        var location: String?,
        var locationPath: String?,
        var favId: String?,
        var encryptStatus: Int = 0
    ) : Serializable

    /**
     * When these arguments are omitted, a record's validTime defaults to -1 and its fileId to an
     * empty string.
     */
    class RecordBean(
        var fileId: String? = "",
        var recordId: String?,
        var title: String?,
        var type: Int,
        var validTime: Long = -1L,
        var fileCommon: CourseResourceBean?,
        var permission: Array<Int>?
    ) : Serializable
}
