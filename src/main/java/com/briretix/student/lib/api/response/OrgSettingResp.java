/*
 * Holds an organization's settings as read from a JSON response and turns packed integer masks
 * into yes/no answers. Gson annotations rename two keys. Most getters test a single bit of one
 * mask field: _base, _content, _liveClass, _mall, orgOption, classOption, group,
 * studentInfoEditOptions, liveclassRecordOption, androidLabOption, courseShowSetting or the share
 * fields. No method changes any field, so every answer depends only on the values present after
 * parsing. A few fields start with non-zero initial values that stand unless the response sets
 * them.
 */
package com.briretix.student.lib.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgSettingResp {
    public int orgOption;
    public int orgId;
    public int _base;
    public int _liveClass;
    public int _content;
    public List<String> mForbidScreenRecords;
    /**
     * Starts as 0x7f, bits 0 through 6 set, and keeps that value unless the response supplies
     * another.
     */
    public int upimeTeacherTool = 0x7f;
    public int classOption;
    public int studentInfoEditOptions;
    public boolean enableAppStore; //是否开启应用商店
    public boolean enableAIRecognizeExamPaper; //是否启用AI识别试卷
    public int _mall;
    /**
     * Filled from the JSON key d_enableObjectEraser rather than the field name; dimension below is
     * mapped from d_dimension the same way.
     */
    @SerializedName("d_enableObjectEraser")
    public int enableObjectEraser;
    public @Deprecated String videoISP;
    public String web;
    public int androidLabOption;
    public String androidMigrateTip;
    public boolean androidMigrate;
    public boolean enableClientMessageCenter;
    public boolean enableOpenLocation;
    public boolean enableSmallWindowDisplay;
    public boolean sepLiveMsg;
    public int sharpnessSetting;  // 分辨率设置
    @SerializedName("d_dimension")
    public String dimension; //  直播分辨率
    public int liveclassRecordOption;
    public int liveRecordExpireTime; //  云录制保存天数，-1 为永久

    public int assistantShareContent;
    public int assistantShareMethod;
    public int assistantShareOtherPower;
    public int teacherShareContent;
    public int teacherShareMethod;
    public int teacherShareOtherPower;

    public int group;
    /**
     * These nested objects have no initial value, so they are null when the response omits them
     * and callers must check before reading their fields.
     */
    public EnterLiveclassEarly enterLiveclassEarly;
    public LimitSourceWatchTimes limitSourceWatchTimes;

    public String videoProvide;
    public static final String VIDEO_PROVIDE_POLYV = "polyv";
    public static final String  VIDEO_PROVIDE_OSS = "ossvideo";

    /**
     * Declared as inner rather than static nested classes, so each instance belongs to an
     * enclosing OrgSettingResp.
     */
    public class EnterLiveclassEarly {
        public boolean enable;
        public int admin;
        public int student;
        public int teacher;
        public int assistant;
    }

    public class LimitSourceWatchTimes {
        public boolean enable;
        public int times;
        public int type;
        public int validWatchDuration;
    }

    public List<GradeScoreConfig> gradeScoreConfig;

    public class GradeScoreConfig {
        public String grade;
        public int score;
    }

    public Theme theme;
    public class Theme {
        public String _id;
        public String banner;
        public String text;
        public int color;
    }

    public List<String> payProvider;

    /**
     * Defaults to 3, bits 0 and 1, so enableShowTaskCount and enableShowDirDuration return true
     * while the study and purchase counts return false until the response says otherwise.
     */
    public int courseShowSetting = 3;
    public boolean enableRecordWithNoWrite;
    public boolean manyDeliverGood;


    public boolean isCoursewarePageTrackingEnabled;

    public class InnerWaterMarkStyle{
        public int type;
        public int size;
        public double depth;

        @Override
        public String toString() {
            return "InnerWaterMarkStyle{" +
                    "type=" + type +
                    ", size=" + size +
                    ", depth=" + depth +
                    '}';
        }
    }

    public InnerWaterMarkStyle innerWaterMarkStyle;

    /**
     * True only for the exact value -1; zero and every other number count as a finite retention.
     */
    public boolean isForEverEffective() {
        return liveRecordExpireTime == -1;
    }

    /**
     * In these tests << binds tighter than &, so _base & 1 << 4 means _base & 16; with _base = 18
     * (binary 10010) bit 4 is set and the result is true.
     */
    public boolean isDisableTeacherCreateClass() {
        return ((_base & 1 << 4) != 0);
    }

    /**
     * Example: _content = 0x90 sets bits 7 and 4, so isDisableQa and isDisableWkT return true
     * while isDisableWk (bit 3) and isDisableWeikeM (bit 2) return false.
     */
    public boolean isDisableQa() {
        return ((_content & 1 << 7) != 0);
    }

    public boolean isDisableWkT() {
        return ((_content & 1 << 4) != 0);
    }

    public boolean isDisableWk() {
        return ((_content & 1 << 3) != 0);
    }

    public boolean isDisableWeikeM() {
        return ((_content & 1 << 2) != 0);
    }

    /**
     * Inverted test: a clear bit 9 means enabled, so a zero or missing _mall gives true and _mall
     * = 512 gives false.
     */
    public boolean isEnableMall() {
        return ((_mall & 1 << 9) == 0);
    }

    /**
     * The _content readers use bits 2, 3, 4, 7, 8, 12, 13, 14, 18, 21, 24, 27, 29 and 30, with no
     * bit read twice, so a new flag must pick a bit outside this set.
     */
    public boolean getEnableZuoyeRevise() { return ((_content & 1 << 21) != 0); }


    /**
     * The _base readers use bits 4, 6, 7, 10, 13, 15, 16, 19 to 23 and 26 to 29, each by one
     * method.
     */
    public boolean isShowSS() {
        return ((_base & 1 << 15) != 0);
    }

    public boolean getShowPhone() {
        return ((_base & 1 << 16) != 0);
    }

    public boolean getShowPhoneT() {
        return ((_base & 1 << 10) != 0);
    }

    public boolean getShowZY() {
        return ((_content & 1 << 14) != 0);
    }

    public boolean getShowZYJ() {
        return ((_content & 1 << 12) != 0);
    }

    public boolean getShowZW() {
        return ((_content & 1 << 8) != 0);
    }

    /**
     * The _liveClass readers use bits 0, 1, 4, 5, 6, 8, 9, 12, 13, 16 to 20, 28 and 29.
     */
    public boolean isDisableLiveclass() {
        return ((_liveClass & 1 << 9) != 0);
    }

    public boolean getDisableRecordS() {
        return ((_liveClass & 1 << 0) != 0);
    }

    public boolean getDisableRecordT() {
        return ((_liveClass & 1 << 1) != 0);
    }

    /**
     * Inverted test, so a zero or missing liveclassRecordOption reports history as disabled.
     */
    public boolean getDisableAssistantHistory() {
        //助教能否查看历史课堂（默认直播课堂记录）0不可以 1可以
        return ((liveclassRecordOption & 1 << 0) == 0);
    }

    public boolean getEnableZyVideo() {
        return ((_content & 1 << 13) != 0);
    }

    //Extra 学生可编辑个人信息配置项 默认学生的个人信息配置是不能编辑的
    public boolean getEnableStudentEditName() {
        // studentInfoEditOptions holds one edit permission per bit, name at bit 7 down to province
        // at bit 0; for example 0xC0 allows only name and avatar.
        return ((studentInfoEditOptions & 1 << 7) != 0);
    }

    public boolean getEnableStudentEditAvatar() {
        return ((studentInfoEditOptions & 1 << 6) != 0);
    }

    public boolean getEnableStudentEditGrade() {
        return ((studentInfoEditOptions & 1 << 5) != 0);
    }

    //学校编辑
    public boolean getEnableStudentEditSchool() {
        return ((studentInfoEditOptions & 1 << 4) != 0);
    }

    //电话号码
    public boolean getEnableStudentEditPhone() {
        return ((studentInfoEditOptions & 1 << 3) != 0);
    }

    //邮箱
    public boolean getEnableStudentEditEmail() {
        return ((studentInfoEditOptions & 1 << 2) != 0);
    }

    //区县
    public boolean getEnableStudentEditArea() {
        return ((studentInfoEditOptions & 1 << 1) != 0);
    }

    //省市
    public boolean getEnableStudentEditHome() {
        return ((studentInfoEditOptions & 1 << 0) != 0);
    }

    // 老师能编辑基本信息配置
    public boolean getEnableTeacherEditName() {
        return ((_base & 1 << 26) != 0);
    }

    public boolean getEnableTeacherEditAvatar() {
        return ((_base & 1 << 27) != 0);
    }

    /**
     * Returns the deprecated videoISP field as is, so the result is null when the response omits
     * it.
     */
    public String getUploadMode() {
        return videoISP;
    }

    public boolean getEnableClassIconTag() {
        return ((_liveClass & 1 << 8) != 0);
    }

    public boolean getFileOpenType() {
        return ((_base & 1 << 19) != 0);
    }

    public boolean getTeaching() {
        return ((_base & 1 << 6) != 0);
    }

    //投屏
    public boolean getSupportCast() {
        return ((_liveClass & 1 << 13) != 0);
    }

    //支持作业批改拍照，不支持开放题批改拍照入口
    public boolean getSupportZyPigaiOcr() {
        return ((_content & 1 << 18) != 0);
    }

    /**
     * Returns the list held in this object without copying it, so changes by the caller alter this
     * object; null when the response has no payProvider.
     */
    public List<String> getPayProvider() {
        return payProvider;
    }

    public boolean isSupportedWatherMark() { return ((_base & 1 << 13) != 0);}

    public boolean sendMsgByAssistant() { return ((_liveClass & 1 << 5) != 0); }
    public boolean sendMsgByTeacher() { return ((_liveClass & 1 << 6) != 0); }

    public boolean isEnableQuiz() {
        // 查看测验中心
        return ((_content & 1 << 24) != 0);
    }

    //鉴权能否进入不同客户端
    public boolean isSupportWisdomClass() {
        // classOption is read only at bits 0 and 4; the audio, video and teacher gates below read
        // bits 16 to 18 of _liveClass instead.
        return ((classOption & 1 << 0) != 0);
    }
    public boolean isSupportAudioClass() {
        return ((_liveClass & 1 << 17) != 0);
    }
    public boolean isSupportVideoClass() {
        return ((_liveClass & 1 << 16) != 0);
    }
    public boolean isSupportTeacher() {
        return ((_liveClass & 1 << 18) != 0);
    }
    public boolean isSupportRecordAvator(){ return ((_liveClass & 1 << 4) != 0); }
    public boolean isSupportRecordClass() { return ((classOption & 1 << 4) != 0); }

    public boolean isDisableCreateTag() { return ((_base & 1 << 7) != 0); }
    public boolean switchToWeb() { return ((_liveClass & 1 << 19) != 0); }
    public boolean enableAppshouke() { return ((_liveClass & 1 << 20) != 0); }
    public boolean enableStudentDownload() { return ((_base & 1 << 20) != 0); }
    public boolean enableTestCenter() { return ((_base & 1 << 21) != 0); }
    public boolean enableStudentDeviceManage() { return ((_base & 1 << 22) != 0); }
    public boolean enableTeacherDeviceManage() { return ((_base & 1 << 23) != 0); }
    public boolean enableConsultantQr() { return ((_base & 1 << 28) != 0); }

    /**
     * orgOption bit 0 gates screen recording and bit 4 gates snapshots; the two are independent,
     * so orgOption = 17 disables both.
     */
    public boolean isDisableRecordScreen() {
        return (orgOption & 1<<0) != 0;
    }
    public boolean isDisableSnapshot() {
        return (orgOption & 1<<4) != 0;
    }

    public boolean enableExitedClass() {
        return (_content & 1<<27) != 0;
    }
    public boolean enableLive() {
        return (_liveClass & 1<<12) != 0;
    }
    public boolean enableSdkLocalFile() {
        return (_liveClass & 1<<28) != 0;
    }
    /**
     * Bit 30 is the highest bit any reader here tests; 1 << 30 is 1073741824 and stays positive in
     * a 32-bit int.
     */
    public boolean enableQACourseOption() {
        return (_content & 1 << 30) != 0;
    }
    /**
     * group is read only at its lowest five bits, 0x1 to 0x10; for example group = 6 enables
     * course and homework quitting but not multiple teachers.
     */
    public boolean enableMultiTeacher() {
        return (group & 1) != 0;
    }
    public boolean enableCourseQuitClass() {
        return (group & 0x2) != 0;
    }
    public boolean enableHomeworkQuitClass() {
        return (group & 0x4) != 0;
    }
    public boolean enableQaQuitClass() {
        return (group & 0x8) != 0;
    }
    public boolean enableExamQuitClass() {
        return (group & 0x10) != 0;
    }
    /**
     * The parentheses give the same mask as the unparenthesised forms elsewhere, because <<
     * already binds tighter than &.
     */
    public boolean enableHilighter() {
        return (_liveClass & (1<<29)) != 0;
    }

    public boolean enableLocalCache() {
        return (_content & 1 << 29) != 0;
    }

    // 隐藏课堂回看
    public boolean isHideWatchLiveHisMode() {
        // 0x1 << 29 equals 1 << 29, which is 536870912.
        return (_base & 0x1 << 29) != 0;
    }

    public boolean showSettingLab() {
        // androidLabOption is read at bits 0 and 1; liveclassRecordOption is shared, with
        // getDisableAssistantHistory reading its bit 0 and enableStudentCheckBoard its bit 1.
        return (this.androidLabOption & 0x01) != 0;
    }
    public boolean labNewLiveOpen() { return (this.androidLabOption & 0x02) != 0; }
    public boolean enableStudentCheckBoard() {//直播课堂里 黑板功能
        return (this.liveclassRecordOption & 0x02) != 0;
    }

    /*client share*/
    //共享后台管理员的历史课堂
    public boolean enableTeacherShareHistoryClasses() {
        // Teacher and assistant sharing use the same layout: content bits 0x1 to 0x10, method bits
        // 0x1 and 0x2, and other power bit 0x1, each in its own field.
        return (this.teacherShareContent & 0x1) != 0;
    }

    //共享后台管理员的迷你课
    public boolean enableTeacherShareMiniCourse() {
        return (this.teacherShareContent & 0x2) != 0;
    }

    //共享后台管理员的课程
    public boolean enableTeacherShareCourse() {
        return (this.teacherShareContent & 0x4) != 0;
    }

    //共享后台管理员的学生作业
    public boolean enableTeacherShareHomework() {
        return (this.teacherShareContent & 0x8) != 0;
    }

    //共享后台管理员的辅导答疑
    public boolean enableTeacherShareTutor() {
        return (this.teacherShareContent & 0x10) != 0;
    }

    //共享给电话助教
    public boolean enableTeacherShareMethodPhone() {
        return (this.teacherShareMethod & 0x1) != 0;
    }

    //共享给同企业微信
    public boolean enableTeacherShareMethodWechat() {
        return (this.teacherShareMethod & 0x2) != 0;
    }

    public boolean enableTeacherShareOtherPowerHistoryClasses() {
        return (this.teacherShareOtherPower & 0x1) != 0;
    }

    public boolean enableAssistantShareHistoryClasses() {
        return (this.assistantShareContent & 0x1) != 0;
    }

    //共享后台管理员的迷你课
    public boolean enableAssistantShareMiniCourse() {
        return (this.assistantShareContent & 0x2) != 0;
    }

    //共享后台管理员的课程
    public boolean enableAssistantShareCourse() {
        return (this.assistantShareContent & 0x4) != 0;
    }

    //共享后台管理员的学生作业
    public boolean enableAssistantShareHomework() {
        return (this.assistantShareContent & 0x8) != 0;
    }

    //共享后台管理员的辅导答疑
    public boolean enableAssistantShareTutor() {
        return (this.assistantShareContent & 0x10) != 0;
    }

    //共享给电话助教
    public boolean enableAssistantShareMethodPhone() {
        return (this.assistantShareMethod & 0x1) != 0;
    }

    //共享给同企业微信
    public boolean enableAssistantShareMethodWechat() {
        return (this.assistantShareMethod & 0x2) != 0;
    }

    public boolean enableAssistantShareOtherPowerHistoryClasses() {
        return (this.assistantShareOtherPower & 0x1) != 0;
    }

    public boolean enableShowTaskCount() {
        return (this.courseShowSetting & 0x1) != 0;
    }

    public boolean enableShowDirDuration() {
        return (this.courseShowSetting & 0x2) != 0;
    }

    public boolean enableShowStudyCount() {
        return (this.courseShowSetting & 0x4) != 0;
    }

    public boolean enableShowPurchaseCount() {
        return (this.courseShowSetting & 0x8) != 0;
    }

    /**
     * Overloads the boolean field of the same name and reports it as 1 or 0 for callers that need
     * a number.
     */
    public int enableRecordWithNoWrite() {
        return enableRecordWithNoWrite ? 1 : 0;
    }
}
