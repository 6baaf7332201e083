/*
 * Wraps Android SharedPreferences behind typed getters and setters over three files: a main file,
 * a separate Briretix file, and a per-user file named by the login name. The private SpManager
 * holds the three handles: init opens the first two, and initUserSp opens the user file and then
 * copies three int keys from the main file into it. Other methods read or write keys in one of
 * those files; commit writes to storage before returning, while apply saves in the background.
 * Several keys are built at call time from the stored login name, a tab number or a file id, so a
 * reader must build the same string as its writer.
 */
package cn.briretix.yxt.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils

import cn.briretix.yxt.util.logger.YXTLog

import java.util.regex.Pattern

object SpUtil {
    private const val TAG = "SpUtil"

    /**
     * Keys for the phone-login request values; each getter and setter below pairs with exactly one
     * of these names in the main file.
     */
    private const val PHONE_LOGIN_REQEST_TOKEN = "PHONE_LOGIN_REQEST_TOKEN"
    private const val PHONE_LOGIN_REQEST_NUM = "PHONE_LOGIN_REQEST_NUM"
    private const val PHONE_LOGIN_REQUESTID = "PHONE_LOGIN_REQUESTID"

    private var LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY = "lastShowExpireClassBarTime"
    private const val BIND_PHONE = "bindPhone"
    private const val PRIVACY_ACCEPT = "PRIVACY_ACCEPT"
    private const val CLASS_INTERACTION_NUMBER = "class_interaction_number"
    /**
     * These three user-file int keys are also the ones migrateSpToUserSp copies out of the main
     * file, so renaming one breaks that migration.
     */
    private const val CLASS_DURATION = "classDuration"//课程时长
    private const val RECORD_HEAD = "RecordHead"
    private const val OMO_SELECT = "omo_select"//OMO模式选择项

    // 文件中介设置缓存
    private const val SP_KEY_DOC_CENTER_TAB = "doc_center_tab"//选中的tab
    private const val SP_KEY_DOC_CENTER_PATH = "doc_center_path"//当前页面的路径

    fun init(context: Context) {
        SpManager.init(context)
    }

    /**
     * The user file must be opened before migration fetches it, and migration also reads the main
     * file, so init must already have run.
     */
    fun initUserSp(context: Context, userLoginName: String?) {
        SpManager.initUserSp(context, userLoginName)
        migrateSpToUserSp(
            SpManager.getSharedPreferences(),
            SpManager.getSharedPreferencesUser()
        )
    }

    /**
     * 数据迁移
     */
    fun migrateSpToUserSp(
        oldPreferences: SharedPreferences,
        newUserPreferences: SharedPreferences
    ) {
        // Each value is read with getInt, so only keys whose old values were stored as ints can be
        // carried over this way.
        val keys = listOf<String>(CLASS_DURATION, RECORD_HEAD, CLASS_INTERACTION_NUMBER)
        keys.forEach { key ->
            if (!newUserPreferences.contains(key) && oldPreferences.contains(key)) {
                val value = oldPreferences.getInt(key, 0)
                // Each copied key gets its own edit and background apply rather than one batched
                // write.
                newUserPreferences.edit().putInt(key, value)
                    .apply()
            }
        }
    }

    /**
     * Commit variants write synchronously, and apply variants return at once and save in the
     * background; both edit the main file.
     */
    fun saveStringCommit(key: String, value: String?) {
        SpManager.getSharedPreferences().edit().putString(key, value).commit()
    }

