/*
 * Keeps the logged-in user in memory, saves it as JSON in SpUtil under one key, and keeps
 * HttpConfig.token matching it. setUserInfo is the write path: it fills in the two login-name
 * fields, sets the token, opens the per-user SpUtil store named by login name and saves. Passing
 * null clears the user and token and saves an empty string. Every accessor goes through getUser,
 * which reloads the saved JSON when memory is empty. So defaults such as "", -1, 0 or false come
 * back only when neither memory nor storage holds a user.
 */
package cn.briretix.yxt.http.util.login

import android.content.Context

import cn.briretix.yxt.http.api.response.LoginResp
import cn.briretix.yxt.http.base.HttpConfig
import cn.briretix.yxt.http.model.TUserType
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

import com.google.gson.Gson

object LoginRespUtil {

    const val USER_TYPE_TEACHER = "teacher"
    const val USER_TYPE_STUDENT = "student"

    private const val MIN_VALID_ORG_ID = 1L

    private const val TAG = "LoginRespUtil"
    private const val SAVE_USER_INFO = "userInfo"
    /**
     * Created on first use and dropped on logout, so the next save or restore builds a new
     * instance.
     */
    private var gson: Gson? = null
    /**
     * Null means either logged out or not yet restored from storage; getUser tells the two apart
     * by trying a restore.
     */
    private var user: LoginResp? = null

    @JvmStatic
    fun setUserInfo(user: LoginResp?) {
        if (user == null) {
            LoginRespUtil.user = null
            HttpConfig.token = null
            saveUserInfo()
            gson = null
        } else {
            // Runs before the token and per-user store are set so that getLoginName is filled even
            // when the server only sent loginname.
            normalizeLoginName(user)
            LoginRespUtil.user = user
            HttpConfig.token = LoginRespUtil.user!!.access_token
            // The per-user preference store is named by login name, falling back to the other
            // spelling when getLoginName is null.
            SpUtil.initUserSp(HttpConfig.getAppContext(), LoginRespUtil.user!!.getLoginName() ?: user.loginname)
            saveUserInfo()
        }
    }

    /**
     * 获取登录成功的用户信息
     * 如果当前用户信息为空，则恢复持久化的用户信息
     * 如果该方法依旧为空，则认为用户确实未登录
     */
    @JvmStatic
    fun getUser(): LoginResp? {
        if (null == user) {
            LoginRespUtil.restoreUserInfo()
            if (null == user) {
                YXTLog.d(TAG, "getUser is null")
            }
        }
        return user
    }

    @JvmStatic
    fun saveUserInfo() {
        if (null == gson) {
            gson = Gson()
        }
        // With no user an empty string is saved, and Gson parses an empty string to null, so a
        // later restore leaves the user and token null.
        var userJson = ""
        if (user != null) {
            userJson = gson!!.toJson(user)
        } else {
            YXTLog.d(TAG, "getUser is null")
        }
        SpUtil.setUserInfo(SAVE_USER_INFO, userJson)
    }

    @JvmStatic
    private fun restoreUserInfo() {
        // Returns early when nothing is saved, leaving the user and token as they were.
        val json: String = SpUtil.getUserInfo(SAVE_USER_INFO) ?: return
        if (null == gson) {
            gson = Gson()
        }
        user = gson!!.fromJson(json, LoginResp::class.java)
        user?.let {
            normalizeLoginName(it)
        }
        if (null == user) {
            HttpConfig.token = null
        } else {
            HttpConfig.token = user!!.access_token
            SpUtil.initUserSp(HttpConfig.getAppContext(), user!!.getLoginName() ?: user!!.getLoginname())
        }
    }

    /**
     * Copies whichever login-name field is non-blank into the blank one; example: loginName null,
     * loginname "abc" gives both "abc". If both are set or both blank, nothing changes.
     */
    private fun normalizeLoginName(user: LoginResp) {
        if (user.getLoginName().isNullOrBlank() && !user.getLoginname().isNullOrBlank()) {
            user.setLoginName(user.getLoginname())
        }
        if (user.getLoginname().isNullOrBlank() && !user.getLoginName().isNullOrBlank()) {
            user.setLoginname(user.getLoginName())
        }
    }

    /**
     * 获取用户token
     */
    @JvmStatic
    fun getToken(): String {
        if (getUser() == null) return ""
        if (user == null) return ""
        return user!!.access_token ?: ""
    }

    /**
     * 获取用户ID
     */
    @JvmStatic
    fun getBriretixUserId(): Int {
        if (getUser() == null) return -1
        if (user == null) return -1
        return user!!.myid
    }

    /**
     * 设置用户名字
     */
    @JvmStatic
    fun setName(name: String?) {
        if (getUser() == null) return
        user?.name = name
    }

    /**
     * 获取用户名字
     */
    @JvmStatic
    fun getName(): String {
        if (getUser() == null) return ""
        if (user == null) return ""
        return user!!.name?: ""
    }

