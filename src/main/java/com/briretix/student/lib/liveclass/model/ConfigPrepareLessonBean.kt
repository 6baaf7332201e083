/*
 * Holds the lesson-preparation settings as an immutable value, built by copying each field of a
 * ConfigPrepareLessonResponse through the secondary constructor. The primary constructor lists the
 * properties and the secondary constructor fills them by position, so both lists must stay in the
 * same order. Most properties are Boolean switches or Int values, and innerWaterMarkStyle is the
 * only nullable one.
 */
package com.briretix.student.lib.liveclass.model

import cn.briretix.yxt.http.api.response.ConfigPrepareLessonResponse

/**
 * Being a data class, equality, hashCode and copy cover every property below, so two beans built
 * from responses with identical values compare equal.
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
    val enableAgoraV4: Boolean,
    val enableAns: Boolean,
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
    val screenshotOfStu: Boolean,
    val enableLiveOfflineSign: Boolean,
    //是否开启教材
    val enableTextbook: Boolean,
    val screenProjectionOfIOSTea:Boolean,// iOS 老师端投屏
    val screenProjectionOfIOSAss:Boolean,// iOS 助教端投屏
    val screenProjectionOfIOSStu:Boolean,// iOS 学生端投屏
    val innerWaterMarkStyle: ConfigPrepareLessonResponse.InnerWaterMarkStyle?, // 内部水印样式
) {
    /**
     * Arguments are passed by position, not by name, so swapping two neighbouring Boolean or Int
     * properties above would still compile but would store each value in the wrong field. When
     * adding a property, insert the matching resp field at the same index here.
     * innerWaterMarkStyle is passed through unchanged, null included.
     */
    constructor(resp: ConfigPrepareLessonResponse) : this(
        resp.agora_screen_scenario_type,
        resp.antiScreenRecordSwitch,
        resp.auxiliaryCamera,
        resp.d_dataIsolatedByClass,
        resp.d_enableLiveTestPoints,
        resp.d_enableMultiMic,
        resp.d_enableReRecording,
        resp.d_liveCommentInterval,
        resp.d_vote,
        resp.enableAgoraV4,
        resp.enableAns,
        resp.enableHiliter,
        resp.enableLiveNewShare,
        resp.enableLiveNewShareInTouch,
        resp.enableLiveNewShareRegion,
        resp.enableLiveSign,
        resp.enableNewClassExam,
        resp.enableOpenLocation,
        resp.enableSdkLocalFile,
        resp.enableWebGL,
        resp.hideNewPenIcon,
        resp.innerWaterMarkSwitch,
        resp.residentCamera,
        resp.showAssistantMember,
        resp.showTeacherMember,
        resp.upimeTeacherTool,
        resp.screenshotOfStu,
        resp.enableLiveOfflineSign,
        resp.enableTextbook,
        resp.screenProjectionOfIOSTea,
        resp.screenProjectionOfIOSAss,
        resp.screenProjectionOfIOSStu,
        resp.innerWaterMarkStyle,
    )
}
