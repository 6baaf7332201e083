/*
 * Gathers constants and permission checks used when building a class. CLASSMODE_ and DUAL_CAMERA_
 * flags are tested against the current user's interaction power value, and VIDEO_INDEX_ values
 * number the video options. The companion helpers query OrgSettingUtil or MainApplication on every
 * call and hold no state. The instance methods combine the audio, video and live settings into a
 * bit sum, a count or a default type.
 */
package com.briretix.student.lib.liveclass.pad.tearcher

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

class BuildClassOperation {
    companion object {
        const val REFRESH = "refreshList"
        const val REFRESH_HISTORYLIST = "refreshHistoryList"
        const val REQUEST_RECORD_AVATOR = "screen"
        /**
         * Each CLASSMODE_ and DUAL_CAMERA_ value is a distinct power of two, from 1 to 512, so
         * several can share one power integer and be tested separately.
         */
        const val CLASSMODE_1V1_10 = 1
        const val CLASSMODE_1V6_10 = 2
        const val CLASSMODE_1V12_10 = 4
        const val DUAL_CAMERA_1V1_10 = 8
        const val DUAL_CAMERA_1V1_20 = 16
        const val DUAL_CAMERA_1V1_30 = 32
        const val CLASSMODE_1V1_20 = 1 shl 6
        const val CLASSMODE_1V1_30 = 1 shl 7
        const val CLASSMODE_1V1_20_FLOW = 1 shl 8
        const val CLASSMODE_1V1_30_FLOW = 1 shl 9
        const val RECORD_ONLY_TEACHER_HEADER = 5
        const val RECORD_CLASS = 1 shl 2
        const val RECORD_HEAD_NO = 1
        const val RECORD_HEAD_TEACHER = 2
        const val RECORD_HEAD_ASSISTANT = 3
        const val TYPE_AUDIO_CLASS = 1
        const val TYPE_VIDEO_CLASS = 2
        const val TYPE_LIVE_CLASS = 3
        const val VIDEO_TYPE_NORMAL = 10
        const val VIDEO_TYPE_HIGH = 20
        const val VIDEO_TYPE_SUPER = 30
        const val VIDEO_TYPE_HIGH_FLUENCY = 21
        const val VIDEO_TYPE_SUPER_FLUENCY = 31
        /**
         * Consecutive indexes from 0 to 9, numbered separately from the bit flags above.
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
        const val ONSTAGE_NUM_ONE = 1
        const val ONSTAGE_NUM_SIX = 6
        const val ONSTAGE_NUM_TWELVE = 12
        const val AUDIO_ONLINE_MULTI = 6
        const val BUILD_CLASS_OMO_OPEN = 0
        const val BUILD_CLASS_OMO_CLOSE = 1

        fun isSupportAudio() = OrgSettingUtil.getInstance().isSupportAudioClass
        fun isSupportVideo() = OrgSettingUtil.getInstance().isSupportVideoClass()
        fun isSupportTeacher() = OrgSettingUtil.getInstance().isSupportTeacher()
        fun canBuildClass(): Boolean  = MainApplication.getApplication().canBuildClass()

        /**
         * Infix and binds tighter than !=, so this computes (power and flag) != 0. For example,
         * power 6 makes video1to6 true (6 and 2 = 2), video1to12 true (6 and 4 = 4) and video1to1
         * false (6 and 1 = 0). Here and in each sibling below, !! throws NullPointerException when
         * the user or its powermp is null.
         */
        fun video1to1() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V1_10  != 0
        fun video1to6() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V6_10  != 0
        fun video1to12() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V12_10  != 0
        fun dual1to1() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and DUAL_CAMERA_1V1_10  != 0
        fun dual1to1High() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and DUAL_CAMERA_1V1_20 != 0
        fun dual1to1Super() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and DUAL_CAMERA_1V1_30 != 0
        fun video1to1High() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V1_20 != 0
        fun video1to1Super() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V1_30 != 0
        fun video1to1HighFlow() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V1_20_FLOW != 0
        fun video1to1SuperFlow() = MainApplication.getApplication().user?.powermp?.getInteractionCountPower()!! and CLASSMODE_1V1_30_FLOW != 0

        fun supportRecordHead() = OrgSettingUtil.getInstance().supportRecordHead()
        fun supportRecordClass() = OrgSettingUtil.getInstance().supportRecordClass()
        fun isDisableCreateTag() = OrgSettingUtil.getInstance().isDisableCreateTag
        /**
         * Only indexes 3, 4 and 5 count as dual camera.
         */
        fun isDualCamera(index : Int) = index == VIDEO_INDEX_ONE_DUAL_CAMERA || index == VIDEO_INDEX_ONE_DUAL_CAMERA_HIGH || index == VIDEO_INDEX_ONE_DUAL_CAMERA_SUPER
    }

    /**
     * Adds 1 for audio and 2 for video, giving 0 for neither, 1 for audio only, 2 for video only
     * and 3 for both. Live support does not affect this value.
     */
    fun classPermissions(): Int {
        var powerMp = 0
        if (isSupportAudio()){
            powerMp ++
        }
        if (isSupportVideo()){
            powerMp += 2
        }
        return powerMp
    }

    /**
     * Counts how many of audio, video and live are enabled, from 0 to 3.
     */
    fun supportClassCount(): Int {
        var classCount = 0
        if (isSupportAudio()){
            classCount ++
        }
        if (isSupportVideo()){
            classCount ++
        }

        if (OrgSettingUtil.getInstance().enableLive()){
            classCount ++
        }
        return classCount
    }

    /**
     * Returns the first enabled type in the order audio, video, live, so audio wins when several
     * are enabled. Returns 0 when none is enabled.
     */
    fun getClassType() : Int{
        if (isSupportAudio()){
            return TYPE_AUDIO_CLASS
        }

        if (isSupportVideo()){
            return TYPE_VIDEO_CLASS
        }

        if (OrgSettingUtil.getInstance().enableLive()){
            return TYPE_LIVE_CLASS
        }
        return 0
    }


}
