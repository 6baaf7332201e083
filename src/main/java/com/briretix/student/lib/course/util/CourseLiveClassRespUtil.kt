/*
 * Decides whether the current user may enter a course live class and whether entry goes through
 * the web page, returning an EnterCheckResult that carries a localized message when entry is
 * refused. checkCanEnterByType picks the teacher/assistant path or the student path from the login
 * role. Both paths end in checkTimeEndResult, which tests the organization's early-entry window
 * through checkTime and then the ended flag. isAssistant also accepts the class's own role type,
 * so a user can count as an assistant for one class only.
 */
package com.briretix.student.lib.course.util

import android.content.Context
import android.text.TextUtils
import cn.briretix.yxt.http.api.response.LoginResp
import cn.briretix.yxt.http.model.CourseLiveClassResp
import com.briretix.student.lib.course.CheckClassUtil
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.model.EnterCheckResult

object CourseLiveClassRespUtil {

    /**
     * Tag for every log line written when an entry check refuses.
     */
    private const val TAG = "MessageCenter"

    fun checkCanEnterByType(resp: CourseLiveClassResp): EnterCheckResult {
        return if (LoginRespUtil.isTeacherOrAssistant()) {
            checkTeacherAssEnter(resp)
        } else {
            checkStudentEnter(resp)
        }
    }

    /**
     * Refusals return at once and skip the time check: a live class the user would host, a meeting
     * live for a non-assistant, a double-teacher class on a pad, and a screen recording for the
     * class's own teacher. Only a live class that passes every check gets enterWeb set.
     */
    private fun checkTeacherAssEnter(resp: CourseLiveClassResp): EnterCheckResult {
        val ctx: Context = MainApplication.getApplication().applicationContext
        var entry = EnterCheckResult()
        if (resp.isLive) {
            var live = false
            if ((resp.mediaType and TLiveClassMediaType.LIVE.value) == TLiveClassMediaType.LIVE.value) {
                val user: LoginResp? = LoginRespUtil.getUser()
                // && binds tighter than ||, so this holds for the class's teacher, or for an
                // assistant whose task type is on-stage.
                if (user != null && user.id == resp.teacherId || isAssistant(resp) && resp.taskType == CheckClassUtil.TYPE_TASK_ON_STAGE) {
                    live = true
                }
            }
            if (live) {
                entry.canEnter = false
                entry.errorMsg = ctx.getString(R.string.tip_pc_look)
                YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
                return entry
            }
            if (resp.mediaType and TLiveClassMediaType.MEETINGLIVE.value == TLiveClassMediaType.MEETINGLIVE.value && !isAssistant(resp)) {
                entry.canEnter = false
                entry.errorMsg = ctx.getString(R.string.tip_third_tool_live)
                YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
                return entry
            }
            entry = checkTimeEndResult(resp)
            if (!entry.canEnter) {
                return entry
            }
            entry.enterWeb = true
        } else if (resp.mediaType and TLiveClassMediaType.DOUBLE.value == TLiveClassMediaType.DOUBLE.value && DeviceUtil.isPad()) {
            entry.canEnter = false
            entry.errorMsg = ctx.getString(R.string.tip_double_teacher)
            YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
        } else {
            // 授课老师本人，或非老师/助教身份
            var others = false
            // others is true for the class's teacher and for users who are not teachers or
            // assistants; any other teacher leaves it false and goes on to the time check.
            if (LoginRespUtil.isTeacherOrAssistant()) {
                val user: LoginResp? = LoginRespUtil.getUser()
                if (user != null && user.id == resp.teacherId) {
                    others = true
                }
            } else {
                others = true
            }
            if (TextUtils.equals("screen", resp.recordAvator) && !isAssistant(resp) && others) {
                entry.canEnter = false
                entry.errorMsg = ctx.getString(R.string.tip_pc_look_class)
                YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
            } else {
                entry = checkTimeEndResult(resp)
            }
        }
        return entry
    }

    /**
     * canEnter comes only from the time and ended checks; enterWeb is true for real or screen live
     * classes and for comment tasks.
     */
    private fun checkStudentEnter(resp: CourseLiveClassResp): EnterCheckResult {
        val entry = checkTimeEndResult(resp)
        if (!entry.canEnter) {
            return entry
        }
        if (!resp.isRealLiveOrScreenLive && resp.taskType != CheckClassUtil.TYPE_TASK_COMMENT) {
            entry.canEnter = true
            entry.enterWeb = false
        } else {
            entry.canEnter = true
            entry.enterWeb = true
        }
        return entry
    }

    /**
     * Checks stop at the first failure, so a class that has ended and is also outside the window
     * reports only the time message.
     */
    private fun checkTimeEndResult(resp: CourseLiveClassResp): EnterCheckResult {
        val ctx: Context = MainApplication.getApplication().applicationContext
        val entry = EnterCheckResult()
        entry.canEnter = true
        if (!checkTime(resp)) {
            entry.canEnter = false
            val timeError = ctx.getString(R.string.tip_join_class)
            // The assistant case is tested first, so an assistant gets the assistant setting even
            // when isTeacherOrAssistant would also match. The setting is divided by 60 with
            // integer division, e.g. 900 becomes "15" and 90 becomes "1".
            entry.errorMsg = if (isAssistant(resp)) {
                String.format(timeError, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyAssistant() / 60).toString() + "")
            } else if (LoginRespUtil.isTeacherOrAssistant()) {
                String.format(timeError, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyTeacher() / 60).toString() + "")
            } else {
                String.format(timeError, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyStudent() / 60).toString() + "")
            }
            YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
            return entry
        }
        if (resp.isEnd) {
            entry.canEnter = false
            entry.errorMsg = ctx.getString(R.string.course_no_replay)
            YXTLog.i(TAG, "canEnter:" + entry.canEnter + ", errorMsg:" + entry.errorMsg)
        }
        return entry
    }

    private fun checkTime(resp: CourseLiveClassResp): Boolean {
        // Seconds until the start, positive before it and negative after; e.g. a start 10 minutes
        // away gives 600.
        val timeDiff = (resp.beginTime - System.currentTimeMillis()) / 1000
        return OrgSettingUtil.getInstance().isCanEnterLive(timeDiff, isAssistant(resp))
    }

    /**
     * True for the assistant login role, or when this class's roleType is TYPE_ROLE_ASSISTANT,
     * whatever the login role.
     */
    fun isAssistant(resp: CourseLiveClassResp): Boolean {
        return LoginRespUtil.isAssistant() || resp.roleType == CheckClassUtil.TYPE_ROLE_ASSISTANT
    }


}
