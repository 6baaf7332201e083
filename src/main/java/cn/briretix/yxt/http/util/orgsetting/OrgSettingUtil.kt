/*
 * Answers feature-switch and limit questions for the signed-in organisation from one shared
 * instance. Settings come from a cached OrgSettingResp. When that cache is null, the first getter
 * that calls initOrgSettingResp parses the JSON stored under the orgsettingInfo user key with
 * Gson. Missing fields fall back to false, 0 or a fixed default. Many answers also mix in the
 * login role, user power bits or the OEM property. The teaching-group count is cached per login
 * name in SpUtil, and the AI assess and knowledge-base flags come from background requests that
 * must finish before their getters can report true.
 */
package cn.briretix.yxt.http.util.orgsetting

import android.content.Context
import android.text.TextUtils

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.response.OrgSettingResp
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil

import com.google.gson.Gson
import com.briretix.student.lib.api.request.AIKnowledgeDb4StudentReq
import com.briretix.student.lib.api.request.AILearnAssessReq
import com.briretix.student.lib.api.response.KnowldegeDb
import com.briretix.util.BriretixProp

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers reach the one lazily built object through instance or
 * getInstance(), and all cached state below is shared by every caller.
 */
class OrgSettingUtil private constructor() {
    companion object {

        @JvmStatic fun getInstance() = instance
        /**
         * by lazy uses synchronized initialization by default, so the first access from any thread
         * builds the single instance and later accesses reuse it.
         */
        @get:JvmName("instance")
        val instance: OrgSettingUtil by lazy { OrgSettingUtil() }

        /**
         * Returned by getUploadMode when no settings could be loaded at all, not merely when the
         * upload mode field is empty.
         */
        const val UPLOAD_TO_POLYV = "POLYV"
        /**
         * True only when quiz is off and both QA and Wk are disabled. Because isDisableWk is
         * forced to true for non-teacher roles on the g10 OEM, such users there meet this test
         * through the quiz and QA settings alone.
         */
        @JvmStatic
        fun hasNoContent() = !instance.isEnableQuiz() && instance.isDisableQa() && instance.isDisableWk()

        @JvmStatic
        fun isEnableZyVideo() = instance.getEnableZyVideo()

        private const val TAG: String = "OrgSettingUtil"
    }

    /**
     * Null means either nothing has been loaded yet or nothing was stored. While it stays null,
     * every getter that calls initOrgSettingResp tries to read SpUtil again.
     */
    private var orgSettingResp: OrgSettingResp? = null
    /**
     * Created only when non-empty stored JSON is found, and dropped again by clear().
     */
    private var gson: Gson? = null
    /**
     * Zero also means "not read yet", so getTeachingGroupNum goes back to SpUtil on every call
     * while this holds 0.
     */
    private var teacherGroupNum: Int = 0
    /**
     * Filled only by getAIKnowledgeDb4Student. It stays null until that request returns a body.
     */
    private var aiKnowldegeDb: List<KnowldegeDb>? = null
    /**
     * Written on the main thread by setAILearnAssess, and false until that request finishes.
     */
    private var enableAILearnAssess: Boolean = false;

    /**
     * Compared as plain text with the dimension setting by isNormalClass.
     */
    private var DIMENSION_16_TO_9: String = "1280x720"

    /**
     * Most getters call this first. It does nothing once a response is cached.
     */
    private fun initOrgSettingResp() {
        if (orgSettingResp == null) {
            orgSettingResp = getOrgSettingResp()
        }
    }

    /**
     * Also triggers the restore from storage, so callers get the stored settings even before any
     * other getter has run.
     */
    fun getOrgSettingResp(): OrgSettingResp? {
        if (orgSettingResp == null) {
            restoreOrgSettingInfo()
        }
        return orgSettingResp
    }

    /**
     * Replaces the in-memory response only and writes nothing to SpUtil. After clear(), the stored
     * JSON comes back instead of this value.
     */
    fun setOrgSettingResp(orgSettingResp: OrgSettingResp?) {
        this.orgSettingResp = orgSettingResp
    }

