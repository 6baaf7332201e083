/*
 * Keeps one cached copy of the organization's settings and answers feature questions from it,
 * mostly as booleans that fall back to false, 0 or a fixed default when nothing is stored. The
 * cache is filled lazily: every getter first calls initOrgSettingResp, which parses the JSON saved
 * under "orgsettingInfo" in the user preferences with Gson, and while nothing is stored each call
 * tries again. Several getters also combine the stored flags with the current user's role, powers
 * or OEM taken from MainApplication. The AI learn assess flag does not come from the stored
 * settings; it is fetched separately over the network. clear() drops the cache so the next getter
 * reads storage again, and the single instance comes from the companion's lazy instance.
 */
package com.briretix.student.lib.util.orgsetting

import android.text.TextUtils

import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.google.gson.Gson
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.AILearnAssessReq
import com.briretix.student.lib.api.response.OrgSettingResp
import com.briretix.student.lib.app.util.AppUtil
import com.briretix.util.BriretixProp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrgSettingUtil private constructor() {
    /**
     * Parsed settings. Null means either nothing has been loaded yet or nothing usable was stored,
     * so each getter keeps retrying the preference read until it succeeds.
     */
    private var orgSettingResp: OrgSettingResp? = null

    /**
     * Built on first parse and released by clear(), after which the next parse creates a new one.
     */
    private var gson: Gson? = null

    /**
     * Written only on the main dispatcher by setAILearnAssess. It stays false until that request
     * finishes, and clear() does not reset it.
     */
    private var enableAILearnAssess: Boolean = false

    /**
     * Goes through getOrgSettingResp, which already loads on null. The assignment here writes back
     * the same reference, so the only effect is that the cache is filled.
     */
    private fun initOrgSettingResp() {
        if (orgSettingResp == null) {
            orgSettingResp = getOrgSettingResp()
        }
    }

    /**
     * Public entry that loads lazily. It returns null when the preference is empty or missing.
     * Gson's fromJson throws on malformed JSON, and nothing here catches that, so the exception
     * reaches whichever getter triggered the load.
     */
    fun getOrgSettingResp(): OrgSettingResp? {
        if (orgSettingResp == null) {
            restoreOrgSettingInfo()
        }
        return orgSettingResp
    }

    private fun restoreOrgSettingInfo() {
        val orgSettingRespJson = SpUtil.getUserInfo("orgsettingInfo")
        // TextUtils.isEmpty covers both null and "". In either case the field stays null, so the
        // read repeats on the next call.
        if (TextUtils.isEmpty(orgSettingRespJson)) {
            return
        }
        if (gson == null) {
            gson = Gson()
        }
        orgSettingResp = gson?.fromJson(orgSettingRespJson, OrgSettingResp::class.java)
    }

    /**
     * The next getter after this re-reads the preference, so stored JSON that was replaced in the
     * meantime takes effect. The AI learn assess flag is left untouched.
     */
    fun clear() {
        orgSettingResp = null
        gson = null
    }

    fun getBanner(): String? {
        initOrgSettingResp()
        return orgSettingResp?.theme?.banner
    }

    fun getPayProvider(): List<String>? {
        initOrgSettingResp()
        return orgSettingResp?.payProvider
    }

    /**
     * This is the shape most getters below share: false when no settings are stored, otherwise the
     * stored field.
     */
    fun getShowZW(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.showZW
    }

    val isSupportAudioClass: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isSupportAudioClass
        }

    fun isSupportVideoClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isSupportVideoClass
    }

    fun isSupportTeacher(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isSupportTeacher
    }

    fun enableAppshouke(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAppshouke()
    }

    fun supportRecordHead(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isSupportRecordAvator
    }

    fun supportRecordClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isSupportRecordClass
    }

    val isDisableCreateTag: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableCreateTag
        }
    /**
     * When the OEM is "g10" and the user is a teacher or assistant, the result is false before the
     * settings are even loaded.
     */
    val showZY: Boolean
        get() {
            val isG10 = TextUtils.equals(BriretixProp.getOem(), "g10")
            if (isG10 && MainApplication.getApplication().isTeacherOrAssistant()) {
                return false
            }
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.showZY
        }
    val showZYJ: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.showZYJ
        }
    val showPhone: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.showPhone
        }
    val showPhoneT: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.showPhoneT
        }

    fun getGradeConfig(): List<OrgSettingResp.GradeScoreConfig>? {
        initOrgSettingResp()
        return orgSettingResp?.gradeScoreConfig
    }

    /**
     * Returns 0 when the enterLiveclassEarly section is absent or its enable flag is false; the
     * two role getters below follow the same rule.
     */
    val enterLiveclassEarlyStudent: Int
        get() {
            initOrgSettingResp()
            val onEnterLiveclassEarly = orgSettingResp?.enterLiveclassEarly
            return if (onEnterLiveclassEarly != null && onEnterLiveclassEarly.enable) {
                onEnterLiveclassEarly.student
            } else 0
        }

    val enterLiveclassEarlyTeacher: Int
        get() {
            initOrgSettingResp()
            val onEnterLiveclassEarly = orgSettingResp?.enterLiveclassEarly
            return if (onEnterLiveclassEarly != null && onEnterLiveclassEarly.enable) {
                onEnterLiveclassEarly.teacher
            } else 0
        }

    val enterLiveclassEarlyAssistant: Int
        get() {
            initOrgSettingResp()
            val onEnterLiveclassEarly = orgSettingResp?.enterLiveclassEarly
            return if (onEnterLiveclassEarly != null && onEnterLiveclassEarly.enable) {
                onEnterLiveclassEarly.assistant
            } else 0
        }

    /**
     * Takes the largest of the teacher, assistant, student and admin values, and only admin has no
     * getter of its own here. For example, teacher 10, assistant 5, student 15 and admin 0 give
     * 15. The result is 0 when the section is absent or disabled.
     */
    val maxEnterLiveclassEarlyTime: Int
        get() {
            initOrgSettingResp()
            val onEnterLiveclassEarly = orgSettingResp?.enterLiveclassEarly
            if (onEnterLiveclassEarly != null && onEnterLiveclassEarly.enable) {
                var max = onEnterLiveclassEarly.teacher.toDouble()
                max = Math.max(max, onEnterLiveclassEarly.assistant.toDouble())
                max = Math.max(max, onEnterLiveclassEarly.student.toDouble())
                max = Math.max(max, onEnterLiveclassEarly.admin.toDouble())
                return max.toInt()
            }
            return 0
        }
    val isDisableWkT: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableWkT
        }

    fun isDisableQa(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isDisableQa
    }
    public fun isEnableQuiz(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isEnableQuiz()
    }
    val isDisableLiveclass: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableLiveclass
        }
    val disableRecordS: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.disableRecordS
        }
    val disableRecordT: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.disableRecordT
        }

    fun enableStudentDownload(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableStudentDownload()
    }

    fun enableTestCenter(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTestCenter()
    }

    fun enableMessageCenter(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableClientMessageCenter
    }
    val disableAssistantHistory: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.disableAssistantHistory
        }
    val isSepLiveMsg: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.sepLiveMsg
        }
    val isEnableOpenLocation: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableOpenLocation
        }
    val isManyDeliverGood: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.manyDeliverGood
        }

    /**
     * Ignores the org settings entirely. The user must be a teacher or assistant and have the bit
     * with value 4 set in their powers. For example, powers 6 gives 6 and 4 = 4, so true; powers 3
     * gives 0, so false.
     */
    fun enableTeacherDownload(): Boolean {
        return MainApplication.getApplication().isTeacherOrAssistant()
                && (MainApplication.getApplication().user.getPowers() and 4) != 0
    }
    /**
     * Note the inverted result: for the "g10" OEM, anyone who is not a teacher or assistant is
     * always told the feature is disabled. Everyone else gets the stored flag.
     */
    val isDisableWk: Boolean
        get() {
            val isG10 = TextUtils.equals(BriretixProp.getOem(), "g10")
            return if (isG10 && !MainApplication.getApplication().isTeacherOrAssistant()) {
                true
            } else {
                initOrgSettingResp()
                orgSettingResp != null && orgSettingResp!!.isDisableWk
            }
        }

    val isDisableWeikeM: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableWeikeM
        }
    /**
     * Gives the same result as the null-check pattern: false when no settings are stored.
     */
    val isEnableMall: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp?.isEnableMall ?: false
        }

    /**
     * Teachers and assistants always get false. Only other users see the stored flag.
     */
    val isShowSS: Boolean
        get() {
            val isTeacherOrAssistant = MainApplication.getApplication().isTeacherOrAssistant()
            if (isTeacherOrAssistant) {
                return false
            }
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isShowSS
        }
    val enableClassIconTag: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableClassIconTag
        }
    val enableZyVideo: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableZyVideo
        }
    val enableStudentEditName: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditName
        }
    val enableStudentEditAvatar: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditAvatar
        }
    val enableStudentEditGrade: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditGrade
        }
    val enableStudentEditSchool: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditSchool
        }
    val enableStudentEditPhone: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditPhone
        }
    val enableStudentEditEmail: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditEmail
        }
    val enableStudentEditArea: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditArea
        }
    val enableStudentEditHome: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableStudentEditHome
        }
    val enableTeacherEditName: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableTeacherEditName
        }
    val enableTeacherEditAvatar: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableTeacherEditAvatar
        }
    /**
     * This is an Int, not a flag, and it is 0 when no settings are stored.
     */
    val enableObjectEraser: Int
        get() {
            initOrgSettingResp()
            return orgSettingResp?.enableObjectEraser ?: 0
        }
    val enableZuoyeRevise: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.enableZuoyeRevise
        }
    /**
     * "POLYV" is returned only when no settings are stored at all. If settings exist but the field
     * is null, the result is null.
     */
    val uploadMode: String?
        get() {
            initOrgSettingResp()
            if (orgSettingResp == null) {
                return "POLYV"
            }
            return orgSettingResp?.uploadMode
        }
    /**
     * The user qualifies when they belong to at least one teaching group and the stored teaching
     * flag is set, or when user_2's org has attribute 2. The second path works even without stored
     * settings. Assistants are always excluded, whichever path matched.
     */
    val teaching: Boolean
        get() {
            initOrgSettingResp()
            val isExpert = MainApplication.getApplication().user_2 != null &&
                    MainApplication.getApplication().user_2.myOrg != null &&
                    MainApplication.getApplication().user_2.myOrg.attribute == 2
            val isTeaching = (MainApplication.getApplication().teachingGroupNum > 0 && (orgSettingResp != null)
                    && orgSettingResp!!.teaching)
            return (isTeaching || isExpert) && !MainApplication.getApplication().isAssistant()
        }
    val supportCast: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.supportCast
        }
    val isDisableRecordScreen: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableRecordScreen
        }
    val isDisableSnapshot: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isDisableSnapshot
        }

    /**
     * Needs both the stored flag and the powers bit 0x200. For example, powers 0x201 gives 0x200,
     * so true; powers 0x1FF gives 0, so false.
     */
    fun enableLive(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableLive() && (MainApplication.getApplication().user.getPowers() and 0x200) != 0
    }

    /**
     * Students are always refused, whatever the setting says.
     */
    fun enableSdkLocalFile(): Boolean {
        initOrgSettingResp()
        return (orgSettingResp != null && orgSettingResp!!.enableSdkLocalFile()
                && !MainApplication.getApplication().isStudent())
    }

    fun enableQACourseOption(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableQACourseOption()
    }

    fun enableMultiTeacher(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableMultiTeacher()
    }

    fun enableCourseQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableCourseQuitClass()
    }

    fun enableHomeworkQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableHomeworkQuitClass()
    }

    fun enableQaQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableQaQuitClass()
    }

    fun enableExamQuitClass(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableExamQuitClass()
    }

    fun enableHighlighter(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableHilighter()
    }

    fun enableLocalCache(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableLocalCache()
    }
    val isHideWatchLiveHisMode: Boolean
        get() {
            initOrgSettingResp()
            return orgSettingResp != null && orgSettingResp!!.isHideWatchLiveHisMode
        }

    /**
     * Also requires AppUtil.isCanPipModel to accept the application, so the stored flag alone is
     * not enough.
     */
    fun enableSmallWindowDisplay(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableSmallWindowDisplay && AppUtil.isCanPipModel(MainApplication.getApplication())
    }

    /**
     * Falls back to 127 when no settings are stored; otherwise the stored value is returned as it
     * is.
     */
    val upimeTeacherTool: Int
        get() {
            initOrgSettingResp()
            return orgSettingResp?.upimeTeacherTool ?: 127
        }

    fun enableCoursewarePageTracking(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.isCoursewarePageTrackingEnabled
    }

    fun enableStudentCheckBoard(): Boolean {
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableStudentCheckBoard()
    }
    /**
     * Starts at -1. Only when the section exists, is enabled and its type is not 1 does the stored
     * times value replace it. For example, enable true, type 2 and times 3 give 3, while enable
     * true and type 1 keep -1.
     */
    val limitSourceWatchTimes: Int?
        get() {
            var limitTimes: Int? = -1
            initOrgSettingResp()
            val limitSourceWatchTimes = orgSettingResp?.limitSourceWatchTimes
            if (limitSourceWatchTimes != null && limitSourceWatchTimes.enable) {
                if (limitSourceWatchTimes.type == 1) {
                    limitTimes = -1
                } else {
                    limitTimes = limitSourceWatchTimes.times
                }
            }
            return limitTimes
        }
    val isNormalClass: Boolean
        get() {
            initOrgSettingResp()
            // Needs an exact match with "1280x720". With no settings, TextUtils.equals compares
            // against null and yields false. Every call writes a log line.
            val is169 = TextUtils.equals("1280x720", orgSettingResp?.dimension)
            YXTLog.i(MainApplication.TAG, "Is 16 to 9 class. $is169")
            return is169
        }

    public fun enableTeacherShareHistoryClasses():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareHistoryClasses()
    }

    public fun enableTeacherShareMiniCourse():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareMiniCourse()
    }

    public fun enableTeacherShareCourse():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareCourse()
    }

    public fun enableTeacherShareHomework():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareHomework()
    }

    public fun enableTeacherShareTutor():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareTutor()
    }

    public fun enableTeacherShareMethodPhone():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareMethodPhone()
    }

    public fun enableTeacherShareMethodWechat():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareMethodWechat()
    }

    public fun enableTeacherShareOtherPowerHistoryClasses():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableTeacherShareOtherPowerHistoryClasses()
    }

    public fun enableAssistantShareHistoryClasses():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareHistoryClasses()
    }

    public fun enableAssistantShareMiniCourse():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareMiniCourse()
    }

    public fun enableAssistantShareCourse():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareCourse()
    }

    public fun enableAssistantShareHomework():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareHomework()
    }

    public fun enableAssistantShareTutor():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareTutor()
    }

    public fun enableAssistantShareMethodPhone():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareMethodPhone()
    }

    public fun enableAssistantShareMethodWechat():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareMethodWechat()
    }

    public fun enableAssistantShareOtherPowerHistoryClasses():Boolean{
        initOrgSettingResp()
        return orgSettingResp != null && orgSettingResp!!.enableAssistantShareOtherPowerHistoryClasses()
    }

    /**
     * The role dispatchers below all follow the same order: the teacher check comes first, so a
     * user who passes both isTeacher and isAssistant gets the teacher setting. Any other role gets
     * false.
     */
    public fun enableTeacherOrAssistantShareCourse():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareCourse()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareCourse()
        }
        return false
    }

    public fun enableTeacherOrAssistantShareHistoryClasses():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareHistoryClasses()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareHistoryClasses()
        }
        return false
    }

    public fun enableTeacherOrAssistantShareTutor():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareTutor()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareTutor()
        }
        return false
    }

    public fun isShowUnLockByPhone():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareMethodPhone()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareMethodPhone()
        }
        return false
    }

    public fun isShowUnLockByWeChat():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareMethodWechat()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareMethodWechat()
        }
        return false
    }

    /**
     * True when the current role may use either the phone or the WeChat method, each resolved
     * through the role dispatch above.
     */
    fun isShowUnLockLayout():Boolean{
        return isShowUnLockByPhone() || isShowUnLockByWeChat()
    }

    /**
     * Resolves the "other power" history class permission for the current role; users who are
     * neither teacher nor assistant get false.
     */
    public fun isShowShareStudentHistoryClass():Boolean{
        if (MainApplication.getApplication().isTeacher()){
            return enableTeacherShareOtherPowerHistoryClasses()
        }else if(MainApplication.getApplication().isAssistant()){
            return enableAssistantShareOtherPowerHistoryClasses()
        }
        return false
    }

    /**
     * Ignores the org settings. It reads user_2's org and returns "" when user_2 or its myOrg is
     * null.
     */
    val orgShorName: String
        get(){
            var shortName = ""
            if(MainApplication.getApplication().user_2 != null
                &&  MainApplication.getApplication().user_2.myOrg != null){
                shortName = MainApplication.getApplication().user_2.myOrg.shortName

            }
            return shortName
        }

    /**
     * Returns 0 when no settings are stored; otherwise it returns whatever Int the settings
     * report.
     */
    fun enableRecordWithNoWrite(): Int {
        var type = 0
        initOrgSettingResp()
        if (orgSettingResp == null) {
            return type
        }
        type = orgSettingResp!!.enableRecordWithNoWrite()
        return type
    }

    /**
     * Returns false in every case and does not consult the settings.
     */
    fun switchToWeb(): Boolean {
        return false
    }

    /**
     * Fire and forget. Each call starts a new coroutine on an IO scope that no lifecycle cancels,
     * and returns at once. If several calls overlap, the one that finishes last sets the flag.
     * Until the first call completes, getAILearnAssess reports false.
     */
    fun setAILearnAssess() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val req = AILearnAssessReq()
                val httpService = RetrofitHelper.getHttpService()
                val ret = httpService.getAILearnAssess(req)

                withContext(Dispatchers.Main) {
                    // Retrofit's body() is null for an unsuccessful response, so an HTTP error
                    // also leaves the flag false. The write happens on Main so that readers there
                    // see the final value.
                    enableAILearnAssess = ret.body()?.enableAILearnAssess ?: false
                    YXTLog.i(TAG, "Get ai learn assess success. enableAILearnAssess: $enableAILearnAssess")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Get ai learn assess failed. $e")

                withContext(Dispatchers.Main) {
                    enableAILearnAssess = false
                }
            }
        }
    }

    /**
     * Returns the last value stored by setAILearnAssess, which is false if that has never
     * completed.
     */
    fun getAILearnAssess(): Boolean {
        return enableAILearnAssess
    }
    /**
     * Returns true in every case and does not consult the settings.
     */
    fun getSupportZyPigaiOcr(): Boolean {
        return true
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * instance. getInstance and the JvmName on the getter both let Java callers reach the same
     * object.
     */
    companion object {
        private const val TAG = "OrgSettingUtil"

        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance")
        val instance: OrgSettingUtil by lazy {
            OrgSettingUtil()
        }
    }
}
