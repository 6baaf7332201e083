package com.briretix.student.lib.api.response

import com.briretix.student.lib.model.QuickCommentBean

/**
 * 获取快捷评语包
 */
data class GetQuickCommentResponse<T>(
    var quickComment: List<QuickCommentBean>?
) : BasicResp<T>()
