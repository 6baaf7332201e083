/*
 * Holds process-wide feature switches for the SDK build, chosen by organisation name. setOrgName
 * stores the name, then setOrgConfig rewrites the switches and setShareAppID sets the share app
 * ids. The switches therefore keep their field defaults only until a name is first set, and
 * callers should read them after that.
 */
package cn.briretix.yxt.http.util.orgsetting

import cn.briretix.yxt.util.app.YxtAppUtil

object SdkOrgConfigUtil {
    const val TI_FANG = "tifang"
    private var orgName: String? = null

    fun getOrgName(): String? {
        return orgName;
    }
    /**
     * Any call, even with null or an unknown name, turns isUseSdk on and applies the else profile.
     */
    fun setOrgName(value: String?) {
        orgName = value
        setOrgConfig()
        setShareAppID()
    }

    @get:JvmStatic
    @set:JvmName("setIsUseSdk")
    var isUseSdk = false

    /**
     * 备课相关开关
     */
    var isUsePrepareLesson: Boolean = true
    @get:JvmStatic
    @get:JvmName("isEnableSdkLocalFile")
    var enableSdkLocalFile: Boolean = true
    @get:JvmName("isEnableSdkDataCenter")
    var enableSdkDataCenter: Boolean = false

    /**
     * 移动授课开关
     */
    @get:JvmName("isEnableMobileTeaching")
    var enableMobileTeaching: Boolean = true
    /**
     * 下载
     */
    private var enableDownload: Boolean = true

    @get:JvmStatic
    @get:JvmName("isEnableNoLiveClassTip")
    var enableNoLiveClassTip: Boolean = true
    /**
     * 仅限查看我的文件
     */
    @get:JvmStatic
    @set:JvmName("setIsMyFileOnly")
    var isMyFileOnly: Boolean = false
    @get:JvmStatic
    @get:JvmName("isShowStudentClassElapsedTime")
    var showStudentClassElapsedTime: Boolean = false
    /**
     * Only the TI_FANG name changes the QQ and WeChat app ids; other names leave whatever
     * YxtAppUtil already holds.
     */
    fun setShareAppID() {
        when (orgName) {
            TI_FANG -> {
                YxtAppUtil.setQQAppId("YOUR_QQ_APP_ID")
                YxtAppUtil.setWxAppId("YOUR_WX_APP_ID")
            }
        }
    }

    fun setOrgConfig() {
        isUseSdk = true
        // Each branch assigns the same eight switches, so the result depends only on orgName and
        // not on earlier values; for example, TI_FANG turns the data center on while every other
        // name turns it off.
        when (orgName) {
            TI_FANG -> {
                isUsePrepareLesson = true
                enableSdkLocalFile = true
                enableSdkDataCenter = true
                enableMobileTeaching = false
                enableNoLiveClassTip = false
                isMyFileOnly = true
                enablePreviousCourse = true
                showStudentClassElapsedTime = true
            }

            else -> {
                isUsePrepareLesson = false
                enableSdkLocalFile = false
                enableSdkDataCenter = false
                enableMobileTeaching = false
                enableNoLiveClassTip = true
                isMyFileOnly = true
                enablePreviousCourse = false
                showStudentClassElapsedTime = false
            }
        }
    }
    @get:JvmStatic
    @get:JvmName("isEnablePreviousCourse")
    var enablePreviousCourse: Boolean = false
}
