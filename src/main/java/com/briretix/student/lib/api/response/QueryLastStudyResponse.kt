package com.briretix.student.lib.api.response

/**
 * @Description: 获取最后一次学习信息
 */
data class QueryLastStudyResponse(
    var packageId : Int, // 最后学习到的packageId
    var recordFileId : String?,
    var taskId : Int // 最后学习到的taskId
) : BasicResp<Any>()
