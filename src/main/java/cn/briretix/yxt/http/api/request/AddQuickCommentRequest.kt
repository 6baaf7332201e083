package cn.briretix.yxt.http.api.request

/**
 * 添加快捷评语
 */
@JsonKeepAll
data class AddQuickCommentRequest(val content: String?) : BasicReq()
