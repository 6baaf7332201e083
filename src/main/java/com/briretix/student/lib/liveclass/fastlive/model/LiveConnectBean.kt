package com.briretix.student.lib.liveclass.fastlive.model

import com.briretix.student.lib.liveclass.fastlive.util.LiveConnectStatus

/**
 * isRefuse : 收到邀请时，服务端标识是否退弹框由前端控制
 * false:弹框 true: 不弹框（直接开始连麦）
 */
data class LiveConnectBean(
    val status: LiveConnectStatus,
    val from: String? = null,
    val to: String? = null,
    val camera: Boolean = true,
    val startTime: Long? = null,
    val leftTime: Int? = null,
    val isRefuse: Boolean = false,
    val enableRearCamera : Boolean = false //是否可切换后置摄像头
)
