/*
 * Holds one user's class membership data: class and group user counts, group ids, the speaker,
 * assistants, listeners and the user's own entry.
 */
package com.briretix.student.lib.liveclass.model

import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import cn.briretix.yxt.http.api.response.UserClassInfoResponse.UserInfoBean

data class UserClassInfoBean(
	val liveClassId: Int,
	val classUserCount: Int,
	val groupUserCount: Int,
	val groupIds: ArrayList<Int>?,
	val myGroupIds: ArrayList<Int>?,

	val speaker: UserInfoBean?,
	var assistants: ArrayList<UserInfoBean>?,
	val listeners: ArrayList<UserInfoBean>?,
	val me: UserInfoBean?,
	var inviteUrl: String? = ""
){
	/**
	 * Copies the response fields in declaration order, but inviteUrl is not read from the response
	 * and keeps its empty-string default.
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
	)
}
