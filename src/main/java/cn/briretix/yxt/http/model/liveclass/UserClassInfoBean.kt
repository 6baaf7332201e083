/*
 * Gathers a live class's counts, group ids and user records into one value, built directly or from
 * a UserClassInfoResponse; only assistants and inviteUrl are var, so only they can change after
 * construction.
 */
package cn.briretix.yxt.http.model.liveclass

import cn.briretix.yxt.http.api.response.UserClassInfoResponse

data class UserClassInfoBean(
    val liveClassId: Int, // 课堂id
    val classUserCount: Int, // 学生数量
    val groupUserCount: Int, // 讨论组成员数量
    val groupIds: ArrayList<Int>?, // 讨论组id
    val myGroupIds: ArrayList<Int>?, // 我的讨论组id
    val speaker: UserClassInfoResponse.UserInfoBean?, // 讲师
    var assistants: ArrayList<UserClassInfoResponse.UserInfoBean>?, // 助教
    val listeners: ArrayList<UserClassInfoResponse.UserInfoBean>?,
    val me: UserClassInfoResponse.UserInfoBean?,
    val myGroupIdNames: ArrayList<UserClassInfoResponse.MyGroupIdNameItem>? = null,
    var inviteUrl: String? = ""
) {
    /**
     * Maps response fields by position; inviteUrl is not passed, so it keeps its default.
     */
    constructor(resp: UserClassInfoResponse) : this(
        resp.liveClassId,
        resp.classUserCount,
        resp.groupUserCount,
        resp.groupIds,
        resp.myGroupIds,
        resp.speaker,
        resp.assistants,
        resp.listeners,
        resp.me,
        resp.myGroupIdNames
    )
}
