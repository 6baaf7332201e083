/*
 * Holds one person's sign-in entry: identity, avatar, sign-in time and online state.
 */
package com.briretix.student.lib.model

/**
 * Unlike the other beans, id and signTime are non-null and default to zero.
 */
data class SignInUserBean(
        var id: Int = 0,// 签到人Id
        var loginName: String? = null,//签到人登录名
        var name: String? = null,//签到人真实姓名
        var avatarUrl: String? = null,//签到人头像
        var signTime: Long = 0L,//签到时间，如果没签到是报应的到的时间为当前时间
        var isOnline: Boolean = false//是否在线
)
