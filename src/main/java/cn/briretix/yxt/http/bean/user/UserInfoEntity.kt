/*
 * Serializable user profile with nested organization and permission objects; the login name
 * callers see is resolved from two stored values through getLoginName.
 */
package cn.briretix.yxt.http.bean.user

import java.io.Serializable

class UserInfoEntity : Serializable {

    var id = 0
    var loginname: String? = null
    var mobile: String? = null
    var name: String? = null
    var createAt: String? = null

    /**
     * Kept private so reads go through getLoginName, which may return originalLoginName instead.
     */
    private var loginName: String? = null
    var loginMobile: String? = null
    var userLevel = 1

    var lastLogin: String? = null



    var active = 1
    var org_id: Int? = null
    var siteId = 0
    var sex = 0

    var register_from: Int? = null

    var updateAt: String? = null
    var myFile: String? = null
    var myFav: String? = null
    var myMini: String? = null
    var userType = 0

    var supportDownload = 0
    var powers = 0
    var expire_date: Long = 0

    var country: String? = null
    var signature: String? = null
    var mCode: String? = null

    var myOrg: UserOrg? = null

    var permanentMute = 0
    var validTimeInterval = 0
    var activeUntil: String? = null

    var powermp: PowerMp? = null

    /**
     * Returns originalLoginName when it is neither null nor empty, otherwise loginName; e.g.
     * originalLoginName null and loginName "a" gives "a".
     */
    fun getLoginName(): String? {
        return if (!this.originalLoginName.isNullOrEmpty()) this.originalLoginName else this.loginName
    }

    /**
     * Sets only the fallback value, so getLoginName still prefers a non-empty originalLoginName.
     */
    fun setLoginName(loginName: String?) {
        this.loginName = loginName
    }

    var originalLoginName: String? = null

    class UserOrg : Serializable {

        var name: String? = null

        var shortName: String? = null

        var attribute = 0

        var parentId: Int? = null

        var service_phone: String? = null
    }

    class PowerMp : Serializable {

        var omo = false

        var interactionCountPower = 1
    }
}
