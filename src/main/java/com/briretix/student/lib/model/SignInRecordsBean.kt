/*
 * Holds one sign-in session with its title, time and attendance counts.
 */
package com.briretix.student.lib.model

/**
 * The attendance counts are kept as strings rather than numbers.
 */
data class SignInRecordsBean(
        var id: Int? = 0,
        var title: String? = null,//签到标题
        var initiateTime:String? = null,//签到时间
        var onlineNum:String? = null,//应到人数
        var signedNum:String? = null,//已签到人数
        var unsignedNum:String? = null//未签到人数
)
