/*
 * Adds a nullable quick-comment list to BasicResp, passing T through.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.model.QuickCommentBean

data class GetQuickCommentResponse<T>(var quickComment: List<QuickCommentBean>?
) : BasicResp<T>()
