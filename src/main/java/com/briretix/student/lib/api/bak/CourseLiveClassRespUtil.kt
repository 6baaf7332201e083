/*
 * Decides whether the current user may enter a course live class, and whether it opens in web or
 * native view. checkCanEnterByType sends teachers and assistants to rules on media type, device
 * and role, and sends students to a web-or-native choice. Both paths use checkTimeEndResult, which
 * blocks entry before the allowed lead time or after the class ends and puts the tip in errorMsg.
 * Each check builds a new EnterCheckResult.
 */
package com.briretix.student.lib.api.bak

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.course.CheckClassUtil
import com.briretix.student.lib.flutter.UpimeUtils
import com.briretix.student.lib.model.CourseLiveClassResp
import com.briretix.student.lib.model.EnterCheckResult
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

object CourseLiveClassRespUtil {


    fun checkCanEnterByType(resp: CourseLiveClassResp): EnterCheckResult{
        return if (MainApplication.getApplication().isTeacherOrAssistant) {
            checkTeacherAssEnter(resp)
        } else {
            checkStudentEnter(resp)
        }
    }



    private fun checkTeacherAssEnter(resp: CourseLiveClassResp): EnterCheckResult {
        val context = MainApplication.getApplication().applicationContext
        val enterCheckResult = EnterCheckResult()
        if (resp.isLive) {

            // mediaType is a bit mask. Because `and` binds before `===`, each test reads
            // (mediaType and bit) === bit. The role part groups as: being the class teacher, or
            // being an assistant on an on-stage task.
            if (resp.mediaType and TLiveClassMediaType.LIVE.getValue() === TLiveClassMediaType.LIVE.getValue() && (MainApplication.getApplication().user.getId() == resp.teacherId || isAssistant(
                    resp
                ) && resp.taskType == CheckClassUtil.TYPE_TASK_ON_STAGE)
            ) {
                //真实直播课，老师、助教
                enterCheckResult.canEnter = false
                enterCheckResult.errorMsg = context.getString(R.string.tip_pc_look)
                return enterCheckResult//电脑观看直播课
            }
            // Third-party meeting lives are refused for anyone who is not an assistant.
            if (resp.mediaType and TLiveClassMediaType.MEETINGLIVE.getValue() === TLiveClassMediaType.MEETINGLIVE.getValue() && !isAssistant(
                    resp
                )
            ) {
                //第三方直播课，老师
                enterCheckResult.canEnter = false
                enterCheckResult.errorMsg = context.getString(R.string.tip_third_tool_live)
                return enterCheckResult//第三方直播课使用第三方工具进行直播
            }
            val result = checkTimeEndResult(resp)
            if (!result.canEnter) return result
            // A live class that passes the time check opens in the web view.
            result.enterWeb = true
            return result
        } else {
            val isJoint = resp.mediaType and TLiveClassMediaType.DOUBLE.getValue() === TLiveClassMediaType.DOUBLE.getValue()
            // Recorded classes with the DOUBLE bit are refused on tablets.
            if (isJoint && MainApplication.getApplication().isPad) {
                enterCheckResult.canEnter = false
                enterCheckResult.errorMsg = context.getString(R.string.tip_double_teacher)
                return enterCheckResult//是双师课类型且为平板端不可以进行上课
            }
            // The only caller reaches this point with isTeacherOrAssistant true, so this is true
            // when the user is not the class's teacher.
            val isStudentTeacher =
                MainApplication.getApplication().isTeacherOrAssistant && MainApplication.getApplication().user.getId() != resp.teacherId
            // Screen-recorded classes are refused only to the class's own teacher who is not an
            // assistant.
            if ("screen" == resp.recordAvator && !isAssistant(resp) && !isStudentTeacher) {
                enterCheckResult.canEnter = false
                enterCheckResult.errorMsg = context.getString(R.string.tip_pc_look_class)
                return enterCheckResult//电脑观看录播课
            }
            // enterWeb is not set on this path.
            return checkTimeEndResult(resp)
        }
    }




    private fun checkStudentEnter(resp: CourseLiveClassResp): EnterCheckResult {
        val result = checkTimeEndResult(resp)
        if (!result.canEnter) return result

        // Real or screen lives and comment tasks use the web view. Every other class that passes
        // the time check opens natively.
        if (resp.isRealLiveOrScreenLive() || resp.taskType == CheckClassUtil.TYPE_TASK_COMMENT) {
            result.canEnter = true
            result.enterWeb = true
            return result//真实直播课，使用webview进行上课
        }
        result.canEnter = true
        result.enterWeb = false
        return result//非真实直播课使用native进行上课

    }


    private fun checkTimeEndResult(liveClassResp: CourseLiveClassResp): EnterCheckResult {
        val context = MainApplication.getApplication().applicationContext
        val enterCheckResult = EnterCheckResult()
        enterCheckResult.canEnter = true
        val isCanEnterTime = checkTime(liveClassResp)
        if (!isCanEnterTime) {
            enterCheckResult.canEnter = false
            val enterTimeTip = context.getString(R.string.tip_join_class)

            // The assistant test comes first, so its lead time wins when both roles apply. Each
            // setting is divided by 60 for the tip, so 1800 becomes 30.
            if (isAssistant(liveClassResp)) {
                val enterTimeAssis = OrgSettingUtil.getInstance().enterLiveclassEarlyAssistant/60
                enterCheckResult.errorMsg = String.format(enterTimeTip, enterTimeAssis.toString())

            } else if (MainApplication.getApplication().isTeacherOrAssistant) {
                val enterTimeTeacher = OrgSettingUtil.getInstance().enterLiveclassEarlyTeacher/60
                enterCheckResult.errorMsg = String.format(enterTimeTip, enterTimeTeacher.toString())

            } else {
                val enterTimeStudent = OrgSettingUtil.getInstance().enterLiveclassEarlyStudent/60
                enterCheckResult.errorMsg = String.format(enterTimeTip, enterTimeStudent.toString())
            }

            return enterCheckResult
        }
        // The end check runs only after the time window passes, so a class entered too early
        // reports the lead-time tip, not expiry.
        val courseEnd = liveClassResp.isEnd
        if (courseEnd) {
            enterCheckResult.canEnter = false
            enterCheckResult.errorMsg = context.getString(R.string.course_expired)
        }
        return enterCheckResult
    }


    /**
     * 检查是否可以进入课程
     */
    private fun checkTime(resp: CourseLiveClassResp): Boolean {
        val now = System.currentTimeMillis()
        // Computes seconds until the start, which are negative once the class has begun; a class
        // 10 minutes ahead gives 600. UpimeUtils.isCanEnterLive decides whether that is allowed.
        return UpimeUtils.isCanEnterLive((resp.beginTime - now) /1000,isAssistant(resp))
    }


    fun isAssistant(resp: CourseLiveClassResp): Boolean{
        // True for an app-wide assistant, or for a user whose role in this class is assistant.
        return MainApplication.getApplication().isAssistant || resp.roleType == CheckClassUtil.TYPE_ROLE_ASSISTANT
    }

}