    /**
     * 获取头像地址
     */
    @JvmStatic
    fun getAvatarUrl(): String {
        if (getUser() == null) return ""
        if (user == null) return ""
        return user!!.avatarUrl ?: ""
    }

    /**
     * 获取登录名
     */
    @JvmStatic
    fun getUserLoginName(): String {
        if (getUser() == null) return ""
        // Prefers getLoginName and falls back to getLoginname, then to "".
        return if (getUser()!!.getLoginName().isNullOrBlank()) {
            getUser()!!.getLoginname() ?: ""
        } else {
            getUser()!!.getLoginName()
        }
    }

    /**
     * 获取邮箱
     */
    @JvmStatic
    fun getEmail(): String {
        if (getUser() == null) return ""
        if (user == null) return ""
        return user!!.email ?: ""
    }

    /**
     * 获取组织id
     */
    @JvmStatic
    fun getUserOrgId(): Int {
        if (getUser() == null) return 0
        if (user == null) return 0
        return user!!.org_id
    }

    /**
     * 合法的organization id值最小为1，否则返回用户信息中的orgId
     */
    @JvmStatic
    fun getValidOrgIdOrUserOrgId(orgId: Long): Long {
        // Example: orgId 0 or -3 returns the user's org_id (0 when there is no user), while orgId
        // 5 returns 5.
        return if (orgId < MIN_VALID_ORG_ID) {
            getUserOrgId().toLong()
        } else {
            orgId
        }
    }

    /**
     * 获取学校名
     */
    @JvmStatic
    fun getSchool(): String {
        if (getUser() == null) return ""
        if (user == null) return ""
        return user!!.school ?: ""
    }

    /**
     * 是否可以创建班级
     */
    @JvmStatic
    fun canBuildClass(): Boolean {
        if (getUser() == null) return false
        // Needs mytype TEACHER, then rejects the assistant userType below, then checks bit 1 of
        // powers; example: powers 9 (binary 1001) passes the bit test.
        if (user == null || !isTeacherOrAssistant()) return false

        // 用户类型为302时不允许创建班级
        if (user!!.userType == TUserType.ASSISTANT.value) {
            return false
        }

        // 如果登录用户没有创建班级的权限则不允许创建班级
        // power为1的位表示有创建班级的权限
        return (user!!.powers and 1) != 0
    }

    /**
     * 是否有1v1权限
     */
    @JvmStatic
    fun video1to1(): Boolean {
        if (getUser() == null) return false
        // 用户没有1v1权限则不能开启1v1
        val sign = 8
        // Past the null check this is a bit-8 test; example: powers 9 gives 9 and 8 = 8, so true.
        return !(user != null && user!!.powers and sign == 0)
    }

    /**
     * 是否有1v6权限
     */
    @JvmStatic
    fun video1to6(): Boolean {
        if (getUser() == null) return false
        // power为64的位表示是否有1v6的权限
        val sign = 64
        // Example: powers 9 gives 9 and 64 = 0, so false.
        return !(user != null && user!!.powers and sign == 0)
    }

    @JvmStatic
    fun isTeacher(): Boolean {
        // mytype marks teacher-side users and userType marks assistants, so a teacher is a
        // teacher-side user whose userType is not ASSISTANT.
        return !isAssistant() && isTeacherOrAssistant()
    }

    @JvmStatic
    fun isTeacherOrAssistant(): Boolean {
        if (getUser() == null) return false
        return user != null && TUserType.TEACHER.value == user!!.mytype
    }

    /**
     * 用户类型转换，0：教师，1：学生
     */
    @JvmStatic
    fun getUserType(): Int {
        // Assistants also map to 0 because this uses the teacher-or-assistant check.
        return if (isTeacherOrAssistant()) 0 else 1
    }

    @JvmStatic
    fun getUserTypeString(): String {
        return if (isTeacherOrAssistant()) {
            "t"
        } else {
            "s"
        }
    }

    @JvmStatic
    fun isAssistant(): Boolean {
        if (getUser() == null) return false
        return getUser() != null && getUser()!!.userType == TUserType.ASSISTANT.value
    }

    @JvmStatic
    fun isStudent(): Boolean {
        if (getUser() == null) {
            // With no user, a guest counts as a student.
            return SpUtil.getBoolean("KEY_GUEST_MODE", false)
        }
        return getUser() != null && getUser()!!.userType == TUserType.STUDENT.value
    }

    /**
     * 是否允许隐藏学生登录名
     * 0x4000 & power == 0x4000 表示有权限
     */
    @JvmStatic
    fun enableHideStudentLoginName(): Boolean {
        if (getUser() == null) return false
        return !(user != null && user!!.powers and 0x4000 == 0)
    }

    /**
     * Bit 2 of powers; example: powers 3 gives true, powers 9 gives false.
     */
    fun hasInvitePermission(): Boolean {
        if (getUser() == null) return false
        return getUser()!!.powers and 2 == 2
    }
}
