/*
 * Decides, from a LiveInfoEntity's mediaType bit flags, taskGen, taskType, start time and the
 * logged-in user read through LoginRespUtil, whether a class may be removed or entered, and which
 * message explains a refusal. Entry checks start at checkCanEnterByType, branch to the
 * teacher/assistant or student path, and both end in checkTimeEndResult, which asks checkTime and
 * so OrgSettingUtil for the allowed early-entry window. Removal combines canRemoveByTime,
 * canRemoveByPeroty and isOwner, and getRemoveErrorMsg picks the string resource to show. Times
 * are seconds from now until startTime, which is in milliseconds. The object keeps no state of its
 * own.
 */
package cn.briretix.yxt.base.liveclass.util

import android.content.Context
import android.text.TextUtils

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil

object LiveInfoEntityUtil {

    /**
     * True when the logged-in account is an assistant in general or when this class's roleType
     * marks the user as its assistant.
     */
    fun isAssistant(entity: LiveInfoEntity) =
            LoginRespUtil.isAssistant() || entity.roleType == CheckClassUtil.TYPE_ROLE_ASSISTANT

    /**
     * 主讲老师，并非讲课老师
     */
    fun isSpeaker(myId: Int) = LoginRespUtil.getUser()?.let {
        // Compares the logged-in user's id with the given id; with no logged-in user the elvis
        // below yields false.
        it.myid == myId
    } ?: false

    /**
     * Same comparison as isSpeaker against entity.teacher, so isOwner(entity) and
     * isSpeaker(entity.teacher) always agree.
     */
    fun isOwner(entity: LiveInfoEntity): Boolean = LoginRespUtil.getUser()?.let {
        it.myid == entity.teacher
    } ?: false

    fun isSpeakerOrAssistant(entity: LiveInfoEntity) = isSpeaker(entity.teacher) || isAssistant(entity)

    /**
     * Example: taskGen 2 or 3 makes both terms false, because isVOD needs taskGen 1 or 4; any
     * other taskGen returns true through the second term.
     */
    fun canRemoveByPeroty(entity: LiveInfoEntity): Boolean {
        val isLive = entity.mediaType and TLiveClassMediaType.LIVE.value != 0
        val isVOD = (1 == entity.taskGen || 4 == entity.taskGen) && isOwner(entity)
        return (!isLive && isVOD) || (2 != entity.taskGen && 3 != entity.taskGen)
    }

    /**
     * Null means removal is allowed; otherwise a string resource id, the live message when the
     * LIVE bit is set and the manager message for all other classes.
     */
    fun getRemoveErrorMsg(entity: LiveInfoEntity): Int? {
        return if (canRemoveByPeroty(entity) && isOwner(entity)) {
            null
        } else if (entity.mediaType and TLiveClassMediaType.LIVE.value != 0) {
            R.string.dialog_forbid_delete_live
        } else {
            R.string.tip_remove_msg_manager
        }
    }

    /**
     * Either the LIVE bit or the MEETINGLIVE bit counts as live.
     */
    fun isLive(entity: LiveInfoEntity): Boolean {
        return entity.mediaType and TLiveClassMediaType.LIVE.value != 0
                || entity.mediaType and TLiveClassMediaType.MEETINGLIVE.value != 0
    }

    /**
     * start is seconds until the class begins and is negative once it has started. Example: 1800 s
     * to go with a teacher setting of 900 gives true; the window setting is the teacher one for
     * live classes and the maximum one otherwise.
     */
    fun canRemoveByTime(entity: LiveInfoEntity): Boolean {
        val start = (entity.startTime - System.currentTimeMillis()) / 1000
        return if (isLive(entity)) {
            start > OrgSettingUtil.instance.getEnterLiveclassEarlyTeacher()
        } else {
            start > OrgSettingUtil.instance.getMaxEnterLiveclassEarlyTime()
        }
    }

    /**
     * All three must hold; the time check runs first.
     */
    fun canRemove(entity: LiveInfoEntity): Boolean {
        return canRemoveByTime(entity)
                && canRemoveByPeroty(entity)
                && isOwner(entity)
    }

