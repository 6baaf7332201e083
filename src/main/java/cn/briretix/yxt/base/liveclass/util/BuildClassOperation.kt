/*
 * Collects the constants used when building a class: class-type codes, video type and index codes,
 * recording modes, refresh keys and bit flags for the user's interaction power. The static helpers
 * either forward to OrgSettingUtil or LoginRespUtil, or test one flag bit in the logged-in user's
 * powermp.interactionCountPower. Every bit check reads the user again at each call, so it picks up
 * a later login change. The instance members combine the audio, video and live settings into a
 * bitmask, a count or a single class type, and they are recomputed on each access.
 */
package cn.briretix.yxt.base.liveclass.util

import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil

class BuildClassOperation {
    companion object {
        /**
         * These codes are what classType returns; 0 there means that no type is enabled.
         */
        const val TYPE_AUDIO_CLASS : Int = 1
        const val TYPE_VIDEO_CLASS : Int = 2
        const val TYPE_LIVE_CLASS : Int = 3

        const val VIDEO_TYPE_NORMAL = 10
        const val VIDEO_TYPE_HIGH = 20
        const val VIDEO_TYPE_SUPER = 30
        const val VIDEO_TYPE_HIGH_FLUENCY = 21
        const val VIDEO_TYPE_SUPER_FLUENCY = 31
        const val VIDEO_TYPE_TEACHER_SUPER = 32
        /**
         * The indices run from 0 to 10 without gaps. isDualCamera treats only 3, 4 and 5 as
         * dual-camera.
         */
        const val VIDEO_INDEX_ONE = 0
        const val VIDEO_INDEX_SIX = 1
        const val VIDEO_INDEX_TWELVE = 2
        const val VIDEO_INDEX_ONE_DUAL_CAMERA = 3
        const val VIDEO_INDEX_ONE_DUAL_CAMERA_HIGH = 4
        const val VIDEO_INDEX_ONE_DUAL_CAMERA_SUPER = 5
        const val VIDEO_INDEX_ONE_HIGH = 6
        const val VIDEO_INDEX_ONE_SUPER = 7
        const val VIDEO_INDEX_ONE_HIGH_FLUENCY = 8
        const val VIDEO_INDEX_ONE_SUPER_FLUENCY = 9
        const val VIDEO_INDEX_ONE_TEACHER_SUPER = 10

        /**
         * CLOSE is 1 and OPEN is 0, so a zero value means open.
         */
        const val BUILD_CLASS_OMO_CLOSE = 1
        const val BUILD_CLASS_OMO_OPEN = 0

        const val ONSTAGE_NUM_ONE = 1
        const val ONSTAGE_NUM_SIX = 6
        const val ONSTAGE_NUM_TWELVE = 12

        const val AUDIO_ONLINE_MULTI = 6
        const val RECORD_HEAD_NO = 1//老师和助手都不上头像
        const val RECORD_HEAD_TEACHER = 2//老师上头像
        const val RECORD_HEAD_ASSISTANT = 3//助手上头像
        const val RECORD_CLASS = 4//录制上课内容
        const val RECORD_ONLY_TEACHER_HEADER = 5//录制上课内容时，只上老师是头像

        /**
         * Each of these values from 1 to 1024 is a distinct power of two, so they can be combined
         * in one Int and tested one at a time with and.
         */
        const val CLASSMODE_1V1_10 = 1
        const val CLASSMODE_1V6_10 = 2
        const val CLASSMODE_1V12_10 = 4
        const val DUAL_CAMERA_1V1_10 = 8//是否拥有双摄，只拥有该权限才可以选择双摄的选项
        const val DUAL_CAMERA_1V1_20 = 16//双摄高清
        const val DUAL_CAMERA_1V1_30 = 32//双摄超清
        const val CLASSMODE_1V1_20 = 64//一对一高清
        const val CLASSMODE_1V1_30 = 128//一对一超清
        const val CLASSMODE_1V1_20_FLOW = 256//一对一高清流畅包
        const val CLASSMODE_1V1_30_FLOW = 512//一对一超清流畅包
        const val CLASSMODE_1V1_30_TEACHER = 1024//老师端超清权限

        const val REFRESH = "refreshList"//上课列表刷新
        const val REFRESH_HISTORYLIST = "refreshHistoryList"//上课记录刷新
        const val REQUEST_RECORD_AVATOR = "screen"

        fun isSupportAudio(): Boolean {
            return OrgSettingUtil.getInstance().isSupportAudioClass()
        }

        fun isSupportVideo(): Boolean {
            return OrgSettingUtil.getInstance().isSupportVideoClass()
        }

        fun isSupportTeacher(): Boolean {
            return OrgSettingUtil.getInstance().isSupportTeacher()
        }

        fun canBuildClass() : Boolean{
            return LoginRespUtil.canBuildClass()
        }

        // Without a user or power info, every permission check below reports true
        fun video1to1TeacherSuper() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // Infix and binds tighter than ==, so this is (power and 1024) == 0. With power 1025,
            // 1025 and 1024 gives 1024, videoPower is false and the result is true. With power 1,
            // the masked value is 0 and the result is false.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_30_TEACHER == 0
            return !videoPower
        }

