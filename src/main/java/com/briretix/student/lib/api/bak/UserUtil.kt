/*
 * Copies fields from two different responses into a new User and keeps one role string in memory.
 */
package com.briretix.student.lib.api.bak

import android.net.Uri
import cn.briretix.data.User
import com.briretix.student.lib.api.response.LoginResp
import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import com.briretix.student.lib.course.CheckClassUtil
import com.briretix.util.BriretixProp

object UserUtil {
    /**
     * Held in the singleton object for the life of the process. It stays null until setRole is
     * called and is not saved anywhere.
     */
    private var ROLE: String? = null

    fun toUser(bean: UserClassInfoResponse.UserInfoBean): User {
        var user = User()
        user.name = bean.name
        user.loginName = bean.loginName
        // The safe call leaves role null when CheckClassUtil.getInstance() returns null.
        user.role = CheckClassUtil.getInstance()?.getRoleType(bean.roleType)
        user.avatar = bean.avatar
        // Any non-zero permanentMute, including a negative one, marks the user as muted.
        user.permanentlyMuted = bean.permanentMute != 0
        return user
    }

    fun toUser(resp: LoginResp): User {
        var user = User()
        user.name = resp.name
        user.loginName = resp.loginName
        user.online = 1
        user.access_token = resp.access_token
        // env holds only the host part of the server URL, so scheme, port and path are dropped.
        user.env = Uri.parse(BriretixProp.getOem_server()).host
        return user
    }

    fun setRole(role: String) {
        ROLE = role
    }

    fun getRole(): String? {
        return ROLE
    }
}