    /**
     * Needs both the LIVE and DeskScreen bits plus a videoSource of 1 or 2.
     */
    fun isRealLiveOrScreenLive(entity: LiveInfoEntity): Boolean {
        return entity.mediaType and TLiveClassMediaType.LIVE.value != 0 && entity.mediaType and TLiveClassMediaType.DeskScreen.value != 0
                && (entity.videoSource == 1 || entity.videoSource == 2)
    }

    fun isTeachingActivity(entity: LiveInfoEntity): Boolean {
        return 5 == entity.taskGen
    }

    /**
     * canEnter starts true and is cleared by the first failing check; the end check runs only when
     * the time window is met.
     */
    fun checkTimeEndResult(entity: LiveInfoEntity, context: Context): LiveInfoEntity.EnterCheckResult {
        val result = LiveInfoEntity.EnterCheckResult()
        result.canEnter = true
        if (!checkTime(entity)) { // 不在进入课堂时间内
            result.canEnter = false
            val tipJoinClass = context.getString(R.string.tip_join_class)
            when {
                // The minutes in the message follow the role: class assistant, then any other
                // teacher or assistant, then students; a setting of 600 s shows 10.
                isAssistant(entity) -> result.errorMsg = String.format(tipJoinClass, (OrgSettingUtil.instance.getEnterLiveclassEarlyAssistant() / 60).toString())
                LoginRespUtil.isTeacherOrAssistant() -> result.errorMsg = String.format(tipJoinClass, (OrgSettingUtil.instance.getEnterLiveclassEarlyTeacher() / 60).toString())
                else -> result.errorMsg = (String.format(tipJoinClass, (OrgSettingUtil.instance.getEnterLiveclassEarlyStudent() / 60).toString()))
            }
            // start is only computed for the log line.
            val start = (entity.startTime - System.currentTimeMillis()) / 1000
            YXTLog.i("MessageCenter", "startTime:${entity.startTime}, start:${start} s")
        } else if (entity.isEnd()) {
            YXTLog.i("MessageCenter", "isEnd:${entity.isEnd()}")
            result.canEnter = false
            result.errorMsg = context.getString(R.string.tip_class_end)
        }
        return result
    }

