/*
 * Describes one course task as a response extending BasicResp: the task itself may embed a
 * CourseResourceBean in fileCommon and a list of RecordBean entries, each of which may embed its
 * own CourseResourceBean. validTime defaults to -1, needStudy to true, and taskNum and
 * taskDuration to 0.
 */
package com.briretix.student.lib.api.response

import java.io.Serializable

/**
 * @Description: 查询课程下的任务文件
 */
data class QueryCourseTaskResponse(
    var id : Int,
    var title : String,
    var fileId :String?,
    var teacherId : Int,
    var orgId : Int,
    var packageId : Int,
    var parentId : Int,
    var permission : Array<Int?>?,
    var startTime :Long,
    var endTime :Long,
    var type :Int,
    var validTime :Long = -1,
    var fileCommon :CourseResourceBean?,
    var records :List<RecordBean>?,
    var taskNum :Int = 0,
    var taskDuration :Int = 0,
    var needStudy :Boolean  =true ,
    var studyCount :Int
) : BasicResp<Any>(){
    /**
     * Resource details used by both the task and each record; it is Serializable so that a
     * Serializable RecordBean holding one can be serialized too.
     */
    class CourseResourceBean(
        var _id :String?,
        var aiStatus :Int,
        var duration :Int,
        var subType :Int,
        var type :Int,
        var cover :String?,
        var location :String?,
        var locationPath :String?,
        var favId :String?,
    ) : Serializable

    /**
     * One record under the task; fileId defaults to an empty string and validTime to -1 when
     * omitted, while recordId and title must always be passed.
     */
    class RecordBean(
        var fileId :String? = "",
        var recordId :String?,
        var title :String?,
        var type :Int,
        var validTime :Long = -1,
        var fileCommon :CourseResourceBean?,
        var permission : Array<Int?>?,
    ) : Serializable
}
