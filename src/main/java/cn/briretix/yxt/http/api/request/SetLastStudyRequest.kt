/*
 * Carries packageId, taskId and recordFileId, all nullable, so any of them may be left null.
 */
package cn.briretix.yxt.http.api.request

data class SetLastStudyRequest(
    val packageId: Int?,
    val taskId: Int?,
    val recordFileId: String?
)
