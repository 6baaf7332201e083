/*
 * Request whose packageId, taskId and recordFileId are all nullable, so any may be omitted.
 */
package com.briretix.student.lib.api.request

data class SetLastStudyRequest(
        val packageId:Int?,
        val taskId:Int?,
        val recordFileId:String?
)
