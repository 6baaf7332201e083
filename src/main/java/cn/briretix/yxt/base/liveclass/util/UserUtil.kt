/*
 * Builds User objects either from a class member's info or from a login response, and keeps one
 * role string for the whole process.
 */
package cn.briretix.yxt.base.liveclass.util

import android.net.Uri

import cn.briretix.data.User
import cn.briretix.yxt.http.api.response.LoginResp
import cn.briretix.yxt.http.api.response.UserClassInfoResponse

import com.briretix.util.BriretixProp

object UserUtil {
    fun toUser(bean: UserClassInfoResponse.UserInfoBean): User {
        val user = User()
        user.name = bean.name
        user.loginName = bean.loginName

        user.role = CheckClassUtil.getInstance().getRoleType(bean.roleType)
        user.avatar = bean.avatar
        // Any nonzero permanentMute marks the user as muted; 0 leaves them unmuted.
        user.permanentlyMuted = bean.permanentMute != 0
        user.groupIds = bean.groupIds
        return user
    }

    fun toUser(resp: LoginResp): User {
        val user = User()
        user.name = resp.name
        user.loginName = resp.loginName
        user.online = 1
        user.access_token = resp.access_token
        // env is only the host part of the configured server address.
        user.env = Uri.parse(BriretixProp.oem_server).host
        return user
    }

    /**
     * Shared by all callers of this object and null until setRole is first called.
     */
    private var ROLE: String? = null
    fun setRole(role: String) {
        ROLE = role
    }

    fun getRole(): String? {
        return ROLE
    }

}