    /**
     * 检查老师或助教是否可以进入
     */
    fun checkTeacherAssEnter(entity: LiveInfoEntity, context: Context): LiveInfoEntity.EnterCheckResult {
        // Live classes refuse, in this order, meeting-live for non-assistants, the speaker, and
        // on-stage tasks, then fall to the time check and set enterWeb; non-live classes run their
        // own checks and return at the end of the else branch.
        val result = LiveInfoEntity.EnterCheckResult()
        if (isLive(entity)) {
            if (entity.mediaType and TLiveClassMediaType.MEETINGLIVE.value == TLiveClassMediaType.MEETINGLIVE.value &&
                    !isAssistant(entity)) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_third_tool_live)
                YXTLog.i("MessageCenter", "canEnter:${result.canEnter}, errorMsg:${result.errorMsg}")
                return result
            }
            if (isSpeaker(entity.teacher)) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look)
                YXTLog.i("MessageCenter", "canEnter:${result.canEnter}, errorMsg:${result.errorMsg}")
                return result
            }
            if (entity.taskType == CheckClassUtil.TYPE_TASK_ON_STAGE) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look)
                YXTLog.i("MessageCenter", "canEnter:${result.canEnter}, errorMsg:${result.errorMsg}")
                return result
            }
        } else {
            // Double-teacher classes are refused only on a pad.
            if (entity.mediaType and TLiveClassMediaType.DOUBLE.value == TLiveClassMediaType.DOUBLE.value && DeviceUtil.isPad()) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_double_teacher)
                YXTLog.i("MessageCenter", "canEnter:${result.canEnter}, errorMsg:${result.errorMsg}")
                return result
            }
            val m = LoginRespUtil.isTeacherOrAssistant() && !isOwner(entity)
            // Screen-recorded classes are refused unless the user is this class's assistant or m
            // is true.
            if (TextUtils.equals("screen", entity.recordAvator) &&
                    !isAssistant(entity) && !m) {
                result.canEnter = false
                result.errorMsg = context.getString(R.string.tip_pc_look_class)
                YXTLog.i("MessageCenter", "canEnter:${result.canEnter}, errorMsg:${result.errorMsg}")
                return result
            }
            // The non-live path returns here, so enterWeb is never set to true for it.
            return checkTimeEndResult(entity, context)
        }

        // Reached only by live classes that passed all three refusals above.
        val temp = checkTimeEndResult(entity, context)
        if (!temp.canEnter) {
            return temp
        }
        temp.enterWeb = true
        return temp
    }

    fun checkStudentEnter(entity: LiveInfoEntity, context: Context): LiveInfoEntity.EnterCheckResult {
        // Students get the time and end checks first; web entry is then chosen for real or screen
        // live classes and comment tasks.
        val temp = checkTimeEndResult(entity, context)
        if (!temp.canEnter) {
            return temp
        }
        if (isRealLiveOrScreenLive(entity) || entity.taskType == CheckClassUtil.TYPE_TASK_COMMENT) {
            temp.canEnter = true
            temp.enterWeb = true
        } else {
            temp.canEnter = true
            temp.enterWeb = false
        }
        return temp
    }

    fun hasLinkPower(entity: LiveInfoEntity): Boolean {
        // Refuses, in order: no org, a student account, powers without bit 2, and an org with
        // attribute 2 unless taskGen is 5. Example: powers 3 gives 3 and 2 = 2 and passes; powers
        // 1 gives 0 and is refused.
        LoginRespUtil.getUser()?.let { resp ->
            if (resp.myOrg == null) {
                return false
            }
            if (LoginRespUtil.isStudent()) {
                return false
            }
            if (resp.powers and 2 == 0) {
                return false
            }
            if (resp.myOrg.attribute == 2 && 5 != entity.taskGen) {
                return false
            }
            return true
        } ?: return false
    }

    fun hasInvitePower(entity: LiveInfoEntity): Boolean {
        // Inviting needs link power and a class with neither the LIVE nor the MEETINGLIVE bit.
        if (!hasLinkPower(entity)) {
            return false
        }

        if (entity.mediaType and TLiveClassMediaType.LIVE.value != 0) {
            return false
        }

        return entity.mediaType and TLiveClassMediaType.MEETINGLIVE.value == 0
    }

    fun checkTime(entity: LiveInfoEntity): Boolean {
        // Passes seconds until start and the assistant flag so OrgSettingUtil can apply the
        // matching window.
        val start = (entity.startTime - System.currentTimeMillis()) / 1000
        return OrgSettingUtil.instance.isCanEnterLive(start, isAssistant(entity))
    }

    fun canEnter(entity: LiveInfoEntity): Boolean {
        // Speaker or assistant of a double-teacher class off a pad may enter within the window or
        // once ended; on a pad, or for a live class, they may not; everyone else uses the
        // window-or-ended rule.
        if (isRealLiveOrScreenLive(entity)) {
            return false
        }
        return if (isSpeakerOrAssistant(entity) && entity.mediaType and TLiveClassMediaType.DOUBLE.value == TLiveClassMediaType.DOUBLE.value && !DeviceUtil.isPad()) {
            checkTime(entity) || entity.isEnd()
        } else if (isSpeakerOrAssistant(entity) && (entity.mediaType and TLiveClassMediaType.DOUBLE.value == TLiveClassMediaType.DOUBLE.value || isLive(entity))) {
            false
        } else {
            checkTime(entity) || entity.isEnd()
        }
    }

    fun checkCanEnterByType(entity: LiveInfoEntity, context: Context): LiveInfoEntity.EnterCheckResult {
        // Routes by the account-wide role, not the per-class roleType.
        return if (LoginRespUtil.isTeacherOrAssistant()) {
            checkTeacherAssEnter(entity, context)
        } else {
            checkStudentEnter(entity, context)
        }
    }

    fun showDeleteLiveConfirmDialog(context: Context, mediaType: Int?) {
        val title = context.getString(R.string.delete_liveclass)
        val sureText = context.getString(R.string.commonui_ok)
        val cancelText = context.getString(R.string.commonui_cancel)
        // an unknown media type is treated like a live class
        val isLive = !(mediaType != null && mediaType and TLiveClassMediaType.LIVE.value == 0)
        val content = if (isLive) context.getString(R.string.dialog_delete_live) else context.getString(R.string.remove_class)
        DialogUtil.showSimpleDialog(context, title, content, cancelText, {
        }, sureText, {
        })
    }
}
