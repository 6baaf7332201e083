package com.briretix.student.lib.model

import java.util.ArrayList

/**
 * 签到 data bean
 */

data class SignInCmdBean(var id: Int = 0,
                         var title: String? = null,
                         var totalPeople: Int = 0,
                         var totalTime: Int = 0,
                         var initiator: String? = null,
                         var leftTime: Int = 0,
                         var enDisableOffline: Int = 0, //是否开启禁止离线签到
                         var userName: String? = null, //当前登录用户教师名字
                         var signTime: Long = 0, //开始签到时间
                         var offlineUrl: String? = null, //离线签到url
                         var onlineStudentNum: Int = 0, //在线学生人数
                         var signNumbers: Int = 0, //已签到人数
                         var avatarUrl: String? = null, //我的头像url
                         var signedUsers: ArrayList<SignInUserBean>? = null,
                         var detailChannel: Int = 0)
