/*
 * Wraps Android SharedPreferences in one singleton of typed get and set pairs, so callers read and
 * write settings through named methods instead of raw keys. Most accessors reach a store through
 * the private SpManager holder. SpManager opens the shared and Briretix files in init, and opens
 * the per-user file either in initUserSp or lazily from the saved login name. Writers differ in
 * how they persist: commit writes synchronously, while apply queues the disk write and returns at
 * once. Readers fall back to a default when a key is absent. Calling initUserSp again switches the
 * user store and copies three int values across from the shared store.
 */
package cn.briretix.yxt.util.sp

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import cn.briretix.yxt.util.app.YxtAppUtil
import cn.briretix.yxt.util.logger.YXTLog
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * Values live in three stores: the shared "briretix" file, the "SP_Briretix" file, and one file per
 * login name. init must run before any accessor, otherwise the lateinit stores throw
 * UninitializedPropertyAccessException.
 */
object SpUtil {
    /**
     * Log tag, used only when a float read fails in getFloatBriretix.
     */
    private const val TAG = "SpUtil"
    private const val BIND_PHONE = "bindPhone"
    /**
     * CLASS_DURATION, RECORD_HEAD and CLASS_INTERACTION_NUMBER are the only keys that
     * migrateSpToUserSp carries from the shared store into a user store.
     */
    private const val CLASS_DURATION = "classDuration"
    /**
     * This key is used in two stores: the shared store (setVideoMessage) and the user store
     * (setVideoInteractionNumber). Migration copies the shared value into a user store that has
     * none.
     */
    private const val CLASS_INTERACTION_NUMBER = "class_interaction_number"
    private const val LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY = "lastShowExpireClassBarTime"
    private const val OMO_SELECT = "omo_select"
    private const val PHONE_LOGIN_REQEST_NUM = "PHONE_LOGIN_REQEST_NUM"
    private const val PHONE_LOGIN_REQEST_TOKEN = "PHONE_LOGIN_REQEST_TOKEN"
    private const val PHONE_LOGIN_REQUESTID = "PHONE_LOGIN_REQUESTID"
    private const val PRIVACY_ACCEPT = "PRIVACY_ACCEPT"
    private const val RECORD_HEAD = "RecordHead"
    /**
     * Unlike the other key constants this one is public, so code outside this object can name it.
     */
    const val SAVE_ORGSETTING_INFO = "orgsettingInfo"
    private const val SP_EYE_PROTECT_HOUR = "EyeProtectHourSharedPreferences"
    private const val SP_EYE_PROTECT_OPEN = "EyeProtectOpenSharedPreferences"
    private const val SP_HIDE_MASTERED = "sp_hide_mastered"
    private const val SP_NewLiveSwitch = "sp_new_live_switch"
    private const val SP_PLAY_BACKGROUND = "sp_play_background"
    private const val SP_SCREENSHOT_METHOD = "sp_screenshot_method"
    /**
     * setScreenshotMethod sets this to true in the same edit as SP_SCREENSHOT_METHOD. It therefore
     * records that a method was chosen, even when the chosen value equals the default 0.
     */
    private const val SP_SCREENSHOT_METHOD_CUSTOMIZED = "sp_screenshot_method_customized"

    /**
     * Opens the shared and Briretix stores. Calling it again reopens them and replaces the held
     * references.
     */
    fun init(context: Context) {
        SpManager.init(context)
    }

    /**
     * Points the user store at the file named by userLoginName, then fills missing values into it.
     * The order matters: migration writes into whatever store SpManager holds at that moment.
     * Migration also reads the shared store, so init must already have run. A later call with
     * another login name moves every user-store accessor to that user's file.
     */
    fun initUserSp(context: Context, userLoginName: String?) {
        SpManager.initUserSp(context, userLoginName)
        migrateSpToUserSp(SpManager.sharedPreferences, SpManager.getSharedPreferencesUser())
    }

    // Copies per-user int values from the shared store into the user store if the user store lacks them.
    fun migrateSpToUserSp(
        oldPreferences: SharedPreferences,
        newUserPreferences: SharedPreferences
    ) {
        // Only these three int keys are copied. OMO_SELECT and the other user-store keys get no
        // value from the shared store.
        val keys = listOf<String>(
            CLASS_DURATION,
            RECORD_HEAD,
            CLASS_INTERACTION_NUMBER
        )
        for (key in keys) {
            // A key is copied only when the user store lacks it and the shared store has it, so a
            // value already set for this user wins. Example: shared classDuration 45 with an empty
            // user store gives user classDuration 45; if the user store already holds 30, it stays
            // 30. The shared entries are not removed.
            if (!newUserPreferences.contains(key) && oldPreferences.contains(key)) {
                // getInt throws ClassCastException if the shared value under the key is not an
                // int. The 0 default is never returned here, because contains was checked just
                // before.
                val value = oldPreferences.getInt(key, 0)
                // Each copied key gets its own editor and its own queued apply, not one batched
                // edit.
                val editor = newUserPreferences.edit()
                editor.putInt(key, value)
                editor.apply()
            }
        }
    }

