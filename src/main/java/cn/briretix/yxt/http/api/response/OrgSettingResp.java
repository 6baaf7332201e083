/*
 * Holds an organization's settings from a server response, with most feature switches packed as
 * bits into int fields and read through small accessors that each test one mask. Most accessors
 * return true when their bit is set. isEnableMall and getDisableAssistantHistory invert this and
 * return true when their bit is clear. enableSdkLocalFile hands the decision to SdkOrgConfigUtil
 * in SDK mode, and getHost falls back to EnvUtil's main API host when web is empty. Every accessor
 * reads the public fields directly, so a change to a field shows up on the next call.
 */
package cn.briretix.yxt.http.api.response;

import android.net.Uri;
import android.text.TextUtils;

import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgSettingResp {


    public static final String VIDEO_PROVIDE_POLYV = "polyv";
    public static final String VIDEO_PROVIDE_OSS = "ossvideo";
    /**
     * Bit field read by the BASE accessors; each one tests a different mask, so a value of 0x10
     * makes isDisableTeacherCreateClass true and every other _base accessor false.
     */
    public int _base;
    /**
     * Bit field for content switches; each accessor tests its own mask, so the default 0 makes
     * every _content accessor return false.
     */
    public int _content;
    /**
     * Bit field for live class switches; for example a value of 3 sets bits 1 and 2, making
     * getDisableRecordS and getDisableRecordT both true and every other _liveClass accessor false.
     */
    public int _liveClass; //直播课选项
    public boolean androidMigrate; //android客户端迁移标识
    public String androidMigrateTip; //android客户端迁移提示语
    public Theme theme;
    public String web;
    /**
     * Starts at 0x7f, the low seven bits all set, and keeps that value unless something assigns
     * it.
     */
    public int upimeTeacherTool = 0x7f;     //IM授课最高可开启的工具
    public int orgId;
    // 企业账号开通选项
    public int orgOption;

    public String videoProvide;
    public List<GradeScoreConfig> gradeScoreConfig;
    @Deprecated
    public String videoISP; //点播模式（已废弃）
    /**
     * Gson fills this from the JSON key d_dimension, not dimension.
     */
    @SerializedName("d_dimension")
    public String dimension;
    public boolean enableSmallWindowDisplay; //是否开启画中画

    public EnterLiveclassEarly enterLiveclassEarly;//进入直播课提前时间
    public LimitSourceWatchTimes limitSourceWatchTimes; //文档是否开启学生观看次数播放限制,
    public List<String> payProvider;//支付通道
    /**
     * The default 3 sets bits 1 and 2, so enableShowTaskCount and enableShowDirDuration are true
     * and the other three course list switches are false until it is overwritten.
     */
    public int courseShowSetting = 3; //学生课程列表信息展示配置
    public boolean enableAIService; //是否启用ai接口服务
    /**
     * Read from the key d_enableObjectEraser and kept as an int, unlike the boolean switches
     * around it.
     */
    @SerializedName("d_enableObjectEraser")
    public int enableObjectEraser; //是否启用点对擦
    public boolean enableAIRecognizeExamPaper; //是否启用AI识别试卷
    public List<String> mForbidScreenRecords; //录屏场景黑名单
    public boolean enableAppStore; //是否开启应用商店
    public boolean enableOpenLocation; //是否开启打开课堂地址
    public int studentInfoEditOptions; //允许学生编辑的信息
    public int _mall;
    public int classOption; //课堂选项
    public int assistantShareMethod; //助教分享方式选择
    public int group;
    public int sharpnessSetting; //分辨率设置
    public boolean isCoursewarePageTrackingEnabled; //课件跟随是否开放学生端控制开关
    public int androidLabOption; //实验室内容
    public boolean manyDeliverGood;
    public boolean sepLiveMsg; //是否直播消息分离
    public int liveRecordExpireTime; //直播录像过期时间，-1表示永久有效
    public boolean enableClientMessageCenter; //是否开启客户端消息中心
    public boolean enableRecordWithNoWrite; //是否启用无需手写批注录制
    public int liveclassRecordOption; // 直播课回看选项
    public int teacherShareContent; //电话和微信分享内容，1=历史课，2=微课，4=课件，8=作业，16=辅导
    public int teacherShareMethod; //电话和微信分享方式，1=手机，2=微信
    public int teacherShareOtherPower;
    public int assistantShareContent; //助教电话和微信分享内容，1=历史课，2=微课，4=课件，8=作业，16=辅导
    public int assistantShareOtherPower;
    public boolean enableTeacherSendMsg; //老师是否可发送消息
    public boolean enableAssistantSendMsg; //助教是否可发送消息
    public boolean enableComboPackage; //支持套餐包
    public InnerWaterMarkStyle innerWaterMarkStyle;//水印样式

    /**
     * True only for exactly -1; the unset default 0, or any other negative value, does not count
     * as permanent.
     */
    public boolean isForEverEffective() {
        return liveRecordExpireTime == -1;
    }

    /**
     * 禁止老师创建直播课，但是可以参加助教或者旁听
     *
     * @return
     */
    public boolean isDisableTeacherCreateClass() {
        return (_base & 0x10) != 0;
    }

    public boolean isDisableQa() {
        return (_content & 0x80) != 0;
    }

    public boolean isDisableWkT() {
        return (_content & 0x10) != 0;
    }

    public boolean isDisableWk() {
        return (_content & 8) != 0;
    }

    public boolean isDisableWeikeM() {
        return (_content & 4) != 0;
    }

    public boolean isEnableMall() {
        // Inverted sense: the mall counts as enabled while bit 0x200 of _mall is clear, so the
        // default 0 returns true.
        return ((_mall & 0x200) == 0);
    }

    public boolean getEnableZuoyeRevise() {
        return (_content & 0x200000) != 0;
    }

    public boolean isShowSS() {
        return (_base & 0x8000) != 0;
    }

    public boolean getShowPhone() {
        return (_base & 0x10000) != 0;
    }

    public boolean getShowPhoneT() {
        return (_base & 0x400) != 0;
    }

    public boolean getShowZY() {
        return (_content & 0x4000) != 0;
    }

    public boolean getShowZYJ() {
        return (_content & 0x1000) != 0;
    }

    public boolean getShowZW() {
        return (_content & 0x100) != 0;
    }

    public boolean isDisableLiveclass() {
        return (_liveClass & 0x200) != 0;
    }

    // 手机端学生端是否允许录屏，按位与
    public boolean getDisableRecordS() {
        return ((_liveClass & 1)
                != 0);
    }

    // 手机端老师端是否允许录屏，按位与
    public boolean getDisableRecordT() {
        return ((_liveClass & 2)
                != 0);
    }

    /**
     * 是否禁止助教查看直播课历史记录
     */
    public boolean getDisableAssistantHistory() {
        // Inverted sense: returns true while bit 1 is clear, so the default 0 reports history as
        // disabled. enableStudentCheckBoard reads bit 2 of the same field on its own.
        return (liveclassRecordOption & 1) == 0;
    }

    public boolean getEnableZyVideo() {
        return (_content & 0x2000) != 0;
    }

    /**
     * studentInfoEditOptions holds one bit per field, from 0x80 for name down to 1 for home; a
     * value of 0xC0 allows only name and avatar.
     */
    public boolean getEnableStudentEditName() {
        return ((studentInfoEditOptions & 0x80) != 0);
    }

    public boolean getEnableStudentEditAvatar() {
        return ((studentInfoEditOptions & 0x40) != 0);
    }

    public boolean getEnableStudentEditGrade() {
        return ((studentInfoEditOptions & 0x20) != 0);
    }

    public boolean getEnableStudentEditSchool() {
        return ((studentInfoEditOptions & 0x10) != 0);
    }

    public boolean getEnableStudentEditPhone() {
        return ((studentInfoEditOptions & 8) != 0);
    }

    public boolean getEnableStudentEditEmail() {
        return ((studentInfoEditOptions & 4) != 0);
    }

    public boolean getEnableStudentEditArea() {
        return ((studentInfoEditOptions & 2) != 0);
    }

    public boolean getEnableStudentEditHome() {
        return ((studentInfoEditOptions & 1) != 0);
    }

    /**
     * Teacher edit rights live in _base bits 0x4000000 and 0x8000000, not in
     * studentInfoEditOptions.
     */
    public boolean getEnableTeacherEditName() {
        return ((_base & 0x4000000) != 0);
    }

    public boolean getEnableTeacherEditAvatar() {
        return ((_base & 0x8000000) != 0);
    }

    public String getUploadMode() {
        return videoISP;
    }

    /**
     * LIVECLASS：是否开启直播课标签
     */
    public boolean getEnableClassIconTag() {
        return (_liveClass & 0x100) != 0;
    }
   /**
    * BASE：课件默认打开方式
    */
    public boolean getFileOpenType() {
        // Returns a boolean, so only two open modes can be told apart: bit set or bit clear.
        return (_base & 0x80000) != 0;
    }

    /**
     * BASE：是否开启看专
     */
    public boolean getTeaching() {
        return (_base & 0x40) != 0;
    }

    /**
     * 是否接入投屏sdk
     */
    public boolean getSupportCast() {
        return (_liveClass & 0x2000) != 0;
    }

    public boolean getSupportZyPigaiOcr() {
        return (_content & 0x40000) != 0;
    }

    public List<String> getPayProvider() {
        return payProvider;
    }

    public boolean isSupportedWatherMark() {
        return (_base & 0x2000) != 0;
    }

    /**
     * 是否有发言消息权限 （助教开启）
     * @return
     */
    public boolean sendMsgByAssistant() {
        return (_liveClass & 0x20) != 0;
    }

    /**
     * 是否有发言消息权限（老师开启）
     * @return
     */
    public boolean sendMsgByTeacher() {
        return (_liveClass & 0x40) != 0 ;
    }

    public boolean isEnableQuiz() {
        return (_content & 0x1000000) != 0;
    }

    public boolean isEnableZyCourse() {
        return (_content & 0x2000000) != 0;
    }

    public boolean isEnableAIRecognizeExamPaper() {
        return this.enableAIRecognizeExamPaper;
    }

    /**
     *  微课直播（老师端创建课堂时，无录制微课选项，有该功能）
     */
    public boolean isSupportWisdomClass() {
        // classOption is read through two bits only, 1 and 0x10, each on its own.
        return (classOption & 1) != 0;
    }

    /**
     * 语音直播（老师端创建课堂选项支持直播类型选择）
     */
    public boolean isSupportAudioClass() {
        // Audio, video and teacher live types use separate bits 0x20000, 0x10000 and 0x40000, so
        // any combination of them can be true at once.
        return (_liveClass & 0x20000) != 0;
    }
    /**
     * 视频直播（老师端创建课堂选项支持直播类型选择）
     */
    public boolean isSupportVideoClass() {
        return (_liveClass & 0x10000) != 0;
    }
    /**
     * 微课宝（老师端创建课堂选项支持直播类型选择）
     */
    public boolean isSupportTeacher() {
        return (_liveClass & 0x40000) != 0;
    }
    /**
     * 微课宝录制中的系统配置开关
     * */
    public boolean isSupportRecordAvator() {
        return (_liveClass & 0x10) != 0;
    }
    /**
     * 微课录制选项
     */
    public boolean isSupportRecordClass() {
        return (classOption & 0x10) != 0;
    }

    public boolean isDisableCreateTag() {
        return (_base & 0x80) != 0;
    }

    public boolean switchToWeb() {
        return (_liveClass & 0x80000) != 0;
    }

    public boolean enableAppshouke() {
        return (_liveClass & 0x100000) != 0;
    }

    public boolean enableStudentDownload() {
        return (_base & 0x100000) != 0;
    }

    public boolean enableTestCenter() {
        return (_base & 0x200000) != 0;
    }

    public boolean enableStudentDeviceManage() {
        return (_base & 0x400000) != 0;
    }

    public boolean enableTeacherDeviceManage() {
        return (_base & 0x800000) != 0;
    }

    public boolean enableConsultantQr() {
        return (_base & 0x10000000) != 0;
    }

    /**
     * orgOption is read through bits 1 and 0x10, tested independently.
     */
    public boolean isDisableRecordScreen() {
        return (orgOption & 1) != 0;
    }

    public boolean isDisableSnapshot() {
        return (orgOption & 0x10) != 0;
    }

    public boolean enableExitedClass() {
        return (_content & 0x8000000) != 0;
    }

    public boolean enableLive() {
        return (_liveClass & 0x1000) != 0;
    }

    public boolean enableSdkLocalFile() {
        // In SDK mode the result comes only from SdkOrgConfigUtil and _liveClass is ignored; bit
        // 0x10000000 is read only outside SDK mode.
        if (SdkOrgConfigUtil.isUseSdk()){
            return SdkOrgConfigUtil.isEnableSdkLocalFile();
        }

        return (_liveClass & 0x10000000) != 0;
    }

    public boolean enableQACourseOption() {
        return (_content & 0x40000000) != 0;
    }

    public boolean enableMultiTeacher() {
        // group holds five separate bits, 1 through 0x10; a value of 6 enables course and homework
        // quit class and leaves the other three false.
        return (group & 1) != 0;
    }

    public boolean enableCourseQuitClass() {
        return (group & 2) != 0;
    }

    public boolean enableHomeworkQuitClass() {
        return (group & 4) != 0;
    }

    public boolean enableQaQuitClass() {
        return (group & 8) != 0;
    }

    public boolean enableExamQuitClass() {
        return (group & 0x10) != 0;
    }

    public boolean enableHilighter() {
        return (_liveClass & 0x20000000) != 0;
    }

    public boolean enableLocalCache() {
        return (_content & 0x20000000) != 0;
    }

    public boolean isHideWatchLiveHisMode() {
        return (_base & 0x20000000) != 0;
    }

    public boolean showSettingLab() {
        // androidLabOption uses bit 1 for the settings lab entry and bit 2 for the new live lab.
        return (androidLabOption & 1) != 0;
    }

    public boolean labNewLiveOpen() {
        return (androidLabOption & 2) != 0;
    }

    public boolean enableStudentCheckBoard() {
        return (liveclassRecordOption & 2) != 0;
    }

    /**
     * Teacher and assistant share accessors use the same masks, each reading its own field, so
     * setting one role's bits never affects the other role.
     */
    public boolean enableTeacherShareHistoryClasses() {
        return (teacherShareContent & 1) != 0;
    }

    public boolean enableTeacherShareMiniCourse() {
        return (teacherShareContent & 2) != 0;
    }

    public boolean enableTeacherShareCourse() {
        return (teacherShareContent & 4) != 0;
    }

    public boolean enableTeacherShareHomework() {
        return (teacherShareContent & 8) != 0;
    }

    public boolean enableTeacherShareTutor() {
        return (teacherShareContent & 0x10) != 0;
    }

    public boolean enableTeacherShareMethodPhone() {
        // Method bits are 1 for phone and 2 for wechat, so a value of 3 enables both.
        return (teacherShareMethod & 1) != 0;
    }

    public boolean enableTeacherShareMethodWechat() {
        return (teacherShareMethod & 2) != 0;
    }

    public boolean enableTeacherShareOtherPowerHistoryClasses() {
        return (teacherShareOtherPower & 1) != 0;
    }

    public boolean enableAssistantShareHistoryClasses() {
        return (assistantShareContent & 1) != 0;
    }

    public boolean enableAssistantShareMiniCourse() {
        return (assistantShareContent & 2) != 0;
    }

    public boolean enableAssistantShareCourse() {
        return (assistantShareContent & 4) != 0;
    }

    public boolean enableAssistantShareHomework() {
        return (assistantShareContent & 8) != 0;
    }

    public boolean enableAssistantShareTutor() {
        return (assistantShareContent & 0x10) != 0;
    }

    public boolean enableAssistantShareMethodPhone() {
        return (assistantShareMethod & 1) != 0;
    }

    public boolean enableAssistantShareMethodWechat() {
        return (assistantShareMethod & 2) != 0;
    }

    public boolean enableAssistantShareOtherPowerHistoryClasses() {
        return (assistantShareOtherPower & 1) != 0;
    }

    public boolean enableShowTaskCount() {
        // Each course list display switch is one bit of courseShowSetting, from 1 up to 0x10.
        return (courseShowSetting & 1) != 0;
    }
    public boolean enableShowDirDuration() {
        return (courseShowSetting & 2) != 0;
    }
    public boolean enableShowStudyCount() {
        return (courseShowSetting & 4) != 0;
    }
    public boolean enableShowPurchaseCount() {
        return (courseShowSetting & 8) != 0;
    }
    public boolean enableShowCoverProgress() {
        return (courseShowSetting & 0x10) != 0;
    }

    /**
     * Converts the boolean field to 1 or 0 for callers that need an int.
     */
    public int enableRecordWithNoWrite() {
        return enableRecordWithNoWrite ? 1:0;
    }

    public boolean isEnableAIService() {
        return enableAIService;
    }

    public boolean enableTeacherSendMsg(){
        return this.enableTeacherSendMsg;
    }

    public boolean enableAssistantSendMsg() {
        return this.enableAssistantSendMsg;
    }

    public boolean enableComboPackage(){
        return this.enableComboPackage;
    }

    public String getHost() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the environment host. A web value with no scheme or authority can parse to a null host
        // and does not fall back.
        if (!TextUtils.isEmpty(web)) {
            return Uri.parse(web).getHost();
        } else {
            return EnvUtil.getMainApiHost();
        }
    }

    public class Theme {
        public String _id;
        public String banner;
        public int color;
        public String text;
    }

    /**
     * Watermark settings that SdkClientConfig also reuses as a field type.
     */
    public class InnerWaterMarkStyle{
        public int type; //水印类型
        public int size; //字体大小
        public double depth; //透明深度


        /**
         * Prints the three fields for debugging; depth prints as a double.
         */
        @Override
        public String toString() {
            return "InnerWaterMarkStyle{" +
                    "type=" + type +
                    ", size=" + size +
                    ", depth=" + depth +
                    '}';
        }
    }

    public class GradeScoreConfig{
        public String grade;
        public int score;
    }

    /**
     * Per-source watch limit: enable turns it on, and type, times and validWatchDuration are kept
     * as raw ints.
     */
    public class LimitSourceWatchTimes{
        public boolean enable;
        public int type;
        public int times;
        public int validWatchDuration;
    }

    /**
     * Holds one int per role for how early each role may enter, plus an overall enable flag.
     */
    public class EnterLiveclassEarly{
        public boolean enable;
        public int teacher;
        public int student;
        public int assistant;
        public int admin;
    }
}