        fun video1to1() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // A null power value short-circuits videoPower to false, which makes the method return
            // true.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_10 == 0
            return !videoPower
        }

        fun video1to6(): Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // The test uses bit value 2: a power of 3 grants it, and a power of 4 does not.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V6_10 == 0
            return !videoPower
        }

        fun video1to12() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // The test uses bit value 4, so 1v12 is independent of the 1v1 and 1v6 bits.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V12_10 == 0
            return !videoPower
        }

        fun dual1to1() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // Bit value 8 gates whether any dual-camera option can be chosen. The high and super
            // variants check their own bits separately.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.DUAL_CAMERA_1V1_10 == 0
            return !videoPower
        }

        fun dual1to1High() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.DUAL_CAMERA_1V1_20 == 0
            return !videoPower
        }

        fun dual1to1Super() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.DUAL_CAMERA_1V1_30 == 0
            return !videoPower
        }

        fun video1to1High() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_20 == 0
            return !videoPower
        }

        fun video1to1Super() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_30 == 0
            return !videoPower
        }

        fun video1to1HighFlow() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            // Bit value 256: a power of 320 (256 + 64) grants both the high-quality flow package
            // and high quality.
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_20_FLOW == 0
            return !videoPower
        }

        fun video1to1SuperFlow() : Boolean {
            var loginResp = LoginRespUtil.getUser()
            var interactionCount =  loginResp?.powermp?.interactionCountPower
            var videoPower = interactionCount != null && interactionCount and BuildClassOperation.CLASSMODE_1V1_30_FLOW == 0
            return !videoPower
        }

        /**
         * This compares index codes, not power bits: it returns true only for 3, 4 and 5.
         */
        fun isDualCamera(which: Int):Boolean{
            return which == VIDEO_INDEX_ONE_DUAL_CAMERA || which == VIDEO_INDEX_ONE_DUAL_CAMERA_HIGH || which == VIDEO_INDEX_ONE_DUAL_CAMERA_SUPER
        }

        fun supportRecordHead():Boolean{
            return OrgSettingUtil.getInstance().supportRecordHead()
        }

        fun supportRecordClass():Boolean{
            return OrgSettingUtil.getInstance().supportRecordClass()
        }

        fun isDisableCreateTag():Boolean{
            return OrgSettingUtil.getInstance().isDisableCreateTag()
        }
    }

    /**
     * Audio adds 1 and video adds 2, giving 0 for neither, 1 for audio only, 2 for video only and
     * 3 for both. Live is not counted here.
     */
    fun classPermissions() : Int{
        var support = 0
        if (isSupportAudio()) {
            support += 1
        }
        if (isSupportVideo()) {
            support += 2
        }
        return support
    }

    /**
     * Counts the enabled types from 0 to 3, and unlike classPermissions it includes live. With
     * audio and live enabled the result is 2.
     */
    fun supportClassCount() : Int {
        var support = 0
        if (isSupportAudio()) {
            support += 1
        }
        if (isSupportVideo()) {
            support += 1
        }
        if (OrgSettingUtil.getInstance().enableLive()) {
            support += 1
        }
        return support
    }

    /**
     * Audio wins over video, and video wins over live. With video and live enabled but audio
     * disabled, the result is TYPE_VIDEO_CLASS (2).
     */
    val classType:Int
        get() =
        if (isSupportAudio()) {
            TYPE_AUDIO_CLASS
        }
        else if (isSupportVideo()) {
            TYPE_VIDEO_CLASS
        }
        else if (OrgSettingUtil.getInstance().enableLive()) {
            TYPE_LIVE_CLASS
        }
        else {
            0
        }
}
