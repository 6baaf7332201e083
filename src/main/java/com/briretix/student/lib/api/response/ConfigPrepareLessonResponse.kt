/*
 * Holds the lesson-preparation settings that Gson reads from JSON, as a mix of on/off flags and
 * integer options, and inherits the shared fields of BasicResp<Any>. Property names match JSON
 * keys unless an annotation renames them.
 */
package com.briretix.student.lib.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key enableENC fills enableAns. Gson can build this class without calling its
 * constructor, so a missing key leaves a Boolean false and an Int 0 rather than failing.
 */
data class ConfigPrepareLessonResponse(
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
    @SerializedName("enableENC")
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
    val enableTextbook: Boolean,
    val screenProjectionOfIOSTea: Boolean,
    val screenProjectionOfIOSAss: Boolean,
    val screenProjectionOfIOSStu: Boolean,
    val innerWaterMarkStyle: InnerWaterMarkStyle?
): BasicResp<Any>() {
    /**
     * Read only when the JSON includes an innerWaterMarkStyle object, since the parent property is
     * nullable.
     */
    data class InnerWaterMarkStyle(val type: Int, val size: Int, val depth: Int, val enhanced: Int, val file: Boolean)
}
