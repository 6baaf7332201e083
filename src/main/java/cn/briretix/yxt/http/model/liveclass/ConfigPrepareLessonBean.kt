/*
 * Holds the prepare-lesson configuration as an immutable Kotlin data class, so it gets value
 * equality, hashCode, toString and copy. The secondary constructor builds it straight from a
 * ConfigPrepareLessonResponse, and callers can also fill every field by hand through the primary
 * constructor.
 */
package cn.briretix.yxt.http.model.liveclass

import cn.briretix.yxt.http.api.response.ConfigPrepareLessonResponse

/**
 * Fields keep the types the response uses: some switches are Boolean and others, mostly the d_
 * ones, are Int, whose allowed values this class does not check. innerWaterMarkStyle is the only
 * nullable field, so callers must handle null there.
 */
data class ConfigPrepareLessonBean(
        val agora_screen_scenario_type: Int,
        val antiScreenRecordSwitch: Boolean,
        val auxiliaryCamera: Boolean,
        val d_dataIsolatedByClass: Int,
        val d_enableLiveTestPoints: Int,
        val d_enableMultiMic: Int,
        val d_enableReRecording: Int,
        val d_liveCommentInterval: Int,
        val d_vote: Int,
        val browser: Int,
        val starShow: Int,
        val d_recall_msg: Int,
        val enableAgoraV4: Boolean,
        val enableAns: Boolean,
        val d_agoraFullColor: Int,
        val enableHiliter: Boolean,
        val enableLiveNewShare: Boolean,
        val enableLiveNewShareInTouch: Boolean,
        val enableLiveNewShareRegion: Boolean,
        val enableLiveSign: Boolean,
        val enableNewClassExam: Int,
        val enableOpenLocation: Boolean,
        val enableSdkLocalFile: Boolean,
        val enableWebGL: Boolean,
        val hideNewPenIcon: Boolean,
        val innerWaterMarkSwitch: Boolean,
        val residentCamera: Boolean,
        val showAssistantMember: Boolean,
        val showTeacherMember: Boolean,
        val upimeTeacherTool: Int,
        val screenshotOfStu:Boolean,
        val enableLiveOfflineSign: Boolean,
        val enableTextbook: Boolean,
        val screenProjectionOfIOSTea:Boolean,
        val screenProjectionOfIOSAss:Boolean,
        val screenProjectionOfIOSStu:Boolean,
        val innerWaterMarkStyle: ConfigPrepareLessonResponse.InnerWaterMarkStyle?


) {
    // Arguments are passed by position, so their order must match the primary constructor exactly,
    // and a new field needs adding in both places. The compiler rejects a type mismatch but not a
    // swap between two fields of the same type: exchanging screenProjectionOfIOSTea and
    // screenProjectionOfIOSAss would still compile and silently flip their values.
    constructor(resp: ConfigPrepareLessonResponse) : this(resp.agora_screen_scenario_type, resp.antiScreenRecordSwitch,
            resp.auxiliaryCamera, resp.d_dataIsolatedByClass, resp.d_enableLiveTestPoints, resp.d_enableMultiMic,
            resp.d_enableReRecording, resp.d_liveCommentInterval, resp.d_vote, resp.browser, resp.starShow,
            resp.d_recall_msg, resp.enableAgoraV4, resp.enableAns, resp.d_agoraFullColor, resp.enableHiliter,
            resp.enableLiveNewShare, resp.enableLiveNewShareInTouch, resp.enableLiveNewShareRegion, resp.enableLiveSign,
            resp.enableNewClassExam, resp.enableOpenLocation, resp.enableSdkLocalFile, resp.enableWebGL, resp.hideNewPenIcon,
            resp.innerWaterMarkSwitch, resp.residentCamera, resp.showAssistantMember, resp.showTeacherMember,
            resp.upimeTeacherTool, resp.screenshotOfStu, resp.enableLiveOfflineSign, resp.enableTextbook,resp.screenProjectionOfIOSTea,
            resp.screenProjectionOfIOSAss,resp.screenProjectionOfIOSStu,resp.innerWaterMarkStyle)
}
