/*
 * Decides whether the logged-in user held by MainApplication may enter or remove a live-class
 * entity, and picks the localized message that explains a refusal. Role checks compare the user's
 * id with the entity's teacher or read application-wide role flags. Media checks test bit flags in
 * mediaType against TLiveClassMediaType values. The entry checks add role and media rules on top
 * of checkTimeEndResult, which combines the start-time window from checkTime with the ended flag.
 * Thresholds come from OrgSettingUtil, and the only other state read is the clock.
 */
package com.briretix.student.lib.api.bak

import android.content.Context
import android.text.TextUtils

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp
import com.briretix.student.lib.course.CheckClassUtil
import com.briretix.student.lib.flutter.UpimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

object LiveInfoEntityUtil {

    /**
     * Either condition is enough: the application-wide assistant flag, or this entity's role type
     * being the assistant role.
     */
    fun isAssistant(entity: LiveInfoEntity): Boolean {
        return MainApplication.getApplication().isAssistant || entity.roleType == CheckClassUtil.TYPE_ROLE_ASSISTANT
    }

    /**
     * With no logged-in user the result is false, whatever id is passed.
     */
    fun isSpeaker(myId: Int): Boolean {
        val user: LoginResp? = MainApplication.getApplication().user
        return if (user == null) {
            false
        } else user.myid == myId
    }

    /**
     * Gives the same result as isSpeaker(entity.teacher).
     */
    fun isOwner(entity: LiveInfoEntity): Boolean {
        val user: LoginResp? = MainApplication.getApplication().user
        return if (user == null) {
            false
        } else user.myid == entity.teacher
    }

    /**
     * Because the speaker check uses entity.teacher, this equals isOwner(entity) ||
     * isAssistant(entity).
     */
    fun isSpeakerOrAssistant(entity: LiveInfoEntity): Boolean {
        return isSpeaker(entity.teacher) || isAssistant(entity)
    }

    /**
     * A taskGen other than 2 or 3 returns true without looking at can. For taskGen 2 or 3 the
     * result is can.
     */
    fun canRemoveByPeroty(entity: LiveInfoEntity): Boolean {
        // The infix "and" binds tighter than "!=", so this is (mediaType and LIVE) != 0, which
        // tests the LIVE bit.
        val isLive: Boolean = entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0
        val isOwnerLive: Boolean = (1 == entity.taskGen || 4 == entity.taskGen) && isOwner(entity)
        val can = !isLive && isOwnerLive
        return if (2 != entity.taskGen && 3 != entity.taskGen) {
            true
        } else can
    }

    /**
     * Returns an empty string when both the property check and the ownership check pass. The time
     * rule of canRemove is not consulted here. If either check fails, the LIVE bit picks which
     * message is returned.
     */
    fun getRemoveErrorMsg(entity: LiveInfoEntity): String {
        if (!canRemoveByPeroty(entity) || !isOwner(entity)) {
            return if (entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0) {
                MainApplication.getApplication().applicationContext.getString(R.string.dialog_forbid_delete_live)
            } else {
                MainApplication.getApplication().applicationContext.getString(R.string.tip_remove_msg_manager)
            }
        }
        return ""
    }

    /**
     * True when either the LIVE bit or the MEETINGLIVE bit is set.
     */
    fun isLive(entity: LiveInfoEntity): Boolean {
        return entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0 || entity.mediaType and TLiveClassMediaType.MEETINGLIVE.getValue() != 0
    }

    fun canRemoveByTime(entity: LiveInfoEntity): Boolean {
        // Integer division truncates to whole seconds. A start 600,500 ms away gives 600, and a
        // threshold of 600 then yields false, because the comparison is strictly greater.
        val distanceToStatTime: Long = (entity.startTime - System.currentTimeMillis()) / 1000
        return if (isLive(entity)) {
            distanceToStatTime > OrgSettingUtil.getInstance().enterLiveclassEarlyTeacher
        } else {
            distanceToStatTime > OrgSettingUtil.getInstance().maxEnterLiveclassEarlyTime
        }
    }

    /**
     * All three must hold. The order only affects short-circuiting, since each check just reads
     * state.
     */
    fun canRemove(entity: LiveInfoEntity): Boolean {
        return canRemoveByTime(entity) && canRemoveByPeroty(entity) && isOwner(entity)
    }