    fun saveStringApply(key: String, value: String?) {
        SpManager.getSharedPreferences().edit().putString(key, value).apply()
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    fun getString(key: String): String? {
        return SpManager.getSharedPreferences().getString(key, "")
    }

    fun saveIntCommit(key: String, value: Int) {
        SpManager.getSharedPreferences().edit().putInt(key, value).commit()
    }

    fun saveIntApply(key: String, value: Int) {
        SpManager.getSharedPreferences().edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int {
        return SpManager.getSharedPreferences().getInt(key, defValue)
    }

    fun saveBooleanCommit(key: String, value: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(key, value).commit()
    }

    fun saveBooleanApply(key: String, value: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return SpManager.getSharedPreferences().getBoolean(key, defValue)
    }

    /**
     * The Briretix file is separate from the main file. The same key name in each file holds an
     * independent value.
     */
    fun saveStringApplyBriretix(key: String, value: String?) {
        SpManager.getSharedPreferencesBriretix().edit().putString(key, value).apply()
    }

    fun getStringBriretix(key: String): String? {
        return SpManager.getSharedPreferencesBriretix().getString(key, "")
    }

    fun saveBoolenApplyBriretix(key: String, value: Boolean) {
        SpManager.getSharedPreferencesBriretix().edit().putBoolean(key, value).apply()
    }

    fun getBoolenBriretix(key: String): Boolean {
        return SpManager.getSharedPreferencesBriretix().getBoolean(key, false)
    }

    fun getBoolenBriretix(key: String, defValue: Boolean): Boolean {
        return SpManager.getSharedPreferencesBriretix().getBoolean(key, defValue)
    }

    fun saveIntApplyBriretix(key: String, value: Int) {
        SpManager.getSharedPreferencesBriretix().edit().putInt(key, value).apply()
    }

    /**
     * The one-argument getters fall back to 0 here and to false in getBoolenBriretix when the key
     * is absent.
     */
    fun getIntBriretix(key: String): Int {
        return SpManager.getSharedPreferencesBriretix().getInt(key, 0)
    }

    fun getIntBriretix(key: String, defValue: Int): Int {
        return SpManager.getSharedPreferencesBriretix().getInt(key, defValue)
    }

    fun saveFloatApplyBriretix(key: String, value: Float) {
        SpManager.getSharedPreferencesBriretix().edit().putFloat(key, value).apply()
    }

    /**
     * 增加getFloat件，避免事由字符串读取为float失败
     * @param key
     * @param defValue
     * @return
     */
    fun getFloatBriretix(key: String, defValue: Float): Float {
        // SharedPreferences.getFloat throws ClassCastException when the key holds another type,
        // such as a string. That exception is caught and logged, and the caller's default is
        // returned.
        return try {
            SpManager.getSharedPreferencesBriretix().getFloat(key, defValue)
        } catch (e: Exception) {
            YXTLog.e(
                TAG,
                "Get float value exception. $e"
            )
            defValue
        }
    }

    /**
     * Unlike the other Briretix writers, removal commits synchronously.
     */
    fun removeBriretix(key: String) {
        SpManager.getSharedPreferencesBriretix().edit().remove(key).commit()
    }

    /**
     * User-file accessors write to whichever user file initUserSp last opened, so values follow
     * the current login name.
     */
    fun saveUserSpString(key: String?, value: String?) {
        SpManager.getSharedPreferencesUser().edit().putString(key, value)
            .apply()
    }

    fun getUserSpStringByKey(key: String?): String? {
        return SpManager.getSharedPreferencesUser().getString(key, "")
    }

    fun saveUserSpInt(key: String?, value: Int) {
        SpManager.getSharedPreferencesUser().edit().putInt(key, value).apply()
    }

    fun getUserSpIntByKey(key: String?, defaultValue: Int): Int {
        return SpManager.getSharedPreferencesUser()
            .getInt(key, defaultValue)
    }

    fun setLoginName(loginName: String?) {
        SpManager.getSharedPreferences().edit().putString("login_name", loginName).commit()
    }

    /**
     * Returns an empty string when no login name has been stored, which makes the keys built from
     * it below end in an empty suffix.
     */
    val loginName: String?
        get() = SpManager.getSharedPreferences().getString("login_name", "")

    fun setPhoneLoginRequestToken(token: String?) {
        SpManager.getSharedPreferences().edit().putString(
            PHONE_LOGIN_REQEST_TOKEN,
            token
        ).commit()
    }

    fun getPhoneLoginRequestToken(defValue: String): String? {
        return SpManager.getSharedPreferences()
            .getString(PHONE_LOGIN_REQEST_TOKEN, defValue)
    }

    fun setPhoneLoginRequestNum(num: String?) {
        SpManager.getSharedPreferences().edit().putString(
            PHONE_LOGIN_REQEST_NUM,
            num
        ).commit()
    }

    fun getPhoneLoginRequestNum(defValue: String): String? {
        return SpManager.getSharedPreferences()
            .getString(PHONE_LOGIN_REQEST_NUM, defValue)
    }

    fun setPhoneLoginRequestId(id: String?) {
        SpManager.getSharedPreferences().edit().putString(PHONE_LOGIN_REQUESTID, id)
            .commit()
    }

    fun getPhoneLoginRequestId(defValue: String): String? {
        return SpManager.getSharedPreferences()
            .getString(PHONE_LOGIN_REQUESTID, defValue)
    }

    /**
     * Reading this property has a side effect: it returns the stored flag, default true, and then
     * commits false under the same key. The first read for a login name yields true, and every
     * later read yields false. With login name u1 the key is u1_first.
     */
    val isFirstLogin: Boolean
        get() {
            val first =
                SpManager.getSharedPreferences().getBoolean(loginName + "_first", true)
            SpManager.getSharedPreferences().edit().putBoolean(loginName + "_first", false).commit()
            return first
        }

    fun savePwdMd5(pwdMd5: String?) {
        SpManager.getSharedPreferences().edit().putString("login_pwd", pwdMd5).commit()
    }

    /**
     * Changing a login environment also resets single_page_release to "", so the new environment's
     * own single page applies.
     */
    fun setLoginEnv(key: String, value: String) {
        // Both puts share one editor and one commit, so the reset and the new value are written
        // together.
        SpManager.getSharedPreferences().edit().putString("single_page_release", "").putString(key, value).commit()
    }

    fun getLoginEnv(key: String): String? {
        return SpManager.getSharedPreferences().getString(key, "")
    }

    fun setIsAcceptePrivacy(privacy: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean("privacy", privacy).commit()
    }

    fun getIsAcceptePrivacy(): Boolean {
        return SpManager.getSharedPreferences().getBoolean("privacy", false)
    }

    /**
     * Returns the commit result, which is true only when the value reached storage.
     */
    fun setLessonSkinId(key: String, skinId: Int): Boolean {
        return SpManager.getSharedPreferences().edit().putInt(key, skinId).commit()
    }

    fun getLessonSkinId(key: String): Int {
        // -1 is returned when no skin id has been stored under this key.
        return SpManager.getSharedPreferences().getInt(key, -1)
    }

    fun setSpShowNews(key: String?, isShow: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(key, isShow).apply()
    }

    /**
     * 直播间互动消息的数量
     *
     * @param message
     */
    fun setVideoInteractionNumber(message: Int) {
        // Unlike the main-file setters, these live-room values go to the per-user file, so each
        // login name keeps its own count.
        val edit = SpManager.getSharedPreferencesUser().edit()
        edit.putInt(CLASS_INTERACTION_NUMBER, message)
        edit.commit()
    }

    /**
     * -1 here means no count has been stored for the current user.
     */
    val videoInteractionNumber: Int
        get() = SpManager.getSharedPreferencesUser()
            .getInt(CLASS_INTERACTION_NUMBER, -1)

    fun setRecordHead(message: Int) {
        val edit = SpManager.getSharedPreferencesUser().edit()
        edit.putInt(RECORD_HEAD, message)
        edit.commit()
    }

    fun getRecordHead(defValue: Int): Int {
        return SpManager.getSharedPreferencesUser().getInt(RECORD_HEAD, defValue)
    }

    /**
     * 设置课程时长
     *
     * @param class_duration
     */
    fun setClassDuration(class_duration: Int) {
        val edit = SpManager.getSharedPreferencesUser().edit()
        edit.putInt(CLASS_DURATION, class_duration)
        edit.commit()
    }

    fun getClassDuration(): Int {
        return SpManager.getSharedPreferencesUser().getInt(CLASS_DURATION, 0)
    }

    fun setOmoSelect(select: Int) {
        val edit = SpManager.getSharedPreferencesUser().edit()
        edit.putInt(OMO_SELECT, select)
        edit.commit()
    }

    fun getOmoSelect(defValue: Int): Int {
        return SpManager.getSharedPreferencesUser().getInt(OMO_SELECT, defValue)
    }

    //===========================cacu 个人信息======

    fun setUserInfo(key: String, userInfo: String) {
        SpManager.getSharedPreferences().edit().putString(key, userInfo).commit()
    }

    fun getUserInfo(key: String): String? {
        // Returns null, not an empty string, when nothing is stored under this key.
        return SpManager.getSharedPreferences().getString(key, null)
    }

    fun setTeacherGroupNum(loginName: String, teacherGroupNum: Int) {
        // The key is the login name followed directly by teacherGroupNum, so name u1 gives
        // u1teacherGroupNum; the reader below builds the same key.
        SpManager.getSharedPreferences().edit().putInt(
            loginName + "teacherGroupNum",
            teacherGroupNum
        ).commit()
    }

    fun getTeachingGroupNum(loginName: String): Int {
        return SpManager.getSharedPreferences().getInt(
            loginName + "teacherGroupNum", 0
        )
    }

    fun setIsPad(isPad: Boolean) {//pad设为true，phone设为false
        SpManager.getSharedPreferences().edit().putBoolean("isPad", isPad).commit()
    }

    fun getIsPad(): Boolean {
        return SpManager.getSharedPreferences().getBoolean("isPad", false)
    }

    fun setOrderSign(dirId: String?, isSignOrdered: Boolean) {
        // The directory id itself is the key, so it shares the main file's key space with other
        // caller-supplied keys.
        SpManager.getSharedPreferences().edit().putBoolean(dirId, isSignOrdered)
            .commit()
    }

    fun getOrderSign(dirId: String?, defaultValue: Boolean): Boolean {
        return SpManager.getSharedPreferences()
            .getBoolean(dirId, defaultValue)
    }

    /**
     * The teacher or parent case reads zyStampTeacher plus the stored login name, and the other
     * case reads zyStamp plus it; with no stored name the keys are zyStampTeacher and zyStamp.
     * Both default to 0.
     */
    fun getZyStamp(isTeacherOrParent: Boolean): Long {
        return if (isTeacherOrParent) {
            SpManager.getSharedPreferences().getLong(
                "zyStampTeacher" + loginName,
                0
            )
        } else {
            SpManager.getSharedPreferences()
                .getLong("zyStamp" + loginName, 0)
        }
    }

    /**
     * Takes the full key, so a caller must append the login name itself to match what getZyStamp
     * reads.
     */
    fun setZyStamp(key: String, zyStamp: Long) {
        SpManager.getSharedPreferences().edit().putLong(key, zyStamp).apply()
    }

    /**
     * Uses the same key pattern as getZyStamp, with teacherMsgId or msgId as the prefix and 0 when
     * absent.
     */
    fun getMsgId(isTeacherOrParent: Boolean): Long {
        return if (isTeacherOrParent) {
            SpManager.getSharedPreferences().getLong(
                "teacherMsgId" + loginName,
                0
            )
        } else {
            SpManager.getSharedPreferences().getLong(
                "msgId" + loginName,
                0
            )
        }
    }

    fun saveCataId(code: Long) {
        SpManager.getSharedPreferences().edit().putLong("cataId", code).commit()
    }

    val cataId: Long
        get() = SpManager.getSharedPreferences().getLong("cataId", 0)


    /**
     * Reads the flag that setSpShowNews writes under the same key, defaulting to false.
     */
    fun getShowNews(noteId: String?): Boolean {
        return SpManager.getSharedPreferences().getBoolean(noteId, false)
    }

    fun setDomain(loginName: String?, domain: String?) {
        // A null or empty domain removes this login name's cache entry instead of storing an empty
        // value. A null login name is formatted into the key as the text null.
        if (TextUtils.isEmpty(domain)) {
            SpManager.getSharedPreferences().edit()
                .remove(String.format("domainCache_%s", loginName)).commit()
        } else {
            // Only the host part of the parsed domain is stored, so scheme, port and path are
            // dropped. A string with no scheme parses to a null host, and putting null removes the
            // key.
            val parsed = Uri.parse(domain)
            SpManager.getSharedPreferences().edit().putString(
                String.format("domainCache_%s", loginName),
                parsed.host
            ).commit()
        }
    }

    fun getDomain(loginName: String?): String? {
        // Returns an empty string when no host has been cached for this login name.
        return SpManager.getSharedPreferences().getString(
            String.format("domainCache_%s", loginName), ""
        )
    }

    fun clearDomainCache() {
        // Scans every entry in the main file and removes those whose whole key matches
        // domainCache_ followed by anything, which are the keys that setDomain writes. Each
        // removal commits separately.
        val map = SpManager.getSharedPreferences().all
        for (key in map.keys) {
            if (Pattern.matches("domainCache_.*", key)) {
                SpManager.getSharedPreferences().edit().remove(key).commit()
            }
        }
    }

    /**
     * Returns null when absent, unlike most string getters here, which return an empty string.
     */
    val pwdMd5: String?
        get() = SpManager.getSharedPreferences().getString("login_pwd", null)


    val deviceUUID: String?
        get() = SpManager.getSharedPreferences().getString("myuuid", "")

    fun setDeviceUUID(deviceUUID: String?) {
        SpManager.getSharedPreferences().edit().putString("myuuid", deviceUUID).commit()
    }

    fun getMP3Path(fileId: String?): String? {
        // The file id alone is the key for the path, while the duration below uses the id plus
        // MP3, so for id a1 the keys are a1 and a1MP3.
        return SpManager.getSharedPreferences().getString(fileId, "")
    }

    fun setMP3Path(fileId: String?, path: String?) {
        SpManager.getSharedPreferences().edit().putString(fileId, path).commit()
    }

    fun getMP3Duration(fileId: String): Int {
        return SpManager.getSharedPreferences().getInt("$fileId" + "MP3", 0)
    }

    fun setMP3Duration(fileId: String, duration: Int) {
        SpManager.getSharedPreferences().edit().putInt("$fileId" + "MP3", duration)
            .commit()
    }

    fun setLastLoginOrgid(lastLoginOrgid: Int) {
        SpManager.getSharedPreferences().edit().putInt("lastLoginOrgId", lastLoginOrgid)
            .commit()
    }

    val lastLoginOrgid: Int
        get() = SpManager.getSharedPreferences().getInt("lastLoginOrgId", 0)

    fun setRole(role: Int) {
        SpManager.getSharedPreferences().edit().putInt("login_role", role).commit()
    }

    /**
     * -1 is returned when no role has been stored.
     */
    val role: Int
        get() = SpManager.getSharedPreferences().getInt("login_role", -1)

    fun setNickName(nickName: String?) {
        SpManager.getSharedPreferences().edit().putString("nickName", nickName).commit()
    }

    val nickName: String?
        get() = SpManager.getSharedPreferences().getString("nickName", "")

    fun setExternalUserId(externalUserId: Int) {
        SpManager.getSharedPreferences().edit()
            .putInt("externalUserId", externalUserId).commit()
    }

    val externalUserId: Int
        get() = SpManager.getSharedPreferences().getInt("externalUserId", 0)

    fun setRegisterAble(registerAble: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean("registerAble", registerAble)
            .commit()
    }

    val remoteLogin: String?
        get() = SpManager.getSharedPreferences().getString("remoteLogin", "")

    fun setRemoteLogin(remoteLogin: String?) {
        SpManager.getSharedPreferences().edit().putString("remoteLogin", remoteLogin)
            .commit()
    }

    fun getImgUrlPre(): String? {
        return SpManager.getSharedPreferences().getString("img_url_pre", null)
    }

    fun setImgUrlPre(imgUrlPre: String?) {
        SpManager.getSharedPreferences().edit().putString("img_url_pre", imgUrlPre).commit()
    }

    fun getOrgId(): String? {
        return SpManager.getSharedPreferences().getString("org_id", "")
    }

    fun setOrgId(org_id: String?) {
        SpManager.getSharedPreferences().edit().putString("org_id", org_id).commit()
    }

    fun getHasCheckDevice(): Boolean {
        return SpManager.getSharedPreferences().getBoolean("hasCheckDevice", false)
    }

    fun setHasCheckDevice(hasCheckDevice: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean("hasCheckDevice", hasCheckDevice)
            .commit()
    }

    /**
     * 获取上次打开班级过期提示条的时间
     *
     * @param defaultValue
     * @return
     */
    fun getLastShowExpireClassBarTime(defaultValue: Long): Long {
        // Stored under a main-file key, so the time is shared across login names rather than kept
        // per user.
        return SpManager.getSharedPreferences().getLong(
            LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY,
            defaultValue
        )
    }

    /**
     * 设置上次打开班级过期提示条的时间
     *
     * @param time
     */
    fun setLastShowExpireClassBarTime(time: Long) {
        SpManager.getSharedPreferences().edit().putLong(
            LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY,
            time
        )
            .commit()
    }

    fun getBindPhone(defaultValue: Boolean): Boolean {
        return SpManager.getSharedPreferences().getBoolean(BIND_PHONE, defaultValue)
    }

    fun setBindPhone(bindPhone: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(BIND_PHONE, bindPhone).apply()
    }

    fun getSearchHistory(key: String, defValue: String): String? {
        return SpManager.getSharedPreferences().getString(key, defValue)
    }

    fun setSearchHistory(key: String, historySearch: String) {
        SpManager.getSharedPreferences().edit().putString(key, historySearch).commit()
    }

    fun getLiveTip(key: String, defValue: Boolean): Boolean {
        return SpManager.getSharedPreferences().getBoolean(key, defValue)
    }

    fun setLiveTip(key: String, liveTip: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(key, liveTip).commit()
    }

    fun getIsShowZyTip(defValue: Boolean): Boolean {
        return SpManager.getSharedPreferences().getBoolean("isShowZyTip", defValue)
    }

    fun setIsShowZyTip(isShowZyTip: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean("isShowZyTip", isShowZyTip)
            .apply()
    }

    /**
     * 获取断点续传中下载的文件总长度
     *
     * @param key
     * @param defValue
     * @return
     */
    fun getUpdateTotalLength(key: String?, defValue: Long): Long {
        // The key is caller-supplied and the value is a long, so the same key must not be read as
        // another type elsewhere.
        return SpManager.getSharedPreferences().getLong(key, defValue)
    }

    /**
     * 存储下载在断点续传中下载的文件总长度
     *
     * @param key
     * @param totalLength
     */
    fun setUpdateTotalLength(key: String?, totalLength: Long) {
        SpManager.getSharedPreferences().edit().putLong(key, totalLength).commit()
    }

    fun getShowPreName(defValue: Int): Int {
        return SpManager.getSharedPreferences().getInt("showPreName", defValue)
    }

    fun setShowPreName(isShowPreName: Int) {
        SpManager.getSharedPreferences().edit().putInt("showPreName", isShowPreName)
            .commit()
    }

    //标识是否点击过同意的动作
    fun getPrivacyAccept(defValue: Boolean): Boolean {
        return SpManager.getSharedPreferences().getBoolean(PRIVACY_ACCEPT, defValue)
    }

    fun setPrivacyAccept(isAccept: Boolean) {
        SpManager.getSharedPreferences().edit().putBoolean(PRIVACY_ACCEPT, isAccept)
            .commit()
    }

    fun getFormalFlag(defValue: Int): Int {
        return SpManager.getSharedPreferences().getInt("formalFlag", defValue)
    }

    fun setFormalFlag(formalFlag: Int) {
        SpManager.getSharedPreferences().edit().putInt("formalFlag", formalFlag).apply()
    }

    /**
     * 标识业务（针对同一环境下，肤色等 key 区分）
     */
    fun getLoginNameFlag(defValue: String): String? {
        return SpManager.getSharedPreferences().getString("loginNameFlag", defValue)
    }

    fun setLoginNameFlag(flag: String) {
        SpManager.getSharedPreferences().edit().putString("loginNameFlag", flag)
            .apply()
    }

    // ============================ 文件中介设置缓存 ============================

    /**
     * 设置文件中介选中的tab
     */
    @JvmStatic
    fun setDocCenterTab(tab: Int) {
        // The tab and the per-tab paths below live in the user file, so each login name remembers
        // its own document center state.
        val edit = SpManager.getSharedPreferencesUser().edit()
        edit.putInt(SP_KEY_DOC_CENTER_TAB, tab)
        edit.commit()
    }

    @JvmStatic
    fun getDocCenterTab(defValue: Int): Int {
        val savedTab = SpManager.getSharedPreferencesUser()
            .getInt(SP_KEY_DOC_CENTER_TAB, defValue)
        // A stored -1 is treated the same as nothing stored. With defValue 2, a missing key or a
        // stored -1 both return 2, and a stored 1 returns 1.
        return if (savedTab == -1) {
            defValue
        } else {
            savedTab
        }
    }

    /**
     * 获取文件中介选中的tab
     */
    @JvmStatic
    fun getDocCenterTab(): Int {
        // Passing -1 as the default means the result is -1 whenever no usable tab has been saved.
        return getDocCenterTab(-1)
    }

    /**
     * 设置文件中介当前页面的路径（按tab分别保存）
     */
    @JvmStatic
    fun setDocCenterPath(tab: Int, path: String) {
        val edit = SpManager.getSharedPreferencesUser().edit()
        // The key is doc_center_path followed by an underscore and the tab number, so tab 2 uses
        // doc_center_path_2 and each tab keeps its own path.
        edit.putString("$SP_KEY_DOC_CENTER_PATH" + "_$tab", path)
        edit.commit()
    }

    /**
     * 获取文件中介当前页面的路径
     */
    @JvmStatic
    fun getDocCenterPath(tab: Int): String {
        // A missing path, or a null from getString, is turned into an empty string, so callers
        // never receive null.
        return SpManager.getSharedPreferencesUser()
            .getString("$SP_KEY_DOC_CENTER_PATH" + "_$tab", "") ?: ""
    }

    /**
     * Holds the three preference files. init must run before any method that touches the main or
     * the Briretix file, and initUserSp must run before any user-file method. Until then the lateinit
     * fields throw UninitializedPropertyAccessException.
     */
    private object SpManager {
        /**
         * Set only by init and initUserSp; the getters below return these handles directly without
         * checking.
         */
        private lateinit var sharedPreferences: SharedPreferences
        private lateinit var sharedPreferencesBriretix: SharedPreferences
        /**
         * Names of the two files opened by init; the user file name is supplied by the caller
         * instead.
         */
        private var SP_NAME_BRIRETIX = "SP_Briretix"
        private var SP_NAME = "briretix"
        private lateinit var sharedPreferencesUser: SharedPreferences
        fun init(context: Context) {
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sharedPreferencesBriretix = context.getSharedPreferences(
                SP_NAME_BRIRETIX,
                Context.MODE_PRIVATE
            )
        }

        fun getSharedPreferences(): SharedPreferences {
            return sharedPreferences
        }

        fun getSharedPreferencesBriretix(): SharedPreferences {
            return sharedPreferencesBriretix
        }

        fun getSharedPreferencesUser(): SharedPreferences {
            return sharedPreferencesUser
        }

        fun initUserSp(context: Context, userLoginName: String?) {
            // The login name is used as the file name, and each call replaces the handle, so
            // user-file methods then act on the newly named file.
            sharedPreferencesUser = context.getSharedPreferences(userLoginName, Context.MODE_PRIVATE)
        }
    }
}
