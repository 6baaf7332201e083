/*
 * Holds nullable live-share fields; toBean copies both, in order, into LiveShareInfoBean.
 */
package com.briretix.student.lib.api.response

import cn.briretix.yxt.http.model.LiveShareInfoBean

data class GetLiveShareInfoResponse(
    val sfId: String?,
    val liveUrl: String?
){
    fun toBean() = LiveShareInfoBean(sfId,liveUrl)
}
