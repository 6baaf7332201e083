package com.briretix.student.lib.liveclass.fastlive.model

/**
 * Only userId is required; the online, device, offline-time and mute fields are mutable and change
 * equality.
 */
data class MemberBean(
        val userName:String? = null,//用户昵称
        val userId:String,//用户id
        val userAvatar : String? = null,//用户头像
        var isOnline:Boolean = false,    // 是否在线
        var deviceType : String = "", // 设备类型,0-PC教师端 1-移动教师端 2-PC学生端 3-移动学生端
        var offlineTime:Long? = null, //学生掉线时间
        var isProhibition : Boolean = false, //老师禁言学生
        val userType : Int = 1  //用户类型 1-学生，2-老师，3-管理员
)
