package com.briretix.student.lib.model

/**
 * @Description: 直播分享
 */
data class LiveShareInfoBean(val sfId: String?,
                             val liveUrl: String?)
