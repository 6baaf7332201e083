/*
 * Works out login state from LoginRespUtil and flags in SpUtil. A real user is one that getUser
 * can return, and the saved KEY_GUEST_MODE flag is read only when no user exists. Turning guest
 * mode on first clears the stored user and token through setUserInfo(null), so a guest session
 * starts with no user. Whether guest mode is offered depends on the build's OEM.
 */
package cn.briretix.yxt.http.util.login

import android.text.TextUtils

import cn.briretix.yxt.util.sp.SpUtil

import com.briretix.util.BriretixProp

object LoginStatusUtil {
    private val GUEST_MODE_OEM_LIST = listOf("jtjy", "qrj")

    @JvmStatic
    fun isRealUser(): Boolean {
        return null != LoginRespUtil.getUser()
    }

    @JvmStatic
    val isGuest: Boolean
        get() = if (null != LoginRespUtil.getUser()) {
            false
        } else {
            SpUtil.getBoolean("KEY_GUEST_MODE", false)
        }

    @JvmStatic
    fun setGuestMode(enable: Boolean) {
        if (enable) {
            LoginRespUtil.setUserInfo(null)
        }
        SpUtil.saveBooleanApply("KEY_GUEST_MODE", enable)
    }

    /**
     * 当前oem是否支持免登录
     */
    @JvmStatic
    fun isGuestModeEnabled(): Boolean {
        // A null OEM gives false; the match ignores case, so "JTJY" counts.
        val oem = BriretixProp.getOem() ?: return false
        return GUEST_MODE_OEM_LIST.any { it.equals(oem, true) }
    }

    /**
     * 能否自动登录
     * 本地存储的登录信息有两种：
     * 一种是 requestNum + requestId + requestToken
     * 一种是 loginName + pwdMd5
     */
    @JvmStatic
    fun canAutoLogin(): Boolean {
        val requestNum = SpUtil.getPhoneLoginRequestNum("")
        val requestId = SpUtil.getPhoneLoginRequestId("")
        val requestToken = SpUtil.getPhoneLoginRequestToken("")
        val spHasSendFlastPhoneLoginRequest = !requestNum.isNullOrEmpty() && !requestId.isNullOrEmpty() &&
                !requestToken.isNullOrEmpty()
        val loginName = SpUtil.getLoginName()
        val pwdMd5 = SpUtil.getPwdMd5()
        val hasFlashLoginRequest = !TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(pwdMd5)
        // Either stored set must be complete; example: phone-login number and id without a token
        // do not count, but loginName plus pwdMd5 alone is enough.
        return spHasSendFlastPhoneLoginRequest || hasFlashLoginRequest
    }
}
