package cn.briretix.yxt.http.api.request

/**
 * 删除快捷评语
 */
@JsonKeepAll
data class DeleteQuickCommentRequest(val id: Int?) : BasicReq()
