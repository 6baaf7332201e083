/*
 * Holds where the learner last studied: package, task and record file, built directly from
 * QueryLastStudyResponse.
 */
package com.briretix.student.lib.course.model

import com.briretix.student.lib.api.response.QueryLastStudyResponse

class LastStudyBean(var packageId: Int, var recordFileId: String?, var taskId: Int) {

    constructor(resp : QueryLastStudyResponse): this(resp.packageId, resp.recordFileId, resp.taskId)
}
