/*
 * Carries the lesson-preparation configuration from a JSON response, read by Gson into a data
 * class that extends BasicResp with type argument Any. Switches come as Boolean or as Int, and the
 * watermark style is nested in its own class.
 */
package cn.briretix.yxt.http.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only enableAns has an explicit JSON key ("enableENC"), so the other property names, snake_case
 * d_ prefixes included, must match the server keys exactly. Renaming any of them would make Gson
 * leave that field unset.
 */
data class ConfigPrepareLessonResponse(

    val agora_screen_scenario_type: Int,

    val antiScreenRecordSwitch: Boolean,

    val auxiliaryCamera: Boolean,  //是否允许设置辅助摄像头

    val d_dataIsolatedByClass: Int, //班级数据是否隔离

    val d_enableLiveTestPoints: Int, //是否显示课堂测试

    val d_enableMultiMic: Int,

    val d_enableReRecording: Int, //是否支持重新录制

    val d_liveCommentInterval: Int, //允许连续评语的时间间隔

    val d_vote: Int,

    val browser: Int,

    val starShow: Int,

    val d_recall_msg: Int,  //撤回消息配置

    val enableAgoraV4: Boolean,

    @SerializedName("enableENC")
    val enableAns: Boolean,

    val d_agoraFullColor: Int,

    val enableHiliter: Boolean,

    val enableLiveNewShare: Boolean, //新分享功能

    val enableLiveNewShareInTouch: Boolean,

    val enableLiveNewShareRegion: Boolean,

    val enableLiveSign: Boolean,  //直播签到

    val enableNewClassExam : Int,  //是否开启课堂考试

    val enableOpenLocation: Boolean,

    val enableSdkLocalFile: Boolean,

    val enableWebGL: Boolean,

    val hideNewPenIcon: Boolean,

    val innerWaterMarkSwitch: Boolean, //是否开启内部电子水印效果

    val residentCamera: Boolean,

    val showAssistantMember: Boolean,

    val showTeacherMember: Boolean,

    val upimeTeacherTool: Int,

    val screenshotOfStu: Boolean,  //是否允许学生截屏

    val enableLiveOfflineSign: Boolean,

    val enableTextbook: Boolean,

    val screenProjectionOfIOSTea: Boolean, //ios镜像教师

    val screenProjectionOfIOSAss: Boolean, //ios镜像助理

    val screenProjectionOfIOSStu: Boolean,  //ios镜像学生

    val innerWaterMarkStyle: InnerWaterMarkStyle?
): BasicResp<Any>() {
    // This object is nullable on the parent, so callers must handle a missing style object.
    data class InnerWaterMarkStyle(
        val type: Int,
        val size: Int,
        val depth: Int,
        val enhanced: Int,
        val file: Boolean

    )
}
