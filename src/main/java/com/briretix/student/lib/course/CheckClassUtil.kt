/*
 * Decides whether the current user may enter a class described by a ClassDetailBean and, if so,
 * whether it opens in the web view. checkCanEnterByType sends teachers and assistants, judged by
 * the application-wide flag, to checkTeacherAssEnter and everyone else to checkStudentEnter. Both
 * run their role and media checks first and then checkTimeEndResult, which rejects entry outside
 * the allowed start window or after the end time. Each check builds a new CheckClassResult, and
 * the first rejection is returned as it is, with its message. Access goes through a lazily created
 * singleton from getInstance.
 */
package com.briretix.student.lib.course

import android.text.TextUtils
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.course.model.ClassDetailBean
import com.briretix.student.lib.flutter.UpimeUtils
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

class CheckClassUtil private constructor() {

    companion object{
        const val TYPE_TASK_ON_STAGE = 1//上台答题
        const val TYPE_TASK_COMMENT = 2//互评点评

        const val TYPE_ROLE_SPEAKER = 1//讲课人
        const val TYPE_ROLE_LISTENER = 2//听课人
        const val TYPE_ROLE_ASSISTANT = 3//助教
        const val TYPE_ROLE_MONITOR = 4//监课
        const val TYPE_ROLE_VISITOR = 5//其他访客
        const val TYPE_ROLE_WEBASSISTANT = 6//web端助教
        const val TYPE_ROLE_WEBLISTENER = 7//web端听课人
        const val TYPE_ROLE_AUDIENCE = 8//纯观众
        const val TYPE_ROLE_WEBVISITOR = 9//web端其他访客
        const val TYPE_ROLE_ADMIN = 10//管理员
        const val TYPE_ROLE_HISTORY_LISTENER = 11//回放听课人

        private var mInstance: CheckClassUtil? = null
        fun getInstance(): CheckClassUtil {
            // Double-checked locking: the lock is taken only while no instance exists yet.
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

    fun checkCanEnterByType( bean : ClassDetailBean): CheckClassResult {
        return if (MainApplication.getApplication().isTeacherOrAssistant) {
            checkTeacherAssEnter(bean)
        } else {
            checkStudentEnter(bean)
        }
    }

    fun checkTeacherAssEnter(bean: ClassDetailBean): CheckClassResult{
        val appContext = MainApplication.getApplication().applicationContext
        val checkClassResult = CheckClassResult()
        // Without a timetable, roleType stays 0, which matches no TYPE_ROLE constant, so
        // isAssistant then depends only on the application-wide flag.
        var roleType = 0
        if(bean.timeTable!=null) {
           roleType = bean.timeTable!!.roleType
        }
        // A class counts as live when the LIVE or MEETINGLIVE bit is set; mediaType must be
        // non-null here.
        if(isLive(bean.mediaType!!)){
            var monitor: Boolean
            monitor = (bean.mediaType and TLiveClassMediaType.LIVE.value) == TLiveClassMediaType.LIVE.value
            if(monitor){
                // With the LIVE bit set, entry is blocked when the user's id equals bean.teacher.
                // For an assistant it is blocked only when the timetable task is
                // TYPE_TASK_ON_STAGE. Everyone else goes on to the next checks.
                monitor = if(MainApplication.getApplication().user_2.id != bean.teacher){
                    if(!isAssistant(roleType)){
                        false
                    }else{
                        (bean.timeTable!=null && bean.timeTable!!.taskType == TYPE_TASK_ON_STAGE)
                    }
                }else{
                    true
                }
            }

            if(monitor){
                checkClassResult.canEnter = false
                 checkClassResult.errorMsg = appContext.getString(R.string.tip_pc_look)
                return checkClassResult
            }

           // A class with the MEETINGLIVE bit can be entered only by assistants.
           var isThirdToolLive = (bean.mediaType and TLiveClassMediaType.MEETINGLIVE.value) == TLiveClassMediaType.MEETINGLIVE.value
            if (isThirdToolLive&&!isAssistant(roleType)) {
                checkClassResult.canEnter = false
                checkClassResult.errorMsg = appContext.getString(R.string.tip_third_tool_live)
                return checkClassResult
            }

            // Time checks run after the role checks, so a role rejection takes priority over a
            // time rejection.
            val result = checkTimeEndResult(bean)
            if (!result.canEnter) {
                return result
            }
            checkClassResult.errorMsg = result.errorMsg
            // A live class that passes every check opens in the web view.
            checkClassResult.enterWeb = true
        }else{
            if( (bean.mediaType and TLiveClassMediaType.DOUBLE.value) == TLiveClassMediaType.DOUBLE.value){
                // A class with the DOUBLE bit cannot be entered on a pad.
                if(MainApplication.getApplication().isPad){
                    checkClassResult.canEnter = false
                    checkClassResult.errorMsg = appContext.getString(R.string.tip_double_teacher)
                    return checkClassResult
                }
            }
            // A recordAvator equal to "screen" blocks everyone except assistants.
            val isWeb = TextUtils.equals("screen",bean.recordAvator)
            if (isWeb && !isAssistant(roleType)){
                checkClassResult.canEnter = false
                checkClassResult.errorMsg = appContext.getString(R.string.tip_pc_look_class)
                return checkClassResult
            }
            val result = checkTimeEndResult(bean)
            if (!result.canEnter){
                return  result
            }
            checkClassResult.errorMsg = result.errorMsg
        }
        return checkClassResult
    }

    fun checkStudentEnter(bean: ClassDetailBean): CheckClassResult{
        // Students need a timetable first and then a valid time window; the entry route is chosen
        // only after both pass.
        var result = checkTimeTableResult(bean)
        if (!result.canEnter){
            return  result
        }
        result = checkTimeEndResult(bean)
        if (!result.canEnter){
            return  result
        }

        // The web route is taken for a LIVE class that has the DeskScreen bit and videoSource 1 or
        // 2, or for a TYPE_TASK_COMMENT task; otherwise enterWeb is false.
        if (isRealLiveOrScreenLive(bean.mediaType!!,bean.videoSource)||(bean.timeTable!=null && bean.timeTable!!.taskType == TYPE_TASK_COMMENT)) {
            //互评系统匹配（进入回答问题或点评答题时，再H5）
            //走webview拉流，进入H5
            result.canEnter  = true
            result.enterWeb = true
        } else {
            result.canEnter  = true
            result.enterWeb = false
        }
        return result
    }

    fun isLive(mediaType : Int):Boolean{
        // Any overlap with either bit counts, so a mediaType holding only MEETINGLIVE is still
        // live.
        if((mediaType and TLiveClassMediaType.LIVE.value)!=0){
            return true
        }else if((mediaType and TLiveClassMediaType.MEETINGLIVE.value)!=0){
            return true
        }
        return false
    }

    fun isRealLiveOrScreenLive(mediaType:Int,videoSource:Int):Boolean{
        if((mediaType and TLiveClassMediaType.LIVE.value)!=0){
            // Both the LIVE and DeskScreen bits must be set and videoSource must be 1 or 2; the
            // same bits with videoSource 3 give false.
            if((mediaType and TLiveClassMediaType.DeskScreen.value)!=0 && (videoSource == 1||videoSource==2)){
               return true
            }
        }
        return false
    }

    fun checkTimeEndResult(bean: ClassDetailBean): CheckClassResult{
        val appContext = MainApplication.getApplication().applicationContext
        val checkClassResult = CheckClassResult()
        checkClassResult.canEnter = true
        var roleType = 0
        var endTime  = 0L
        // With a timetable, endTime must be non-null. Without one, endTime stays 0, and isEnd(0)
        // holds for any current clock. So a bean without a timetable that passes checkTime is
        // reported as course_expired.
        if(bean!!.timeTable!=null) {
            roleType = bean.timeTable!!.roleType
            endTime  = bean.timeTable!!.endTime!!
        }
        if (!checkTime(bean)) {
            checkClassResult.canEnter = false
                var errorMsg = appContext.getString(R.string.tip_join_class)
                // The assistant case is tested first, so an assistant gets
                // enterLiveclassEarlyAssistant even when the teacher-or-assistant flag is also
                // set. The setting divided by 60 fills the tip_join_class format; an integer
                // setting of 900 gives "15".
                when {
                    isAssistant(roleType) -> {
                        errorMsg = String.format(
                                errorMsg,
                                (OrgSettingUtil.getInstance()
                                        .enterLiveclassEarlyAssistant / 60)
                                        .toString()
                        )
                        checkClassResult.errorMsg = errorMsg
                    }
                    MainApplication.getApplication().isTeacherOrAssistant-> {
                        errorMsg = String.format(
                                errorMsg,
                                (OrgSettingUtil.getInstance()
                                        .enterLiveclassEarlyTeacher / 60)
                                        .toString()
                        )
                        checkClassResult.errorMsg = errorMsg
                    }
                    else-> {
                        errorMsg = String.format(
                                errorMsg,
                                (OrgSettingUtil.getInstance()
                                        .enterLiveclassEarlyStudent / 60)
                                        .toString()
                        )
                        checkClassResult.errorMsg = errorMsg
                    }
                }
            return checkClassResult
        }
        if (isEnd(endTime!!)) {
            checkClassResult.canEnter = false
            checkClassResult.errorMsg = appContext.getString(R.string.course_expired)
            return checkClassResult
        }
        return checkClassResult
    }

    fun checkTimeTableResult(bean: ClassDetailBean): CheckClassResult{
        val appContext = MainApplication.getApplication().applicationContext
        val checkClassResult = CheckClassResult()
        if (bean.timeTable==null) {
            checkClassResult.canEnter = false
            checkClassResult.errorMsg = appContext.getString(R.string.tip_class_time_table_none)
            return checkClassResult
        }
        checkClassResult.canEnter = true
        return checkClassResult
    }

    private fun checkTime(bean: ClassDetailBean): Boolean {
        var resultInteger = 0L
        var roleType = 0
        if (bean.timeTable!=null) {
            val beginTime = bean.timeTable!!.beginTime
            // Seconds until the class begins, truncated toward zero. A start 10 minutes ahead
            // gives 600, a start already passed gives a negative number, and with no timetable the
            // value stays 0.
            resultInteger = (beginTime!! - System.currentTimeMillis()) / 1000
            roleType = bean.timeTable!!.roleType
        }
        return UpimeUtils.isCanEnterLive(
            resultInteger,
            isAssistant(roleType)
        )
    }

    fun isAssistant(roleType: Int): Boolean{
        // True when the application-wide assistant flag is set or the timetable role is
        // TYPE_ROLE_ASSISTANT.
        return  (MainApplication.getApplication().isAssistant || roleType == TYPE_ROLE_ASSISTANT)
    }

    fun isEnd(endTime: Long): Boolean{
        // True only strictly after endTime; at exactly endTime the class has not yet ended.
        return System.currentTimeMillis() - endTime > 0
    }

    /**
     * Maps five role constants to names; any other role, such as TYPE_ROLE_MONITOR or
     * TYPE_ROLE_ADMIN, gives an empty string.
     */
    fun getRoleType( role : Int):String{
        var roleType = ""
        when(role){
            TYPE_ROLE_SPEAKER->{
                roleType = "speaker"
            }
            TYPE_ROLE_LISTENER ->{
                roleType = "listener"
            }
            TYPE_ROLE_ASSISTANT->{
                roleType = "assistant"
            }
            TYPE_ROLE_WEBASSISTANT -> {
                roleType = "webassistant"
            }
            TYPE_ROLE_WEBLISTENER->{
                roleType = "weblistener"
            }
        }
        return roleType
    }

    /**
     * The defaults allow entry without the web route and carry no message, so each check sets only
     * the fields it changes.
     */
    class CheckClassResult {
        var canEnter = true
        var enterWeb = false
        var errorMsg = ""
    }
}