    /**
     * commit writes synchronously and returns a success flag, which is dropped here. A null value
     * removes the key, so getString then reads back its empty default.
     */
    fun saveStringCommit(key: String, value: String?) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * Same write as saveStringCommit, but apply queues the disk write. Reads in this process see
     * the new value immediately.
     */
    fun saveStringApply(key: String, value: String?) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A missing key yields the empty string, not null.
     */
    fun getString(key: String): String? {
        return SpManager.sharedPreferences.getString(key, "")
    }

    /**
     * putInt replaces whatever was under the key, even a value of another type.
     */
    fun saveIntCommit(key: String, value: Int) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun saveIntApply(key: String, value: Int) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Reading a key stored with a different type throws ClassCastException. Among these readers,
     * only getFloatBriretix catches that.
     */
    fun getInt(key: String, defValue: Int): Int {
        return SpManager.sharedPreferences.getInt(key, defValue)
    }

    fun saveBooleanCommit(key: String, value: Boolean) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun saveBooleanApply(key: String, value: Boolean) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean(key, defValue)
    }

    /**
     * The Briretix accessors mirror the generic ones but target the second store. The same key
     * name can therefore hold unrelated values in each store.
     */
    fun saveStringApplyBriretix(key: String, value: String?) {
        val editor = SpManager.sharedPreferencesBriretix.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getStringBriretix(key: String): String? {
        return SpManager.sharedPreferencesBriretix.getString(key, "")
    }

    fun saveBoolenApplyBriretix(key: String, value: Boolean) {
        val editor = SpManager.sharedPreferencesBriretix.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * The single-argument form defaults to false.
     */
    fun getBoolenBriretix(key: String): Boolean {
        return SpManager.sharedPreferencesBriretix.getBoolean(key, false)
    }

    fun getBoolenBriretix(key: String, defValue: Boolean): Boolean {
        return SpManager.sharedPreferencesBriretix.getBoolean(key, defValue)
    }

    fun saveIntApplyBriretix(key: String, value: Int) {
        val editor = SpManager.sharedPreferencesBriretix.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * A missing key reads as 0. Use the two-argument overload when 0 is a meaningful stored value.
     */
    fun getIntBriretix(key: String): Int {
        return SpManager.sharedPreferencesBriretix.getInt(key, 0)
    }

    fun getIntBriretix(key: String, defValue: Int): Int {
        return SpManager.sharedPreferencesBriretix.getInt(key, defValue)
    }

    fun saveFloatApplyBriretix(key: String, value: Float) {
        val editor = SpManager.sharedPreferencesBriretix.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * The only read here that catches failures. If the stored type is wrong, getFloat throws; the
     * exception is logged and defValue is returned instead of the exception reaching the caller.
     */
    fun getFloatBriretix(key: String, defValue: Float): Float {
        try {
            return SpManager.sharedPreferencesBriretix.getFloat(key, defValue)
        } catch (e: Exception) {
            YXTLog.e(TAG, "Get float value exception. $e")
            return defValue
        }
    }

    fun removeBriretix(key: String) {
        val editor = SpManager.sharedPreferencesBriretix.edit()
        editor.remove(key)
        // This remove is synchronous, unlike the other Briretix writes, which use apply.
        editor.commit()
    }

    /**
     * User-store writers accept a nullable key. The store is opened lazily by
     * getSharedPreferencesUser when initUserSp has not run yet.
     */
    fun saveUserSpString(key: String?, value: String?) {
        val editor = SpManager.getSharedPreferencesUser().edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A missing key yields the empty string.
     */
    fun getUserSpStringByKey(key: String?): String? {
        return SpManager.getSharedPreferencesUser().getString(key, "")
    }

    fun saveUserSpInt(key: String?, value: Int) {
        val editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getUserSpIntByKey(key: String?, defaultValue: Int): Int {
        return SpManager.getSharedPreferencesUser().getInt(key, defaultValue)
    }

    /**
     * This name chooses the user file when it is opened lazily. It is also joined into shared keys
     * in isFirstLogin, getZyStamp and getMsgId, so changing it makes those reads look at different
     * keys.
     */
    fun setLoginName(loginName: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("login_name", loginName)
        editor.commit()
    }

    fun getLoginName(): String? {
        return SpManager.sharedPreferences.getString("login_name", "")
    }

    /**
     * Stored under its own key, apart from login_name. The setter commits synchronously.
     */
    var uniqueLoginName: String?
        get() = SpManager.sharedPreferences.getString("unique_login_name", "")
        set(loginName) {
            val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
            editor.putString("unique_login_name", loginName)
            editor.commit()
        }

    /**
     * The three phone-login values are separate strings, each committed on its own. Nothing here
     * writes or clears them together.
     */
    fun setPhoneLoginRequestToken(token: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(PHONE_LOGIN_REQEST_TOKEN, token)
        editor.commit()
    }

    /**
     * defValue comes back only when the key is absent. A stored empty string is returned as it is.
     */
    fun getPhoneLoginRequestToken(defValue: String) : String? {
        return SpManager.sharedPreferences.getString(PHONE_LOGIN_REQEST_TOKEN, defValue)
    }
    
    fun setPhoneLoginRequestNum(num: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(PHONE_LOGIN_REQEST_NUM, num)
        editor.commit()
    }

    fun getPhoneLoginRequestNum(defValue: String) : String? {
        return SpManager.sharedPreferences.getString(PHONE_LOGIN_REQEST_NUM, defValue)
    }

    fun setPhoneLoginRequestId(id: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(PHONE_LOGIN_REQUESTID, id)
        editor.commit()
    }
    
    fun getPhoneLoginRequestId(defValue: String) : String? {
        return SpManager.sharedPreferences.getString(PHONE_LOGIN_REQUESTID, defValue)
    }

    /**
     * Works as test-and-clear. It reads loginName_first with default true, then commits false
     * before returning. So the first call for a login name returns true and every later call
     * returns false. Example: login name u1 reads, then sets, u1_first.
     */
    fun isFirstLogin(): Boolean {
        val isFirst = SpManager.sharedPreferences.getBoolean(getLoginName() + "_first", true)
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(getLoginName() + "_first", false)
        editor.commit()
        return isFirst
    }

    /**
     * Stored under login_pwd in the shared store. getPwdMd5 reads it back with a null default.
     */
    fun savePwdMd5(pwd: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("login_pwd", pwd)
        editor.commit()
    }

    /**
     * Each environment change first clears single_page_release in its own commit, then stores key
     * and value in a second commit.
     */
    fun setLoginEnv(key: String, value: String) {
        setSinglePage("")
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * Reads whatever key the caller passes, with an empty default. It is not limited to keys
     * written by setLoginEnv.
     */
    fun getLoginEnv(key: String): String? {
        return SpManager.sharedPreferences.getString(key, "")
    }

    /**
     * This and the OEM server setters and getters that follow all use fixed keys in the shared
     * store. Each commits synchronously and reads back with an empty default; they differ only in
     * the key string.
     */
    fun setOemServerYxtRelease(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_release", value)
        editor.commit()
    }

    fun getOemServerYxtRelease(): String? {
        return SpManager.sharedPreferences.getString("oem_server_release", "")
    }

    fun setOemServerYxtDebug(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_debug", value)
        editor.commit()
    }

    fun getOemServerYxtDebug(): String? {
        return SpManager.sharedPreferences.getString("oem_server_debug", "")
    }

    fun setOemServerYxtTest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_test", value)
        editor.commit()
    }

    fun getOemServerYxtTest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_test", "")
    }

    fun setOemServerYxtGray(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_gray", value)
        editor.commit()
    }

    fun getOemServerYxtGray(): String? {
        return SpManager.sharedPreferences.getString("oem_server_gray", "")
    }

    fun setOemServerYxtUsa(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_usa", value)
        editor.commit()
    }

    fun getOemServerYxtUsa(): String? {
        return SpManager.sharedPreferences.getString("oem_server_usa", "")
    }

    fun setOemServerYxtFtest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ftest", value)
        editor.commit()
    }

    fun getOemServerYxtFtest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ftest", "")
    }

    fun setOemServerYxtInter(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_inter", value)
        editor.commit()
    }

    fun getOemServerYxtInter(): String? {
        return SpManager.sharedPreferences.getString("oem_server_inter", "")
    }

    /**
     * Same pattern, with keys under the oem_server_ai_ prefix.
     */
    fun setOemServerAiRelease(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_release", value)
        editor.commit()
    }

    fun getOemServerAiRelease(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_release", "")
    }

    fun setOemServerAiDebug(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_debug", value)
        editor.commit()
    }

    fun getOemServerAiDebug(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_debug", "")
    }

    fun setOemServerAiTest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_test", value)
        editor.commit()
    }

    fun getOemServerAiTest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_test", "")
    }

    fun setOemServerAiGray(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_gray", value)
        editor.commit()
    }

    fun getOemServerAiGray(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_gray", "")
    }

    fun setOemServerAiUsa(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_usa", value)
        editor.commit()
    }

    fun getOemServerAiUsa(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_usa", "")
    }

    fun setOemServerAiFtest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_ftest", value)
        editor.commit()
    }

    fun getOemServerAiFtest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_ftest", "")
    }

    fun setOemServerAiInter(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_ai_inter", value)
        editor.commit()
    }

    fun getOemServerAiInter(): String? {
        return SpManager.sharedPreferences.getString("oem_server_ai_inter", "")
    }

    /**
     * Same pattern, with keys under the oem_server_hx_ prefix.
     */
    fun setOemServerHxRelease(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_release", value)
        editor.commit()
    }

    fun getOemServerHxRelease(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_release", "")
    }

    fun setOemServerHxDebug(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_debug", value)
        editor.commit()
    }

    fun getOemServerHxDebug(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_debug", "")
    }

    fun setOemServerHxTest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_test", value)
        editor.commit()
    }

    fun getOemServerHxTest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_test", "")
    }

    fun setOemServerHxGray(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_gray", value)
        editor.commit()
    }

    fun getOemServerHxGray(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_gray", "")
    }

    fun setOemServerHxUsa(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_usa", value)
        editor.commit()
    }

    fun getOemServerHxUsa(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_usa", "")
    }

    fun setOemServerHxFtest(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_ftest", value)
        editor.commit()
    }

    fun getOemServerHxFtest(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_ftest", "")
    }

    fun setOemServerHxInter(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_hx_inter", value)
        editor.commit()
    }

    fun getOemServerHxInter(): String? {
        return SpManager.sharedPreferences.getString("oem_server_hx_inter", "")
    }

    /**
     * The yg prefix has only release and debug entries.
     */
    fun setOemServerYgRelease(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_yg_release", value)
        editor.commit()
    }

    fun getOemServerYgRelease(): String? {
        return SpManager.sharedPreferences.getString("oem_server_yg_release", "")
    }

    fun setOemServerYgDebug(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("oem_server_yg_debug", value)
        editor.commit()
    }

    fun getOemServerYgDebug(): String? {
        return SpManager.sharedPreferences.getString("oem_server_yg_debug", "")
    }

    /**
     * setLoginEnv clears this with an empty value before every environment change.
     */
    fun setSinglePage(value: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("single_page_release", value)
        editor.commit()
    }

    fun getSinglePage(): String? {
        return SpManager.sharedPreferences.getString("single_page_release", "")
    }

    /**
     * Writes the privacy key with the parameter value as given. This key is separate from
     * PRIVACY_ACCEPT, used by setPrivacyAccept, so the two flags can hold different values.
     */
    fun setIsAcceptePrivacy(isTeacherOrAssistant: Boolean) {
        val editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("privacy", isTeacherOrAssistant)
        editor.commit()
    }

    fun getIsAcceptePrivacy(): Boolean {
        return SpManager.sharedPreferences.getBoolean("privacy", false)
    }

    /**
     * The only setter here that hands commit's success flag back to the caller.
     */
    fun setLessonSkinId(key: String, skinId: Int): Boolean {
        return SpManager.sharedPreferences.edit().putInt(key, skinId).commit()
    }

    /**
     * Returns -1 when no skin id is stored under key.
     */
    fun getLessonSkinId(key: String): Int {
        return SpManager.sharedPreferences.getInt(key, -1)
    }

    /**
     * Paired with getShowNews, which reads the same caller-chosen key with a false default. This
     * writer uses apply.
     */
    fun setSpShowNews(key: String?, show: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(key, show)
        editor.apply()
    }

    /**
     * Writes the user-store copy of the interaction number. getVideoInteractionNumber reads it
     * with -1 when it is absent.
     */
    fun setVideoInteractionNumber(message: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(CLASS_INTERACTION_NUMBER, message)
        editor.commit()
    }

    fun getVideoInteractionNumber(): Int {
        return SpManager.getSharedPreferencesUser().getInt(CLASS_INTERACTION_NUMBER, -1)
    }

    /**
     * Shared-store counterpart under the same key. This is the value migrateSpToUserSp copies into
     * a user store that lacks one.
     */
    fun setVideoMessage(message: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt(CLASS_INTERACTION_NUMBER, message)
        editor.commit()
    }

    fun getVideoMessage(): Int {
        return SpManager.sharedPreferences.getInt(CLASS_INTERACTION_NUMBER, -1)
    }

    /**
     * Per-user value. The shared-store copy under RECORD_HEAD is moved here only by migration.
     */
    fun setRecordHead(message: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(RECORD_HEAD, message)
        editor.commit()
    }

    fun getRecordHead(defValue: Int): Int {
        return SpManager.getSharedPreferencesUser().getInt(RECORD_HEAD, defValue)
    }

    /**
     * Paired with setAudioOnlineCount further down. Both use the AudioOnlineCount key in the
     * shared store.
     */
    fun getAudioOnlineCount(defValue: Int): Int {
        return SpManager.sharedPreferences.getInt("AudioOnlineCount", defValue)
    }

    fun setClassDuration(duration: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(CLASS_DURATION, duration)
        editor.commit()
    }

    /**
     * Returns 0 when no duration is stored for this user.
     */
    fun getClassDuration(): Int {
        return SpManager.getSharedPreferencesUser().getInt(CLASS_DURATION, 0)
    }

    /**
     * Per-user, like the class duration, but not in the migration list, so no shared value is ever
     * carried over.
     */
    fun setOmoSelect(select: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(OMO_SELECT, select)
        editor.commit()
    }

    fun getOmoSelect(defValue: Int): Int {
        return SpManager.getSharedPreferencesUser().getInt(OMO_SELECT, defValue)
    }

    /**
     * The caller chooses key. getUserInfo returns null, not an empty string, when the key is
     * absent.
     */
    fun setUserInfo(key: String, userInfo: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(key, userInfo)
        editor.commit()
    }

    fun getUserInfo(key: String): String? {
        return SpManager.sharedPreferences.getString(key, null)
    }

    /**
     * The key is loginName with teacherGroupNum appended and no separator; for example, u1 gives
     * u1teacherGroupNum. getTeachingGroupNum builds the same key.
     */
    fun setTeacherGroupNum(loginName: String, teacherGroupNum: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt(loginName + "teacherGroupNum", teacherGroupNum)
        editor.commit()
    }

    fun getTeachingGroupNum(loginName: String): Int {
        return SpManager.sharedPreferences.getInt(loginName + "teacherGroupNum", 0)
    }

    fun setIsPad(isPad: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("isPad", isPad)
        editor.commit()
    }

    fun getIsPad(): Boolean {
        return SpManager.sharedPreferences.getBoolean("isPad", false)
    }

    /**
     * dirId itself is the key, so these flags share one key space with every other shared-store
     * entry.
     */
    fun setOrderSign(dirId: String?, isOrdered: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(dirId, isOrdered)
        editor.commit()
    }

    fun getOrderSign(dirId: String?, defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean(dirId, defValue)
    }

    /**
     * The key is a prefix plus the current login name, e.g. zyStampTeacheru1 or zyStampu1 for u1,
     * and the read gives 0 when nothing is stored. setZyStamp takes a full key, so its caller must
     * build this same string for the value to be found here.
     */
    fun getZyStamp(isTeacherOrAssistant: Boolean) : Long {
        return if (isTeacherOrAssistant) {
            SpManager.sharedPreferences.getLong("zyStampTeacher" + getLoginName(), 0)
        }else {
            SpManager.sharedPreferences.getLong("zyStamp" + getLoginName(), 0)
        }
    }

    /**
     * Uses the caller's key unchanged and writes with apply.
     */
    fun setZyStamp(key: String, stamp: Long) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putLong(key, stamp)
        editor.apply()
    }

    /**
     * Uses the same key scheme as getZyStamp, with the teacherMsgId or msgId prefix. Returns 0
     * when absent.
     */
    fun getMsgId(isTeacherOrAssistant: Boolean): Long {
        return if (isTeacherOrAssistant) {
            SpManager.sharedPreferences.getLong("teacherMsgId" + getLoginName(), 0)
        } else {
            SpManager.sharedPreferences.getLong("msgId" + getLoginName(), 0)
        }
    }

    /**
     * Fixed cataId key. getCataId reads 0 when nothing is stored.
     */
    fun saveCataId(code: Long) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putLong("cataId", code)
        editor.commit()
    }

    fun getCataId(): Long {
        return SpManager.sharedPreferences.getLong("cataId", 0)
    }

    /**
     * tag is used directly as the key. Returns false when it is absent.
     */
    fun getShowNews(tag: String?): Boolean {
        return SpManager.sharedPreferences.getBoolean(tag, false)
    }

    /**
     * An empty or null domain removes this login's cache entry. Otherwise only the host part of
     * the parsed URI is stored, so scheme, port and path are dropped.
     */
    fun setDomain(loginName: String?, domain: String?) {
        if (TextUtils.isEmpty(domain)) {
            val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
            // String.format renders a null loginName as the text null, which gives the key
            // domainCache_null.
            val key: String = String.format("domainCache_%s", loginName)
            editor.remove(key)
            editor.commit()
        } else {
            // Uri.parse does no validation. A value without a scheme parses as a relative
            // reference whose host is null, and putString with null then removes the key instead
            // of storing it.
            val url = Uri.parse(domain)
            val host = url.host
            val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
            val key: String = String.format("domainCache_%s", loginName)
            editor.putString(key, host)
            editor.commit()
        }
    }

    /**
     * Builds the same domainCache_ key as setDomain. Returns the stored host, or an empty string.
     */
    fun getDomain(loginName: String?): String? {
        val key: String = String.format("domainCache_%s", loginName)
        return SpManager.sharedPreferences.getString(key, "")
    }

    /**
     * Removes the cached domain of every login name, not just the current one.
     */
    fun clearDomainCache() {
        val all: MutableMap<String, *> =
            SpManager.sharedPreferences.getAll()
        for (key: String? in all.keys) {
            // Pattern.matches must match the whole key, so only keys that begin with domainCache_
            // are removed. Each match gets its own editor and commit, so n cached entries cost n
            // synchronous writes.
            if (Pattern.matches("domainCache_.*", key)) {
                val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
                editor.remove(key)
                editor.commit()
            }
        }
    }

    /**
     * The null default separates no stored password from a stored empty value.
     */
    fun getPwdMd5(): String? {
        return SpManager.sharedPreferences.getString("login_pwd", null)
    }

    /**
     * Writes the key read by getAudioOnlineCount, committed synchronously.
     */
    fun setAudioOnlineCount(count: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("AudioOnlineCount", count)
        editor.commit()
    }

    /**
     * Returns the empty string until setDeviceUUID has stored a value; no value is generated here.
     */
    fun getDeviceUUID(): String? {
        return SpManager.sharedPreferences.getString("myuuid", "")
    }

    fun setDeviceUUID(uuid: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("myuuid", uuid)
        editor.commit()
    }

    /**
     * fileId is the raw key, while getMP3Duration appends MP3 to the same id. The path and the
     * duration of one file are therefore stored under two different keys.
     */
    fun getMP3Path(fileId: String?): String? {
        return SpManager.sharedPreferences.getString(fileId, "")
    }

    fun setMP3Path(fileId: String?, path: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(fileId, path)
        editor.commit()
    }

    /**
     * Example: file id f7 reads the key f7MP3. Returns 0 when absent.
     */
    fun getMP3Duration(fileId: String): Int {
        return SpManager.sharedPreferences.getInt(fileId + "MP3", 0)
    }

    fun setMP3Duration(fileId: String, duration: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt(fileId + "MP3", duration)
        editor.commit()
    }

    fun setLastLoginOrgid(lastLoginOrgid: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("lastLoginOrgId", lastLoginOrgid)
        editor.commit()
    }

    /**
     * Returns 0 when no org id has been stored.
     */
    fun getLastLoginOrgid(): Int {
        return SpManager.sharedPreferences.getInt("lastLoginOrgId", 0)
    }

    fun setRole(role: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("login_role", role)
        editor.commit()
    }

    /**
     * Returns -1 when no role has been stored.
     */
    fun getRole(): Int {
        return SpManager.sharedPreferences.getInt("login_role", -1)
    }

    fun setNickName(nickName: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("nickName", nickName)
        editor.commit()
    }

    fun getNickName(): String? {
        return SpManager.sharedPreferences.getString("nickName", "")
    }

    fun setExternalUserId(externalUserId: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("externalUserId", externalUserId)
        editor.commit()
    }

    /**
     * Returns 0 when no external id has been stored.
     */
    fun getExternalUserId(): Int {
        return SpManager.sharedPreferences.getInt("externalUserId", 0)
    }

    fun setRegisterAble(registerAble: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("registerAble", registerAble)
        editor.commit()
    }

    fun getRemoteLogin(): String? {
        return SpManager.sharedPreferences.getString("remoteLogin", "")
    }

    fun setRemoteLogin(remoteLogin: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("remoteLogin", remoteLogin)
        editor.commit()
    }

    /**
     * The null default separates an unset prefix from an empty one.
     */
    fun getImgUrlPre(): String? {
        return SpManager.sharedPreferences.getString("img_url_pre", null)
    }

    fun setImgUrlPre(img_url_pre: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("img_url_pre", img_url_pre)
        editor.commit()
    }

    fun getOrgId(): String? {
        return SpManager.sharedPreferences.getString("org_id", "")
    }

    fun setOrgId(org_id: String?) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("org_id", org_id)
        editor.commit()
    }

    /**
     * Stays false until setHasCheckDevice stores true.
     */
    fun getHasCheckDevice(): Boolean {
        return SpManager.sharedPreferences.getBoolean("hasCheckDevice", false)
    }

    fun setHasCheckDevice(hasCheckDevice: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("hasCheckDevice", hasCheckDevice)
        editor.commit()
    }

    /**
     * The caller supplies the default, so it can tell that nothing was ever stored apart from a
     * real timestamp.
     */
    fun getLastShowExpireClassBarTime(defValue: Long): Long {
        return SpManager.sharedPreferences.getLong(LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY, defValue)
    }

    fun setLastShowExpireClassBarTime(time: Long) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putLong(LAST_SHOW_EXPIRE_CLASS_BAR_TIME_KEY, time)
        editor.commit()
    }

    fun getBindPhone(defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean(BIND_PHONE, defValue)
    }

    /**
     * Uses apply, unlike most shared-store setters, which commit.
     */
    fun setBindPhone(bind: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(BIND_PHONE, bind)
        editor.apply()
    }

    /**
     * The caller chooses both key and default. One method can serve several history lists under
     * different keys.
     */
    fun getSearchHistory(key: String, defValue: String): String? {
        return SpManager.sharedPreferences.getString(key, defValue)
    }

    fun setSearchHistory(key: String, historySearch: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString(key, historySearch)
        editor.commit()
    }

    /**
     * The key is caller-chosen, so each tip can keep its own flag.
     */
    fun getLiveTip(key: String, defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean(key, defValue)
    }

    fun setLiveTip(key: String, liveTip: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(key, liveTip)
        editor.commit()
    }

    fun getIsShowZyTip(defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean("isShowZyTip", defValue)
    }

    /**
     * Written with apply, so the value reaches disk after the method returns.
     */
    fun setIsShowZyTip(zyTip: Boolean ) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("isShowZyTip", zyTip)
        editor.apply()
    }

    /**
     * The key is caller-supplied and nullable. Reads a long, or defValue when absent.
     */
    fun getUpdateTotalLength(key: String?, defValue: Long): Long {
        return SpManager.sharedPreferences.getLong(key, defValue)
    }

    fun setUpdateTotalLength(key: String?, totalLength: Long) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putLong(key, totalLength)
        editor.commit()
    }

    fun getShowPreName(defValue: Int): Int {
        return SpManager.sharedPreferences.getInt("showPreName", defValue)
    }

    fun setShowPreName(showPreName: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("showPreName", showPreName)
        editor.commit()
    }

    /**
     * Uses the PRIVACY_ACCEPT key, which is separate from the privacy key of setIsAcceptePrivacy.
     */
    fun getPrivacyAccept(defValue: Boolean): Boolean {
        return SpManager.sharedPreferences.getBoolean(PRIVACY_ACCEPT, defValue)
    }

    fun setPrivacyAccept(accept: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean(PRIVACY_ACCEPT, accept)
        editor.commit()
    }

    fun getFormalFlag(defValue: Int): Int {
        return SpManager.sharedPreferences.getInt("formalFlag", defValue)
    }

    /**
     * Written with apply; getFormalFlag in this process sees the new value at once.
     */
    fun setFormalFlag(flag: Int) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putInt("formalFlag", flag)
        editor.apply()
    }

    /**
     * loginNameFlag is its own key, separate from login_name and unique_login_name.
     */
    fun getLoginNameFlag(defValue: String): String? {
        return SpManager.sharedPreferences.getString("loginNameFlag", defValue)
    }

    fun setLoginNameFlag(flag: String) {
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putString("loginNameFlag", flag)
        editor.apply()
    }

    /**
     * Stored per user, so switching the user store with initUserSp also switches this flag.
     */
    fun setNewLiveSwitch(enabled: Boolean) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putBoolean(SP_NewLiveSwitch, enabled)
        editor.apply()
    }


    fun getNewLiveSwitch(defValue: Boolean): Boolean {
        return SpManager.getSharedPreferencesUser().getBoolean(SP_NewLiveSwitch, defValue)
    }

    /**
     * Returns false until a value is stored for this user.
     */
    fun getPlayBackgroundSwitch(): Boolean {
        return SpManager.getSharedPreferencesUser().getBoolean(SP_PLAY_BACKGROUND, false)
    }
    fun setPlayBackgroundSwitch(on: Boolean){
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putBoolean(SP_PLAY_BACKGROUND, on)
        editor.apply()
    }

    @JvmStatic
    fun getScreenshotMethod(): Int {
        // Returns 0 when this user has chosen no method.
        return SpManager.getSharedPreferencesUser().getInt(SP_SCREENSHOT_METHOD, 0)
    }

    @JvmStatic
    fun setScreenshotMethod(method: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(SP_SCREENSHOT_METHOD, method)
        // The method and the customized flag share one editor and one apply, so they are written
        // together.
        editor.putBoolean(SP_SCREENSHOT_METHOD_CUSTOMIZED, true)
        editor.apply()
    }

    @JvmStatic
    fun hasCustomizedScreenshotMethod(): Boolean {
        return SpManager.getSharedPreferencesUser().getBoolean(SP_SCREENSHOT_METHOD_CUSTOMIZED, false)
    }

    /**
     * True only when the stored method is 1. With nothing stored, getScreenshotMethod returns 0,
     * so this returns false.
     */
    @JvmStatic
    fun isMediaProjectionScreenshotMode(): Boolean {
        return getScreenshotMethod() == 1
    }

    @JvmStatic
    fun isHideCourseMastered(): Boolean {
        // Reads the Briretix store and returns true until a value has been stored.
        return SpManager.sharedPreferencesBriretix.getBoolean(SP_HIDE_MASTERED, true)
    }

    @JvmStatic
    fun setHideCourseMastered(hide: Boolean) {
        // Goes through the generic Briretix boolean writer, so the write uses apply.
        saveBoolenApplyBriretix(SP_HIDE_MASTERED, hide)
    }

    @JvmStatic
    fun isEyeProtectOpen(): Boolean {
        // Per-user and false until set.
        return SpManager.getSharedPreferencesUser().getBoolean(SP_EYE_PROTECT_OPEN, false)
    }

    @JvmStatic
    fun setEyeProtectOpen(open : Boolean) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putBoolean(SP_EYE_PROTECT_OPEN, open)
        editor.apply()
    }

    @JvmStatic
    fun getEyeProtectHour(): Float {
        // Returns 2f when this user has stored no value.
        return SpManager.getSharedPreferencesUser().getFloat(SP_EYE_PROTECT_HOUR, 2f)
    }

    @JvmStatic
    fun setEyeProtectHour(hour : Float) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putFloat(SP_EYE_PROTECT_HOUR, hour)
        editor.apply()
    }


    /**
     * Declared after the methods above, which is allowed because constant order does not matter
     * inside an object.
     */
    private const val SP_KEY_DOC_CENTER_TAB = "doc_center_tab"

    private const val SP_KEY_DOC_CENTER_PATH = "doc_center_path"

    @JvmStatic
    fun setDocCenterTab(tab: Int) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        editor.putInt(SP_KEY_DOC_CENTER_TAB, tab)
        editor.commit()
    }

    @JvmStatic
    fun getDocCenterTab(defValue: Int): Int {
        // A stored -1 is treated like a missing value. Example: a stored 2 gives 2; a stored -1,
        // or nothing, with defValue 0 gives 0.
        val value = SpManager.getSharedPreferencesUser().getInt(SP_KEY_DOC_CENTER_TAB, defValue)
        return if (value == -1) defValue else value
    }

    @JvmStatic
    fun getDocCenterTab(): Int {
        // Passes -1, so it returns -1 both when nothing is stored and when -1 is stored.
        return getDocCenterTab(-1)
    }

    @JvmStatic
    fun setDocCenterPath(tab: Int, path: String) {
        val editor: SharedPreferences.Editor = SpManager.getSharedPreferencesUser().edit()
        // One path per tab, keyed doc_center_path_ plus the tab number; tab 3 uses
        // doc_center_path_3.
        editor.putString("${SP_KEY_DOC_CENTER_PATH}_$tab", path)
        editor.commit()
    }

    @JvmStatic
    fun getDocCenterPath(tab: Int): String {
        // The elvis turns a null from getString into an empty string, so this method always
        // returns a non-null String.
        return SpManager.getSharedPreferencesUser().getString("${SP_KEY_DOC_CENTER_PATH}_$tab", "") ?: ""
    }

    @JvmStatic
    fun setClassSearchTabIsStudent(isStudent: Boolean) {
        // Kept in the shared store, not the user store, so one value serves every login name.
        val editor: SharedPreferences.Editor = SpManager.sharedPreferences.edit()
        editor.putBoolean("class_search_tab_student", isStudent)
        editor.commit()
    }

    @JvmStatic
    fun getClassSearchTabIsStudent(): Boolean {
        return SpManager.sharedPreferences.getBoolean("class_search_tab_student", false)
    }

    /**
     * Holds the three open stores. SpUtil reaches them only through this object.
     */
    private object SpManager {
        private var SP_NAME_BRIRETIX = "SP_Briretix"
        private var SP_NAME = "briretix"
        /**
         * Set by init. It is not private, so SpUtil's accessors read it directly.
         */
        lateinit var sharedPreferences: SharedPreferences
        lateinit var sharedPreferencesBriretix: SharedPreferences
        /**
         * Private, so every access goes through getSharedPreferencesUser, which can open it
         * lazily.
         */
        private lateinit var sharedPreferencesUser: SharedPreferences

        // Opens the store of the current login name on first use.
        fun getSharedPreferencesUser(): SharedPreferences {
            if (!this::sharedPreferencesUser.isInitialized) {
                // This call resolves to SpManager.initUserSp, not SpUtil.initUserSp, so the lazy
                // path opens the store without running migrateSpToUserSp. getLoginName reads the
                // shared store, so init must have run before the first user-store access.
                initUserSp(YxtAppUtil.getContext(), getLoginName())
            }
            return sharedPreferencesUser
        }

        fun init(context: Context) {
            // MODE_PRIVATE keeps the files readable only by this app. getSharedPreferences returns
            // the same instance for the same name within the process.
            sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            sharedPreferencesBriretix = context.getSharedPreferences(SP_NAME_BRIRETIX, Context.MODE_PRIVATE)
        }
        fun initUserSp(context: Context, userLoginName : String?) {
            // Replaces any earlier user store. Every later user-store call goes to the file named
            // by userLoginName.
            sharedPreferencesUser = context.getSharedPreferences(userLoginName, Context.MODE_PRIVATE)
        }

    }
}
