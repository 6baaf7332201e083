/*
 * Decides whether the current user may enter a live class described by a ClassDetailBean, and if
 * so whether to use the web view. checkCanEnterByType picks a teacher/assistant path or a student
 * path from the login state. Each path runs media-type, device and role checks, then the shared
 * time-window check, and stops at the first failure. Every check builds a fresh CheckClassResult
 * whose errorMsg comes from string resources, or is empty when no Context is given. A single
 * lazily created instance is shared through getInstance.
 */
package cn.briretix.yxt.base.liveclass.util

import android.content.Context
import cn.briretix.yxt.base.R
import cn.briretix.yxt.http.model.ClassDetailBean
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil

class CheckClassUtil private constructor() {

    private val TAG = CheckClassUtil::class.simpleName

    /**
     * Outcome of a check. The defaults are canEnter true, enterWeb false and an empty errorMsg, so
     * a check only sets the fields it decides.
     */
    class CheckClassResult {
        var enterWeb: Boolean = false
        var canEnter: Boolean = true
        var errorMsg: String = ""
    }

    companion object {
        const val TYPE_ROLE_ADMIN = 10
        const val TYPE_ROLE_AUDIENCE = 8
        const val TYPE_ROLE_WEBVISITOR = 9
        const val TYPE_ROLE_VISITOR = 5
        const val TYPE_ROLE_WEBASSISTANT = 6
        const val TYPE_ROLE_ASSISTANT = 3
        const val TYPE_ROLE_WEBLISTENER = 7
        const val TYPE_ROLE_LISTENER = 2
        const val TYPE_ROLE_MONITOR = 4
        const val TYPE_ROLE_SPEAKER = 1

        const val TYPE_ROLE_HISTORY_LISTENER = 11

        const val TYPE_TASK_COMMENT = 2
        const val TYPE_TASK_ON_STAGE = 1

        private var mInstance: CheckClassUtil? = null


        /**
         * Double-checked creation under a lock on the class object, so concurrent first calls
         * create only one instance.
         */
        fun getInstance(): CheckClassUtil {
            if (mInstance == null) {
                synchronized(CheckClassUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = CheckClassUtil()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * A null context is only logged. The checks still run, and any refusal then carries an empty
     * errorMsg.
     */
    fun checkCanEnterByType(context: Context?, bean: ClassDetailBean): CheckClassResult {
        if (context == null) {
            YXTLog.e(TAG, "checkCanEnterByType context is null")
        }
        return if (LoginRespUtil.isTeacherOrAssistant()) {
            checkTeacherAssEnter(context, bean)
        } else {
            checkStudentEnter(context, bean)
        }
    }

    fun checkTeacherAssEnter(context: Context?, bean: ClassDetailBean): CheckClassResult {
        val result = CheckClassResult()
        val timeTable = bean.timeTable
        val roleType = timeTable?.roleType?:0
        // A class is live when it has the LIVE or the MEETINGLIVE bit. The LIVE rule is tested
        // first, so a class with both bits that fails it gets the tip_pc_look message.
        if (isLive(bean.mediaType)) {
            if (bean.mediaType and TLiveClassMediaType.LIVE.value == TLiveClassMediaType.LIVE.value) {
                // Entry is refused when the logged-in user is the class teacher, or is an
                // assistant whose timetable task is going on stage.
                if ((LoginRespUtil.getUser()?.id == bean.teacher) || (isAssistant(roleType) && timeTable?.taskType == TYPE_TASK_ON_STAGE)) {
                    result.canEnter = false
                    result.errorMsg = if(context != null) context.getString(R.string.tip_pc_look) else ""
                    return result
                }
            }
            // Meeting-live classes are open only to assistants. The assistant test also passes for
            // an assistant login, whatever the roleType.
            if (bean.mediaType and TLiveClassMediaType.MEETINGLIVE.value == TLiveClassMediaType.MEETINGLIVE.value && !isAssistant(roleType)) {
                result.canEnter = false
                result.errorMsg = if(context != null) context.getString(R.string.tip_third_tool_live) else ""
                return result
            }
            val timeEndResult = checkTimeEndResult(context, bean)
            if (!timeEndResult.canEnter) {
                return timeEndResult
            }
            // On this path, a live class that passes the time window is always opened in the web
            // view.
            timeEndResult.enterWeb = true
            return timeEndResult
        }
        // For non-live classes, the DOUBLE bit refuses entry on a pad only, and a "screen"
        // recordAvator refuses everyone except assistants.
        if (((bean.mediaType and TLiveClassMediaType.DOUBLE.value) == TLiveClassMediaType.DOUBLE.value) && DeviceUtil.isPad()) {
            result.canEnter = false
            result.errorMsg = if(context != null) context.getString(R.string.tip_double_teacher) else ""
            return result
        }
        if ("screen" == bean.recordAvator && !isAssistant(roleType)) {
            result.canEnter = false
            result.errorMsg = if(context != null) context.getString(R.string.tip_pc_look_class) else ""
            return result
        }
        // enterWeb stays false here, so a non-live class that passes the time window opens outside
        // the web view.
        return checkTimeEndResult(context, bean)
    }

    /**
     * The timetable presence check must run first. Without a timetable, checkTimeEndResult falls
     * back to an end time of 0, which isEnd reports as past.
     */
    fun checkStudentEnter(context: Context?, bean: ClassDetailBean): CheckClassResult {
        var tableResult = checkTimeTableResult(context, bean)
        if (!tableResult.canEnter) {
            return tableResult
        }
        tableResult = checkTimeEndResult(context, bean)
        if (!tableResult.canEnter) {
            return tableResult
        }
        // Students use the web view for real-live or screen-live classes and for comment tasks.
        // Otherwise they enter with enterWeb false.
        if (isRealLiveOrScreenLive(bean.mediaType, bean.videoSource) || bean.timeTable?.taskType == TYPE_TASK_COMMENT) {
            tableResult.canEnter = true
            tableResult.enterWeb = true
        } else {
            tableResult.canEnter = true
            tableResult.enterWeb = false
        }
        return tableResult
    }

    /**
     * Each bit is tested on its own, so any value carrying either flag counts as live, for example
     * LIVE combined with DeskScreen.
     */
    fun isLive(mediaType: Int): Boolean {
        return mediaType and TLiveClassMediaType.LIVE.value != 0 || mediaType and TLiveClassMediaType.MEETINGLIVE.value != 0
    }

    /**
     * Needs both the LIVE and DeskScreen bits and a videoSource of exactly 1 or 2. Any other
     * source fails even when both bits are set.
     */
    fun isRealLiveOrScreenLive(mediaType: Int, videoSource: Int): Boolean {
        return mediaType and TLiveClassMediaType.LIVE.value != 0 && mediaType and TLiveClassMediaType.DeskScreen.value != 0 && (videoSource == 1 || videoSource == 2)
    }

    /**
     * Two gates run in order: too early to join, then already ended. A result that passes both
     * keeps enterWeb false, and the callers set it.
     */
    fun checkTimeEndResult(context: Context?, bean: ClassDetailBean): CheckClassResult {
        val result = CheckClassResult()
        result.canEnter = true
        val timeTable = bean.timeTable
        val roleType = timeTable?.roleType?:0
        val endTime = timeTable?.endTime?:0L
        if (!checkTime(bean)) {
            result.canEnter = false
            val string = if(context != null) context.getString(R.string.tip_join_class) else ""
            if (isAssistant(roleType)) {
                // The early-entry setting is divided by 60 and placed into the message, so a value
                // of 900 shows as "15". The assistant setting wins over the teacher one because
                // isAssistant is tested first.
                result.errorMsg = String.format(string, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyAssistant() / 60).toString())
            } else if (LoginRespUtil.isTeacherOrAssistant()) {
                result.errorMsg = String.format(string, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyTeacher() / 60).toString())
            } else {
                result.errorMsg = String.format(string, (OrgSettingUtil.getInstance().getEnterLiveclassEarlyStudent() / 60).toString())
            }
            return result
        }
        // With no timetable, endTime is 0, so isEnd reports the class as ended.
        if (isEnd(endTime)) {
            YXTLog.i(TAG, "course end, endTime:$endTime")
            result.canEnter = false
            result.errorMsg = if(context != null) context.getString(R.string.course_no_replay) else ""
            return result
        }
        return result
    }

    fun checkTimeTableResult(context: Context?, bean: ClassDetailBean): CheckClassResult {
        val result = CheckClassResult()
        if (bean.timeTable == null) {
            result.canEnter = false
            result.errorMsg = if(context != null) context.getString(R.string.tip_class_time_table_none) else ""
            return result
        }
        result.canEnter = true
        return result
    }

    /**
     * The time until the class begins is passed in seconds, together with the assistant flag.
     * OrgSettingUtil decides how far ahead entry is allowed.
     */
    private fun checkTime(bean: ClassDetailBean): Boolean {
        var timeSecond: Long = 0
        var roleType = 0
        val timeTable = bean.timeTable
        if (timeTable != null) {
            // Gives the milliseconds until the begin time, truncated to whole seconds. For
            // example, 90 500 ms before the start gives 90, and the value turns negative once the
            // class has started. Without a timetable, both values stay 0.
            timeSecond = (timeTable.beginTime - System.currentTimeMillis()) / 1000
            roleType = timeTable.roleType
        }
        return OrgSettingUtil.getInstance().isCanEnterLive(timeSecond, isAssistant(roleType))
    }

    /**
     * True for an assistant login or for the assistant role in this class's timetable, so either
     * source applies the assistant rules.
     */
    fun isAssistant(roleType: Int): Boolean {
        return LoginRespUtil.isAssistant() || roleType == TYPE_ROLE_ASSISTANT
    }

    /**
     * Strictly after endTime: at exactly endTime the class still counts as running.
     */
    fun isEnd(endTime: Long): Boolean {
        return System.currentTimeMillis() - endTime > 0
    }

    /**
     * Maps a role code to a role name. MONITOR, and every code without a branch (admin, audience,
     * visitor, web visitor, history listener), yields an empty string.
     */
    fun getRoleType(role: Int): String {
        var type: String
        when (role) {
            TYPE_ROLE_SPEAKER -> {
                type = "speaker"
            }
            TYPE_ROLE_LISTENER -> {
                type = "listener"
            }
            TYPE_ROLE_MONITOR -> {
                type = ""
            }
            TYPE_ROLE_WEBLISTENER -> {
                type = "weblistener"
            }
            TYPE_ROLE_ASSISTANT -> {
                type = "assistant"
            }
            TYPE_ROLE_WEBASSISTANT -> {
                type = "webassistant"
            }
            else -> {
                type = ""
            }
        }
        return type
    }
}
