package cn.briretix.yxt.http.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the object made by the no-arg constructor, so these initializers act as defaults only
 * for keys missing from the JSON.
 */
public class SdkClientConfig {
    public boolean enableLiveSign;
    public boolean enableLiveOfflineSign;
    public boolean residentCamera;
    public boolean auxiliaryCamera;
    public boolean innerWaterMarkSwitch;
    public boolean antiScreenRecordSwitch;
    public boolean screenshotOfStu = false;//学生是否可以截屏默认无法截屏
    public boolean showTeacherMember = true;
    public boolean showAssistantMember = true;
    @SerializedName("d_vote")//是否开放投票 0表示不开放
    public int enableVote = 0;
    @SerializedName("browser")//是否开放浏览器 0表示不开放
    public int enableBrowser = 0;
    @SerializedName("starShow")//星星显示范围 0所有人显示 1只学生显示 2只老师显示 3都不显示
    public int enableStarShow = 0;
    public boolean enableLiveCommerce = false;//是否开放直播带货
    public OrgSettingResp.InnerWaterMarkStyle innerWaterMarkStyle;
    public boolean enableSdkLocalFile;//是否开放sdk本地云盘的权限
    @SerializedName("d_recall_msg")
    public int enableRecallMsg = 0;//是否开放撤回消息
    /**
     * 0x7F turns on the low seven tool bits.
     */
    public int upimeTeacherTool = 0x7F;     //IM授课最高可开启的工具（不设置默认都开启）
    public int d_liveCommentInterval = 5000;//发送评论间隔 单位:毫秒
    public boolean enableHiliter;//（老师开启答案遮罩）
    @SerializedName("d_dataIsolatedByClass")
    public int dataIsolatedByClass;//数据按课隔离 0-否 1-是
    /**
     * The JSON key is enableENC. The field defaults to on.
     */
    @SerializedName("enableENC")
    public boolean enableAns = true;//是否开启降噪 默认开启
    @SerializedName("d_agoraFullColor")
    public int agoraFullColor=0;//全彩模式 0-裁剪模式 1-全彩模式 默认裁剪模式
    public boolean enableVideoWall;//是否开启视频墙
    public int chatMsgPopup = 0;//聊天消息弹出方式，默认0
    public int liveClassAiPoints = 0; //是否需要显示ai助教考勤和表情 默认0，不显示，1 显示
    public boolean enableLiveclassSignRollcall=false;//考勤提问，默认false不开启
}
