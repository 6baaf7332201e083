/*
 * Client feature switches and defaults, filled from JSON by Gson; SerializedName maps wire keys
 * that differ from the field names. The class has an implicit no-arg constructor, so fields absent
 * from the JSON keep the initial values shown here. That is why enableAns stays true,
 * d_liveCommentInterval stays 5000 and the member lists stay visible unless the server says
 * otherwise.
 */
package com.briretix.student.lib.api.response;

import com.google.gson.annotations.SerializedName;

public class SdkClientConfig {
    public boolean screenshotOfStu = false;
    public int d_liveCommentInterval = 5000;
    public OrgSettingResp.InnerWaterMarkStyle innerWaterMarkStyle;

    public boolean showTeacherMember = true;
    public boolean showAssistantMember = true;

    /**
     * Read from the key d_vote and kept as an int flag rather than a boolean, defaulting to 0.
     */
    @SerializedName("d_vote")
    public int enableVote = 0;

    public boolean enableLiveSign;

    public boolean enableLiveOfflineSign;

    public boolean enableSdkLocalFile;

    public boolean residentCamera;

    public boolean auxiliaryCamera;

    public boolean enableHiliter;

    @SerializedName("enableENC")
    public boolean enableAns = true;

    public int upimeTeacherTool = 0x7f;

    public boolean innerWaterMarkSwitch;

    //防录屏开关
    public boolean antiScreenRecordSwitch;

    /**
     * Read from the key d_dataIsolatedByClass into an int, so the JSON value must be numeric.
     */
    @SerializedName("d_dataIsolatedByClass")
    public int dataIsolatedByClass;

    public boolean enableVideoWall;

    @SerializedName("browser")//是否开放浏览器 0表示不开放
    public int enableBrowser = 0;
    @SerializedName("starShow")//星星显示范围 0所有人显示 1只学生显示 2只老师显示 3都不显示
    public int enableStarShow = 0;
    public boolean enableLiveCommerce = false;//是否开放直播带货
    @SerializedName("d_recall_msg")
    public int enableRecallMsg = 0;//是否开放撤回消息
    @SerializedName("d_agoraFullColor")
    public int agoraFullColor = 0;//全彩模式 0-裁剪模式 1-全彩模式 默认裁剪模式
    public int chatMsgPopup = 0;//聊天消息弹出方式，默认0
    public int liveClassAiPoints = 0; //是否需要显示ai助教考勤和表情 默认0，不显示，1 显示
    public boolean enableLiveclassSignRollcall = false;//考勤提问，默认false不开启
}