    /**
     * A missing or empty stored string leaves the cache null, so getters return their defaults and
     * retry this read on each call. Malformed JSON makes Gson throw, and nothing here catches it.
     */
    private fun restoreOrgSettingInfo() {
        val orgSettingInfoStr = SpUtil.getUserInfo("orgsettingInfo")
        if (TextUtils.isEmpty(orgSettingInfoStr)) {
            return
        }

        if (gson == null) {
            gson = Gson()
        }
        orgSettingResp = gson?.fromJson(orgSettingInfoStr, OrgSettingResp::class.java)
    }

    /**
     * Drops only the cached response and the parser. teacherGroupNum, the AI flags and the
     * knowledge list keep their values, and the next loading getter reads storage again.
     */
    fun clear() {
        orgSettingResp = null
        gson = null
    }

    fun getBanner() : String?{
        initOrgSettingResp()
        return orgSettingResp?.theme?.banner
    }

    fun getPayProvider(): List<String>? {
        initOrgSettingResp()
        return orgSettingResp?.payProvider
    }


    fun getShowZW(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.showZW?:false
    }

    fun isSupportAudioClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isSupportAudioClass?:false
    }

    fun isSupportVideoClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isSupportVideoClass?:false
    }

    fun isSupportTeacher(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isSupportTeacher?:false
    }

    fun enableAppshouke(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAppshouke()?:false
    }

    fun supportRecordHead(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isSupportRecordAvator?:false
    }

    fun supportRecordClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isSupportRecordClass?:false
    }

    fun isDisableCreateTag(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableCreateTag?:false
    }

    /**
     * On the g10 OEM, teachers and assistants always get false here, before the stored setting is
     * even loaded.
     */
    fun getShowZY(): Boolean {
        if (BriretixProp.getOem() == "g10" && LoginRespUtil.isTeacherOrAssistant()) {
            return false
        }
        initOrgSettingResp()
        return orgSettingResp?.showZY?:false
    }

    fun getShowZYJ(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.showZYJ?:false
    }

    fun getShowPhone(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.showPhone?:false
    }

    fun getShowPhoneT(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.showPhoneT?:false
    }

    fun getGradeConfig(): List<OrgSettingResp.GradeScoreConfig>? {
        initOrgSettingResp()
        return orgSettingResp?.gradeScoreConfig
    }

    /**
     * Returns the student's early-entry value through toInt(). A missing block, or enable not
     * exactly true, gives 0.
     */
    fun getEnterLiveclassEarlyStudent(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enterLiveclassEarly?.run {
            if (enable == true) {
                student.toInt()
            } else {
                0
            }
        }?:0
    }

    fun getEnterLiveclassEarlyTeacher(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enterLiveclassEarly?.run {
            if (enable == true) {
                teacher.toInt()
            } else {
                0
            }
        }?:0
    }

    fun getEnterLiveclassEarlyAssistant(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enterLiveclassEarly?.run {
            if (enable == true) {
                assistant.toInt()
            } else {
                0
            }
        }?:0
    }

    /**
     * Takes the largest of the four role values, compared as doubles and then truncated. For
     * example, teacher 30, assistant 20, student 10 and admin 15 give 30. If enable is not true,
     * the result is 0.
     */
    fun getMaxEnterLiveclassEarlyTime(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enterLiveclassEarly?.run {
            if (enable == true) {
                max(max(teacher.toDouble(), assistant.toDouble()), max(student.toDouble(), admin.toDouble())).toInt()
            } else {
                0
            }
        }?:0
    }

    fun isDisableWkT(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableWkT?:false
    }

    fun isDisableQa(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableQa?:false
    }

    fun isEnableQuiz(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isEnableQuiz?:false
    }

    fun isEnableZyCourse(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isEnableZyCourse?:false
    }

    fun isEnableAIRecognizeExamPaper(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isEnableAIRecognizeExamPaper?:false
    }

    fun isDisableLiveclass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableLiveclass?:false
    }

    fun getDisableRecordS(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.disableRecordS?:false
    }

    fun getDisableRecordT(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.disableRecordT?:false
    }

    fun enableStudentDownload(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentDownload()?:false
    }

    fun enableTestCenter(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTestCenter()?:false
    }

    fun enableMessageCenter(): Boolean {
        initOrgSettingResp()
        // Comparing with == true gives the same result as ?: false, because null and false both
        // read as false.
        return orgSettingResp?.enableClientMessageCenter == true
    }

    fun getDisableAssistantHistory(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.disableAssistantHistory?:false
    }

    fun isSepLiveMsg(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.sepLiveMsg == true
    }

    fun isEnableOpenLocation(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableOpenLocation == true
    }

    fun isManyDeliverGood(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.manyDeliverGood == true
    }

    /**
     * Does not read the organisation settings at all. Non-teacher roles get false, and a missing
     * user gets true. Otherwise bit value 4 of powers decides: powers 6 gives true, powers 3 gives
     * false.
     */
    fun enableTeacherDownload(): Boolean {
        if (!LoginRespUtil.isTeacherOrAssistant()) {
            return false
        }
        val teacherList = LoginRespUtil.getUser()
        return teacherList == null || (teacherList.powers and 4) != 0
    }

    /**
     * On the g10 OEM, anyone who is not a teacher or assistant always sees Wk as disabled,
     * whatever the stored setting says.
     */
    fun isDisableWk(): Boolean {
        if (BriretixProp.getOem() == "g10" && !LoginRespUtil.isTeacherOrAssistant()) {
            return true
        }
        initOrgSettingResp()
        return orgSettingResp?.isDisableWk?:false
    }

    fun isDisableWeikeM(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableWeikeM?:false
    }

    fun isEnableMall(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isEnableMall?:false
    }

    /**
     * Teachers and assistants never see this. Only other roles read the stored flag.
     */
    fun isShowSS(): Boolean {
        if (LoginRespUtil.isTeacherOrAssistant()) {
            return false
        }
        initOrgSettingResp()
        return orgSettingResp?.isShowSS?:false
    }

    fun getEnableClassIconTag(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableClassIconTag?:false
    }

    fun getEnableZyVideo(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableZyVideo?:false
    }

    fun getEnableStudentEditName(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditName?:false
    }

    fun getEnableStudentEditAvatar():Boolean{
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditAvatar?:false
    }

    fun getEnableStudentEditGrade(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditGrade?:false
    }

    fun getEnableStudentEditSchool(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditSchool?:false
    }

    fun getEnableStudentEditPhone(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditPhone?:false
    }

    fun getEnableStudentEditEmail(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditEmail?:false
    }

    fun getEnableStudentEditArea(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditArea?:false
    }

    fun getEnableStudentEditHome(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentEditHome?:false
    }

    fun getEnableTeacherEditName(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherEditName?:false
    }

    fun getEnableTeacherEditAvatar(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherEditAvatar?:false
    }

    /**
     * An integer setting, 0 when absent. It is passed through unchanged.
     */
    fun getEnableObjectEraser(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enableObjectEraser?:0
    }

    fun getEnableZuoyeRevise(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableZuoyeRevise?:false
    }

    /**
     * The POLYV fallback applies only when no response could be loaded. A loaded response whose
     * mode is unset can still return null.
     */
    fun getUploadMode(): String? {
        initOrgSettingResp()
        if (orgSettingResp == null) {
            return UPLOAD_TO_POLYV
        }
        return orgSettingResp?.getUploadMode()
    }

    /**
     * True when either the user's org attribute equals 2, or there is at least one teaching group
     * and the setting is on. Assistants are always excluded. For example, attribute 1, group count
     * 3 and teaching true gives true for a teacher and false for an assistant.
     */
    fun getTeaching(): Boolean {
        initOrgSettingResp()
        val teaching = (LoginRespUtil.getUser()?.getMyOrg()?.getAttribute()?:0) == 2
        val normal = getTeachingGroupNum() > 0 && (orgSettingResp?.getTeaching()?:false)
        return (normal || teaching) && !LoginRespUtil.isAssistant()
    }

    fun enableComboPackage(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableComboPackage()?:false
    }

    fun getSupportCast(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.getSupportCast()?:false
    }

    fun getSupportZyPigaiOcr(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.supportZyPigaiOcr?:false
    }

    fun isDisableRecordScreen(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableRecordScreen?:false
    }

    fun isDisableSnapshot(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isDisableSnapshot?:false
    }

    /**
     * The org switch must be on first. Then a missing user passes, and otherwise bit value 512 of
     * the powers must be set: powers 513 passes, powers 511 fails.
     */
    fun enableLive(): Boolean {
        initOrgSettingResp()
        val isOpenLive = orgSettingResp?.enableLive()?:false
        if (isOpenLive) {
            val user = LoginRespUtil.getUser()
            return user == null || (user.getPowers() and 512) != 0
        }
        return isOpenLive
    }

    /**
     * The elvis operator binds tighter than &&, so this reads as (setting ?: false) && not
     * student. Students therefore always get false.
     */
    fun enableSdkLocalFile(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableSdkLocalFile()?:false && !LoginRespUtil.isStudent()
    }

    fun enableQACourseOption(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableQACourseOption()?:false
    }

    fun enableMultiTeacher(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableMultiTeacher()?:false
    }

    fun enableCourseQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableCourseQuitClass()?:false
    }

    fun enableHomeworkQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableHomeworkQuitClass()?:false
    }

    fun enableQaQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableQaQuitClass()?:false
    }

    fun enableExamQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableExamQuitClass()?:false
    }

    fun enableHighlighter(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableHilighter()?:false
    }

    fun enableLocalCache(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableLocalCache()?:false
    }

    fun isHideWatchLiveHisMode(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isHideWatchLiveHisMode?:false
    }

    /**
     * Needs both the stored setting and device support for picture-in-picture as reported by
     * DeviceUtil.
     */
    fun enableSmallWindowDisplay(context: Context): Boolean {
        initOrgSettingResp()
        return (orgSettingResp?.enableSmallWindowDisplay?:false) && DeviceUtil.isCanPipModel(context)
    }

    /**
     * Turns the small-window check into 1 or 0 and logs it. A null context gives 0 without
     * touching the settings.
     */
    fun getIsWindow(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val isWindow: Int = if (enableSmallWindowDisplay(context)) 1 else 0
        YXTLog.i(TAG, "Get window status. $isWindow")
        return isWindow
    }

    /**
     * Unlike the other integer settings, this falls back to 127 rather than 0 when the value is
     * absent.
     */
    fun getUpimeTeacherTool(): Int {
        initOrgSettingResp()
        return orgSettingResp?.upimeTeacherTool?:127
    }

    fun enableCoursewarePageTracking(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.isCoursewarePageTrackingEnabled?:false
    }

    fun enableStudentCheckBoard(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableStudentCheckBoard()?:false
    }

    /**
     * Returns -1 when the block is missing, when enable is off, or when type is 1. Only an enabled
     * block with any other type returns its times value, which may itself be null given the Int?
     * result.
     */
    fun getLimitSourceWatchTimes(): Int? {
        initOrgSettingResp()
        val limitSourceWatch = orgSettingResp?.limitSourceWatchTimes ?: return -1
        return if (limitSourceWatch.enable) {
            if (limitSourceWatch.type == 1) {
                -1
            } else {
                return limitSourceWatch.times
            }
        } else {
            return -1
        }
    }

    /**
     * True only when the stored dimension text equals "1280x720" exactly. A null or differently
     * formatted dimension gives false.
     */
    fun isNormalClass(): Boolean {
        initOrgSettingResp()
        val normalClass = TextUtils.equals(DIMENSION_16_TO_9, orgSettingResp?.dimension)
        YXTLog.i(TAG, "Is 16 to 9 class. $normalClass")
        return normalClass
    }

    fun enableTeacherShareHistoryClasses(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareHistoryClasses()?:false
    }

    fun enableTeacherShareMiniCourse(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareMiniCourse()?:false
    }

    fun enableTeacherShareCourse(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareCourse()?:false
    }

    fun enableTeacherShareHomework(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareHomework()?:false
    }

    fun enableTeacherShareTutor(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareTutor()?:false
    }

    fun enableTeacherShareMethodPhone(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareMethodPhone()?:false
    }

    fun enableTeacherShareMethodWechat(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareMethodWechat()?:false
    }

    fun enableTeacherShareOtherPowerHistoryClasses(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableTeacherShareOtherPowerHistoryClasses()?:false
    }

    fun enableAssistantShareHistoryClasses(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareHistoryClasses()?:false
    }

    fun enableAssistantShareMiniCourse(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareMiniCourse()?:false
    }

    fun enableAssistantShareCourse(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareCourse()?:false
    }

    fun enableAssistantShareHomework(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareHomework()?:false
    }

    fun enableAssistantShareTutor(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareTutor()?:false
    }

    fun enableAssistantShareMethodPhone(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareMethodPhone()?:false
    }

    fun enableAssistantShareMethodWechat(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareMethodWechat()?:false
    }

    fun enableAssistantShareOtherPowerHistoryClasses(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAssistantShareOtherPowerHistoryClasses()?:false
    }

    /**
     * The teacher check runs first, so a user who passes both role checks gets the teacher
     * setting. Any other role gets false. The share and unlock helpers below follow the same
     * pattern.
     */
    fun enableTeacherOrAssistantShareCourse(): Boolean {
        return when {
            LoginRespUtil.isTeacher() -> enableTeacherShareCourse()
            LoginRespUtil.isAssistant() -> enableAssistantShareCourse()
            else -> false
        }
    }

    fun enableTeacherOrAssistantShareHistoryClasses(): Boolean {
        return when {
            LoginRespUtil.isTeacher() -> enableTeacherShareHistoryClasses()
            LoginRespUtil.isAssistant() -> enableAssistantShareHistoryClasses()
            else -> false
        }
    }

    fun enableTeacherOrAssistantShareTutor(): Boolean {
        return when {
            LoginRespUtil.isTeacher() -> enableTeacherShareTutor()
            LoginRespUtil.isAssistant() -> enableAssistantShareTutor()
            else -> false
        }
    }

    fun isShowUnLockByPhone() =
            when {
                LoginRespUtil.isTeacher() -> enableTeacherShareMethodPhone()
                LoginRespUtil.isAssistant() -> enableAssistantShareMethodPhone()
                else -> false
            }


    fun isShowUnLockByWeChat() =
            when {
                LoginRespUtil.isTeacher() -> enableTeacherShareMethodWechat()
                LoginRespUtil.isAssistant() -> enableAssistantShareMethodWechat()
                else -> false
            }


    /**
     * Shows the unlock layout when either the phone or the WeChat method is allowed for the
     * current role.
     */
    fun isShowUnLockLayout() = isShowUnLockByPhone() || isShowUnLockByWeChat()

    fun isShowShareStudentHistoryClass() =
            when {
                LoginRespUtil.isTeacher() -> enableTeacherShareOtherPowerHistoryClasses()
                LoginRespUtil.isAssistant() -> enableAssistantShareOtherPowerHistoryClasses()
                else -> false
            }


    /**
     * Returns an empty string when the user, org or short name is missing.
     */
    fun getOrgShorName() = LoginRespUtil.getUser()?.getMyOrg()?.getShortName()?:""

    /**
     * Always updates the in-memory count. It is persisted only when a non-empty login name exists,
     * so without one the value is lost after clear-down of the process.
     */
    fun setTeacherGroupNum(teacherGroupNum: Int) {
        this.teacherGroupNum = teacherGroupNum
        val loginName = SpUtil.getLoginName()?:""
        if (!TextUtils.isEmpty(loginName)) {
            SpUtil.setTeacherGroupNum(loginName, teacherGroupNum)
        }
    }

    /**
     * Reloads from SpUtil under the current login name while the cached count is 0. A count of 0
     * that was truly stored is therefore re-read on every call.
     */
    fun getTeachingGroupNum(): Int {
        if (teacherGroupNum == 0) {
            val loginName = SpUtil.getLoginName()?:""
            if (!TextUtils.isEmpty(loginName)) {
                teacherGroupNum = SpUtil.getTeachingGroupNum(loginName)
            }
        }
        return teacherGroupNum
    }

    /**
     * Reads the cache without calling initOrgSettingResp. It returns false unless some other
     * getter has already loaded the settings.
     */
    fun isDisableTeacherCreateClass(): Boolean {
        return orgSettingResp?.isDisableTeacherCreateClass?:false
    }

    /**
     * An explicit isAssistant wins over the login role. Otherwise teachers and assistants use the
     * teacher limit and everyone else uses the student limit. With early entry disabled every
     * limit is 0, so only timeStarted of 0 or below passes. For example, a student limit of 10
     * with timeStarted 5 gives true.
     */
    fun isCanEnterLive(timeStarted: Long, isAssistant: Boolean): Boolean {
        if (isAssistant) {
            return timeStarted <= instance.getEnterLiveclassEarlyAssistant()
        }
        return if (LoginRespUtil.isTeacherOrAssistant()) {
            timeStarted <= instance.getEnterLiveclassEarlyTeacher()
        } else {
            timeStarted <= instance.getEnterLiveclassEarlyStudent()
        }
    }

    /**
     * An integer setting, 0 when absent.
     */
    fun enableRecordWithNoWrite(): Int {
        initOrgSettingResp()
        return orgSettingResp?.enableRecordWithNoWrite()?:0
    }

    /**
     * Fire-and-forget. Each call starts a new IO scope, sends the current user id (which may be
     * null), and writes the result on the main thread. Callers must not expect getAILearnAssess to
     * change before this completes.
     */
    fun setAILearnAssess() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = LoginRespUtil.getUser()
                val req = AILearnAssessReq(user?.id)
                val api = RetrofitHelper.getHttpService()
                val aiLearnAssessResp = api.getAILearnAssess(req)
                withContext(Dispatchers.Main) {
                    enableAILearnAssess = aiLearnAssessResp.body()?.enableAILearnAssess ?: false
                    YXTLog.i(OrgSettingUtil.TAG, "Get ai learn assess success. enableAILearnAssess: $enableAILearnAssess")
                }
            } catch (e: Exception) {
                // Any exception resets the flag to false, rather than keeping a previous true
                // value.
                YXTLog.e(OrgSettingUtil.TAG, "Get ai learn assess failed. $e")
                withContext(Dispatchers.Main) {
                    enableAILearnAssess = false
                }
            }
        }
    }

    /**
     * Returns whatever the last finished setAILearnAssess request left, and false if none has
     * finished.
     */
    fun getAILearnAssess(): Boolean {
        return enableAILearnAssess
    }

    /**
     * Like isDisableTeacherCreateClass, this reads the cache without loading it. It is false until
     * another getter has filled it.
     */
    fun isEnableAIService() = orgSettingResp?.enableAIService?:false

    /**
     * Fire-and-forget request whose list replaces aiKnowldegeDb on the main thread. A response
     * without a body sets the list to null.
     */
    fun getAIKnowledgeDb4Student() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val req = AIKnowledgeDb4StudentReq()
                val api = RetrofitHelper.getHttpService()
                val aiKnowledgeDb4StudentResp = api.getKnowledgeDb4Student(req)
                withContext(Dispatchers.Main) {
                    aiKnowldegeDb = aiKnowledgeDb4StudentResp.body()?.list
                }
            } catch (e: Exception) {
                // On failure the previous list is kept unchanged, unlike setAILearnAssess, which
                // resets its flag.
                YXTLog.e(OrgSettingUtil.TAG, "Get AI KnowledgeDb4Student failed. $e")
            }
        }
    }

    /**
     * True only when the last fetched list exists and has at least one entry.
     */
    fun enableAIKnowldegeDb(): Boolean {
        return if (aiKnowldegeDb?.isNotEmpty() == true) {
            true
        }  else {
            false
        }
    }

    /**
     * This and enableAssistantSendMsg read the cache without loading it, so both return false
     * until another getter has loaded the settings.
     */
    fun enableTeacherSendMsg() = orgSettingResp?.enableTeacherSendMsg?:false

    fun enableAssistantSendMsg() = orgSettingResp?.enableAssistantSendMsg?:false

    /**
     * Each role must be matched with its own flag. A teacher is not helped by the assistant flag,
     * nor an assistant by the teacher flag.
     */
    fun enableSendMsg(): Boolean {
        return (LoginRespUtil.isTeacher() && instance.enableTeacherSendMsg()) ||
                (LoginRespUtil.isAssistant() && instance.enableAssistantSendMsg())
    }

    /**
     * Maps the stored enableAppStore field, and returns false when the field or the settings are
     * absent.
     */
    fun enableAppManagement(): Boolean {
        initOrgSettingResp()
        return orgSettingResp?.enableAppStore?:false
    }


}
