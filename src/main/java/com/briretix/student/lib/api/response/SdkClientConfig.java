package com.briretix.student.lib.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Client switches whose initial values apply when the JSON omits a field.
 */
public class SdkClientConfig {
    public boolean screenshotOfStu = false;
    public int d_liveCommentInterval = 5000;
    public OrgSettingResp.InnerWaterMarkStyle innerWaterMarkStyle;

    public boolean showTeacherMember = true;
    public boolean showAssistantMember = true;

    /**
     * Read from d_vote as an int with 0 as the default, not as a boolean.
     */
    @SerializedName("d_vote")
    public int enableVote = 0;

    public boolean enableLiveSign;

    public boolean enableLiveOfflineSign;

    public boolean enableSdkLocalFile;

    public boolean residentCamera;

    public boolean auxiliaryCamera;

    public boolean enableHiliter;

    /**
     * The JSON key is enableENC, and the field is true when that key is absent.
     */
    @SerializedName("enableENC")
    public boolean enableAns = true;

    /**
     * Same default as OrgSettingResp.upimeTeacherTool: the low seven bits are set.
     */
    public int upimeTeacherTool = 0x7f;

    public boolean innerWaterMarkSwitch;

    //防录屏开关
    public boolean antiScreenRecordSwitch;

    @SerializedName("d_dataIsolatedByClass")
    public int dataIsolatedByClass;

    public boolean enableVideoWall;
}