    fun isRealLiveOrScreenLive(entity: LiveInfoEntity): Boolean {
        // Both the LIVE and DeskScreen bits must be set, and videoSource must also be 1 or 2.
        if (entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0 && entity.mediaType and TLiveClassMediaType.DeskScreen.getValue() != 0) {
            return entity.videoSource == 1 || entity.videoSource == 2
        }
        return false
    }

    fun isTeachingActivity(entity: LiveInfoEntity): Boolean {
        return 5 == entity.taskGen
    }

    /**
     * canEnter starts as true. The window check runs before the ended check, so a class outside
     * the window reports the join-time tip even if it has also ended.
     */
    fun checkTimeEndResult(entity: LiveInfoEntity): LiveInfoEntity.EnterCheckResult {
        val context: Context = MainApplication.getApplication().applicationContext
        val result = LiveInfoEntity.EnterCheckResult()
        result.canEnter = true
        if (!checkTime(entity)) {
            result.canEnter = false
            val tip: String = context.getString(R.string.tip_join_class)
            if (isAssistant(entity)) {
                // The threshold is divided by 60 to get whole minutes for the message, so 900
                // becomes "15".
                result.errorMsg = String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyAssistant / 60).toString())
                return result
            } else if (MainApplication.getApplication().isTeacherOrAssistant) {
                result.errorMsg =
                    String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyTeacher / 60).toString())
                return result
            } else {
                result.errorMsg =
                    String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyStudent / 60).toString())
                return result
            }
        }
        if (entity.isEnd) {
            result.canEnter = false
            result.errorMsg = context.getString(R.string.tip_class_end)
            return result
        }
        return result
    }

    /**
     * Live classes block the speaker and on-stage tasks, and block meeting lives unless the user
     * is an assistant. A live class that passes those and the time check is sent to the web with
     * enterWeb. Non-live classes block double-teacher classes on a pad and some screen recordings,
     * then fall back to the plain time and end check.
     */
    fun checkTeacherAssEnter(entity: LiveInfoEntity): LiveInfoEntity.EnterCheckResult {
        val result = LiveInfoEntity.EnterCheckResult()
        val context: Context = MainApplication.getApplication().applicationContext
        if (isLive(entity)) {
            // This reads as (mediaType and X) == X, so every bit of X must be set.
            if (entity.mediaType and TLiveClassMediaType.MEETINGLIVE.getValue() == TLiveClassMediaType.MEETINGLIVE.getValue()) {
                if (!isAssistant(entity)) {
                    result.canEnter = false
                    result.errorMsg = context.getString(R.string.tip_third_tool_live)
                    return result
                }
            }
            if (isSpeaker(entity.teacher)) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look)
                return result
            }
            if (entity.taskType == CheckClassUtil.TYPE_TASK_ON_STAGE) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look)
                return result
            }
            val timeResult: LiveInfoEntity.EnterCheckResult = checkTimeEndResult(entity)
            if (timeResult.canEnter) {
                timeResult.enterWeb = true
            } else {
                return timeResult
            }
            return timeResult
        } else {
            if (entity.mediaType and TLiveClassMediaType.DOUBLE.getValue() == TLiveClassMediaType.DOUBLE.getValue() &&
                MainApplication.getApplication().isPad
            ) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_double_teacher)
                return result
            }
            var notAssistantOrOwner = false
            // True for an application-wide teacher or assistant who does not own the entity.
            if (MainApplication.getApplication().isTeacherOrAssistant && !isOwner(entity)) {
                notAssistantOrOwner = true
            }
            // Screen recordings are blocked unless the user is an assistant for this entity, or a
            // teacher or assistant who is not the owner.
            if (TextUtils.equals("screen", entity.recordAvator) && !isAssistant(entity) && !notAssistantOrOwner) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look_class)
                return result
            }
            return checkTimeEndResult(entity)
        }
    }

    /**
     * The time and end gate comes first. Only a class that passes it gets enterWeb set: true for
     * real or screen lives and comment tasks, false otherwise.
     */
    fun checkStudentEnter(entity: LiveInfoEntity): LiveInfoEntity.EnterCheckResult {
        val timeResult: LiveInfoEntity.EnterCheckResult = checkTimeEndResult(entity)
        if (!timeResult.canEnter) {
            return timeResult
        }
        return if (isRealLiveOrScreenLive(entity) || entity.taskType == CheckClassUtil.TYPE_TASK_COMMENT) {
            timeResult.canEnter = true
            timeResult.enterWeb = true
            timeResult
        } else {
            timeResult.canEnter = true
            timeResult.enterWeb = false
            timeResult
        }
    }

    /**
     * Runs checks similar to the entry checks, in the order shown, and returns the first matching
     * message, or "" when none applies. The join-time tip here uses only the application-wide
     * assistant flag, not the entity's role type.
     */
    fun getErrorMsg(entity: LiveInfoEntity): String {
        val context: Context = MainApplication.getApplication().applicationContext
        if (isRealLiveOrScreenLive(entity)) {
            return context.getString(R.string.tip_pc_look)
        }
        if (isSpeakerOrAssistant(entity)) {
            if (entity.mediaType and TLiveClassMediaType.DOUBLE.getValue() == TLiveClassMediaType.DOUBLE.getValue()) {
                return context.getString(R.string.tip_double_teacher)
            }
            if (entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0) {
                return context.getString(R.string.tip_pc_look)
            }
        }
        if (!checkTime(entity)) {
            val tip: String = context.getString(R.string.tip_join_class)
            return if (MainApplication.getApplication().isAssistant) {
                String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyAssistant / 60).toString())
            } else if (MainApplication.getApplication().isTeacherOrAssistant) {
                String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyTeacher / 60).toString())
            } else {
                String.format(tip, (OrgSettingUtil.getInstance().enterLiveclassEarlyStudent / 60).toString())
            }
        }
        if (entity.isEnd) {
            return context.getString(R.string.tip_class_end)
        }
        return ""
    }

    /**
     * Requires a logged-in user with an organization, a user who is not a student, and bit value 2
     * set in powers. When the organization's attribute is 2, taskGen must also be 5.
     */
    fun hasLinkPower(entity: LiveInfoEntity): Boolean {
        val loginResp: LoginResp? = MainApplication.getApplication().user
        if (loginResp == null || loginResp.myOrg == null) {
            return false
        }
        if (MainApplication.getApplication().isStudent) {
            return false
        }
        if (loginResp.powers and 2 == 0) {
            return false
        }
        return if (loginResp.myOrg.attribute != 2) {
            true
        } else 5 == entity.taskGen
    }

    /**
     * Needs link power, and the entity must have neither the LIVE bit nor the MEETINGLIVE bit,
     * which is the same as !isLive(entity).
     */
    fun hasInvitePower(entity: LiveInfoEntity): Boolean {
        if (!hasLinkPower(entity)) {
            return false
        }
        if (entity.mediaType and TLiveClassMediaType.LIVE.getValue() != 0) {
            return false
        }
        return if (entity.mediaType and TLiveClassMediaType.MEETINGLIVE.getValue() != 0) {
            false
        } else true
    }

    fun checkTime(entity: LiveInfoEntity): Boolean {
        // The signed seconds until start are negative once the start time has passed. The window
        // itself is decided in UpimeUtils.isCanEnterLive, which also receives the assistant flag.
        val distanceToStatTime: Long = (entity.startTime - System.currentTimeMillis()) / 1000
        return UpimeUtils.isCanEnterLive(distanceToStatTime, isAssistant(entity))
    }

    /**
     * Real or screen lives always return false. A speaker or assistant on a double-teacher class
     * falls through to the time rule only when the device is not a pad. Otherwise, a
     * double-teacher or live class returns false for them. The time rule returns false only when
     * the window check fails and the class has not ended, so an ended class returns true here.
     */
    fun canEnter(entity: LiveInfoEntity): Boolean {
        if (isRealLiveOrScreenLive(entity)) {
            return false
        }
        if (isSpeakerOrAssistant(entity) && entity.mediaType and TLiveClassMediaType.DOUBLE.getValue() == TLiveClassMediaType.DOUBLE.getValue() && !MainApplication.getApplication().isPad) {
            return if (!checkTime(entity) && !entity.isEnd) {
                false
            } else true
        } else if (isSpeakerOrAssistant(entity) && (entity.mediaType and TLiveClassMediaType.DOUBLE.getValue() == TLiveClassMediaType.DOUBLE.getValue() || isLive(
                entity
            ))
        ) {
            return false
        }
        return if (!checkTime(entity) && !entity.isEnd) {
            false
        } else true
    }

    /**
     * Chooses the path by the application-wide teacher-or-assistant flag, not by the entity's role
     * type.
     */
    fun checkCanEnterByType(entity: LiveInfoEntity): LiveInfoEntity.EnterCheckResult {
        return if (MainApplication.getApplication().isTeacherOrAssistant) {
            checkTeacherAssEnter(entity)
        } else {
            checkStudentEnter(entity)
        }
    }
}
