package cn.briretix.yxt.http.api.response

/**
 * Not a data class, so equality is by identity, and every list may be null.
 */
class UserClassInfoResponse(
    val liveClassId: Int,//直播课程id
    val classUserCount: Int,//班级人数
    val groupUserCount: Int,//我的分组人数
    val groupIds: ArrayList<Int>?,//所有分组id
    val myGroupIds: ArrayList<Int>?,//我的分组id
    val speaker: UserInfoBean?,//主讲老师
    val assistants: ArrayList<UserInfoBean>?,
    val listeners: ArrayList<UserInfoBean>?,
    val me: UserInfoBean?,//自己
    val myGroupIdNames: ArrayList<MyGroupIdNameItem>? = null
) : BasicResp<Any>() {

    data class MyGroupIdNameItem(
        val groupId: Int,
        val groupIdName: String?
    )

    /**
     * avatar defaults to an empty string and permanentMute to 0 when a Kotlin constructor call
     * omits them.
     */
    data class UserInfoBean(
        val userId: Int,//用户id
        val userType: Int,//用户类型
        val name: String?,//用户名称
        val loginName: String?,//登录名称
        val roleType: Int,//身份类型
        val deviceId: String?,//唯一号
        val groupIds: ArrayList<Int>?,//分组id
        var avatar: String? = "",
        var permanentMute: Int = 0 //禁言状态
    )
}
