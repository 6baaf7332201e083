/*
 * Int constants naming organisation settings. Apart from ENABLE_RECORD_WITH_DEFAULT_WRITE, which
 * is 0, each constant is a single power of two, so several can be ORed into one value and each
 * tested with &. Many constants share a value; for example, 0x00040000 is supportyxt, teacherLive
 * and supportZyPigaiOcr. A constant therefore identifies its option only together with the setting
 * value it is masked against. The highest bit used, 0x40000000, is below the int sign bit, so
 * every constant is non-negative.
 */
package com.briretix.student.lib.util.orgsetting;

/**
 * 机构设置的值
 */
public class OrgSettingValue {

    /** 自动审核加入机构 */
    public static final int autoApprove                     = 1;
    /** 定制报告 */
    public static final int customReport                    = 2;
    /** 学生被移出班级删除学生数据 */
    public static final int delStudent                      = 4;
    /**
     * Same value as enableTeacherDeviceManage and enableShareLockWx.
     */
    public static final int    auxiliaryCamera  = 0x00800000;
    /**
     * These are bits 1 and 2, so a value of 3 has both set, and 3 & auto_upload_wk is 2.
     */
    public static final int auto_upload_bk  =         1;
    public static final int auto_upload_wk  =         2;



    /**
     * 16 and 32 are 0x10 and 0x20, the same bits as enableRecordClass and enableH5Link.
     */
    public static final int disableteacher_create_class     = 16;
    public static final int enableWkTree                    = 32;
    public static final int zyjCustomerService              = 0x00000400;
    public static final int zyjtoolset = 0x00000800;
    public static final int supportzyj = 0x00001000;
    /**
     * 0x00004000 is 16384, the same bit as HIDE_STUDENT_LOGIN_NAME, manCheck and the decimal
     * enable_zuoye_m.
     */
    public static final int supportFaceAI                   = 0x00004000;
    public static final int supportyxt = 0x00040000;
    /**
     * 0x00002000 is shared with enableZyVideo and innerWaterMarkSwitch.
     */
    public static final int supportCast                     = 0x00002000;


    /**
     * The 0X prefix means the same as 0x; 0x8000 is also inClassExam and s_show_susuan.
     */
    public static final int supportsdk                  =       0X00008000;


    public static final int enableZyVideo                  = 0x00002000;
    /**
     * These two are equal, so any value that has one set has the other set too.
     */
    public static final int enableStudentDownload          = 0x00100000;
    public static final int enableStuDownloadZyFile        = 0x00100000;
    /**
     * 0x00400000 is also enableVideoWall and enableShareLockMobile.
     */
    public static final int enableStudentDeviceManage      = 0x00400000;
    public static final int enableVideoWall                = 0x00400000;
    public static final int enableTeacherDeviceManage      = 0x00800000;

    public static final int enableShareLockMobile          = 0x00400000;
    public static final int enableShareLockWx              = 0x00800000;

    /**
     * 0x00200000 appears also as enableZuoyeRevise and residentCamera.
     */
    public static final int admin_test_center              = 0x00200000;

    /**作业可以批改*/
    public static final int enableZuoyeRevise = 0x00200000;


    /**上课窗口扩展*/
    public static final int enableClassWindow      = 0x00080000;

    /**网校升级*/
    public static final int netschoolupdate        = 0x00000040;

    public static final int teacherLive                    = 0x00040000;

    /**
     * 0x00010000 is 65536, the same bit as nzuoye and s_show_user_phone.
     */
    public static final int videoLiveClass                 = 0x00010000;

    public static final int supportZyPigaiOcr              = 0x00040000;
    public static final int supportZySpeakOcr              = 0x00000200;
    /**
     * Written without leading zeros, yet it is the same bit as videoLiveClass.
     */
    public static final int nzuoye                         = 0x10000;
    public static final int inClassExam                    = 0x8000;

    /**关闭直播课录播 学生端*/
    public static final int disable_liveclassrecord_m_s     = 1;
    /**关闭直播课录播 老师端*/
    public static final int disable_liveclassrecord_m_t     = 2;
    /**子机构押金*/
    public static final int enable_subOrg_deposit           = 512;
    /**关闭微课 学生端*/
    public static final int disable_weike_student           = 8;
    /**关闭微课 老师端*/
    public static final int disable_weike_teacher           = 16;
    /**关闭微课 客户端*/
    public static final int disable_weike_m                 = 4;
    /**关闭直播课 客户端*/
    public static final int disable_liveclass_m             = 512;

    /**关闭商城 客户端*/
    public static final int disable_mall_m                  = 2;

    /**关闭ios商城下线购买*/
    public static final int disable_mall_ios                  = 256;

    /**关闭android商城下线购买*/
    public static final int disable_mall_android                  = 512;

    /**关闭商城 pc端*/
    public static final int disable_mall_pc                  = 1024;

    /**关闭QA 客户端*/
    public static final int disable_qa_m                  = 128;

    /**答疑模块课程选项*/
    public static final int ENABLE_QA_COURSE_OPTION          = 1073741824;

    /**
     * Decimal 4096 is 0x1000, the bit of supportzyj and hold_zong.
     */
    public static final int enable_zhibo                    = 4096;
    /**
     * Same value as disable_weike_student and briretixPPT.
     */
    public static final int disable_openshare = 8;
    public static final int disable_createtag               = 128;

    /**
     * 32 is also ENABLE_STUDENT_EDIT_GRADE and enableWkTree.
     */
    public static final int enableRedPacket                 = 32;

    /**
     * 16384 is 0x4000.
     */
    public static final int enable_zuoye_m                  = 16384;

    /**
     * 536870912 is 0x20000000, the bit of ENABLE_HIGHLIGHTER and ENABLE_LOCAL_CACHE.
     */
    public static final int WATCH_LIVE_HIS_MODE   = 536870912;

    /*
   录制时白板绘制是否边录边绘，0代表默认录制 1代表不录制
    */
    public static final int ENABLE_RECORD_WITH_NO_WRITE         = 1;
    /**
     * Unlike the others, this is 0, so ANDing with it gives 0 for any setting, and it can only be
     * matched by equality. Together with ENABLE_RECORD_WITH_NO_WRITE, it names the two states of
     * one bit.
     */
    public static final int ENABLE_RECORD_WITH_DEFAULT_WRITE    = 0;

    /** 支持pc端显示用户手机号码授权 */
    public static final int t_show_user_phone = 1024;

    /** 支持pc端显示用户手机号码授权 */
    public static final int s_show_user_phone = 65536;

    /**
     * 128 is also disable_qa_m, disable_createtag and ENABLE_STUDENT_EDIT_NAME.
     */
    public static final int showLiveRecord                     = 128;

    /**
     * 是否显示目录时长字段
     */
    public static final int COURSE_SETTING_ENABLE_SHOW_DIR_DURATION = 0x00000002;
    /**
     * 是否展示购买数
     */
    public static final int COURSE_SETTING_ENABLE_SHOW_PURCHASE_COUNT = 0x00000008;
    /**
     * 是否展示学习数
     */
    public static final int COURSE_SETTING_ENABLE_SHOW_STUDY_COUNT = 0x00000004;
    /**
     * 是否展示 任务数
     */
    public static final int COURSE_SETTING_ENABLE_SHOW_TASK_COUNT = 0x00000001;

    /**
     * showMallQuantity, showMallGrade and showMallCourse use 16, 8 and 4, so all three set give
     * 28, and 28 & showMallGrade is 8.
     */
    public static final int showMallQuantity = 16;
    //是否支持显示安卓商城年级
    public static final int showMallGrade = 8;
    //是否支持显示安卓商城课程分类
    public static final int showMallCourse = 4;

    /**
     * 1对1电子教案页面，支持流畅超清模式
     */
    public static final int CLASS_MODE_1V1_HD_SMOOTH = 1024;
    /**
     * 1对1电子教案页面，支持流畅标准模式
     */
    public static final int CLASS_MODE_1V1_SD_SMOOTH = 2048;

    //是否支持截屏
    public static final int ENABLE_SNAP_SHOT = 16;

    /**学生修改头像*/
    public static final int ENABLE_STUDENT_EDIT_AVATAR = 64;

    /**学生修改年级*/
    public static final int ENABLE_STUDENT_EDIT_GRADE = 32;

    /**学生修改家庭住址*/
    public static final int ENABLE_STUDENT_EDIT_HOME = 1;
    /**学生修改校区*/
    public static final int ENABLE_STUDENT_EDIT_AREA = 2;
    /**学生修改邮箱*/
    public static final int ENABLE_STUDENT_EDIT_EMAIL = 4;
    /**学生修改电话*/
    public static final int ENABLE_STUDENT_EDIT_PHONE = 8;
    /**学生修改学校*/
    public static final int ENABLE_STUDENT_EDIT_SCHOOL = 16;
    /**学生修改姓名*/
    public static final int ENABLE_STUDENT_EDIT_NAME = 128;

    /**
     * 课程分享
     */
    public static final int ENABLE_COURSE_SHARE = 0x01000000;
    /**
     * 课程可以勾选截堂测试
     */
    public static final int enableQuiz = 0x01000000;
    /**
     * 0x20000000 also stands for ENABLE_LOCAL_CACHE and equals WATCH_LIVE_HIS_MODE.
     */
    public static final int ENABLE_HIGHLIGHTER = 0x20000000;
    /**
     *教务老师更新学生头像
     */
    public static final int ENABLE_TEACHER_EDIT_AVATAR = 0x08000000;

    /**
     * 允许老师修改学生名称
     */
    public static final int ENABLE_TEACHER_EDIT_NAME = 0x04000000;

    // 退班分为四种（课程，作业，答疑，考试）
    /** 课程退班 */
    public static final int ENABLE_COURSE_QUIT_CLASS = 0x00000002;
    /** 作业退班 */
    public static final int ENABLE_HOMEWORK_QUIT_CLASS = 0x00000004;
    /** 答疑退班 */
    public static final int ENABLE_QA_QUIT_CLASS = 0x00000008;
    /** 考试退班 */
    public static final int ENABLE_EXAM_QUIT_CLASS = 0x00000010;

    /**
     * 是否支持SDK本地存储
     */
    public static final int ENABLE_SDK_LOCAL_FILE = 0x10000000;

    /**
     * 是否支持本地缓存
     */
    public static final int ENABLE_LOCAL_CACHE = 0x20000000;

    /**
     * 0x10000000 is also ENABLE_SDK_LOCAL_FILE.
     */
    public static final int ENABLE_CONSULTANT_QR = 0x10000000;

    /**
     * 是否隐藏学生登录帐号（界面上不显示）
     */
    public static final  int HIDE_STUDENT_LOGIN_NAME = 0x00004000;
    /**
     * 已退出班级是否可看
     */
    public static final int ENABLE_EXITED_CLASS = 0x08000000;

    /**
     * 0x800 is also zyjtoolset and hidespt.
     */
    public static final int enableOverSea = 0x00000800;
    public static final int teaching = 0x00000040;
    public static final int s_wk_share = 0x00000040;

    public static final int enableH5Link = 0x00000020;
    public static final int enableLunboClass = 0x00000400;
    //标签图标
    public static final int enableClassIconTag = 0x00000100;
    /**
     * Equal to enableRecordClass, so one bit stands for both names.
     */
    public static final int enableClassRecordAvator = 0x00000010;
    public static final int enableRecordClass = 0x00000010;
    public static final int enable_zhuiwen = 0x00000100;
    public static final int hold_zong = 0x00001000;
    //匹配历史并推送历史作业和批注
    public static final int addHistoryHomeWork = 0x00080000;
    public static final int shareZuoyeByStu = 0x00020000;
    public static final int manCheck   = 0x00004000;
    /**
     * 0x00080000 is also addHistoryHomeWork and enableClassWindow.
     */
    public static final int webViewMode   = 0x00080000;
    public static final int hidespt = 0x00000800;
    //支持学生诉算
    public static final int s_show_susuan = 0x00008000;
    public static final int enable_appshouke = 0x00100000;
    public static final int innerWaterMarkSwitch = 0x00002000;

    /**
     * 0x00020000 is also shareZuoyeByStu and audioLiveClass.
     */
    public static final int shareWaterMarkSwitch = 0x00020000;

    /**音频直播课程*/
    public static final int audioLiveClass = 0x00020000;

    /**驻勤摄像头*/
    public static final int  residentCamera = 0x00200000;

    /**
     * 8 is the same bit as ENABLE_QA_QUIT_CLASS and disable_openshare.
     */
    public static final int briretixPPT = 0x00000008;

    /**拼团*/
    public static final int pintuan = 0x00000001;

    /** 微信支付 */
    public static final int wxPay = 0x00000080;

    /** 助教发送消息 */
    public static final int sendMsgByAssistant = 0x00000020;
    /** 老师发送消息 */
    public static final int sendMsgByTeacher = 0x00000040;

    /** 多老师 */
    public static final int ENABLE_MULTI_TEACHER = 1;

    /**
     * Short hex for 2, the same bit as ENABLE_COURSE_QUIT_CLASS.
     */
    public static final int  ENABLE_STUDENT_CHECK_BOARD = 0x02;

    /**
     * 4 is also ENABLE_HOMEWORK_QUIT_CLASS and showMallCourse.
     */
    public static final int dynamicPPT = 0x00000004;

    /** 助教历史 */
    public static final int ENABLE_ASSISTANT_HISTORY = 1;

    /** 助教分享内容 */
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_HISTORY_CLASSES = 1;
    /**
     * The five share-content bits run 1, 2, 4, 8 and 16, so 31 selects all of them. For example,
     * 1|8 = 9 holds history classes and homework, and 9 & ENABLE_ASSISTANT_SHARE_CONTENT_COURSE is
     * 0.
     */
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_MINI_COURSE = 2;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_COURSE = 4;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_HOMEWORK = 8;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_TUTOR = 16;
    /** 助教分享方式 */
    public static final int ENABLE_ASSISTANT_SHARE_METHOD_PHONE = 1;
    /**
     * Phone and WeChat combine to 3 when both share methods are on.
     */
    public static final int ENABLE_ASSISTANT_SHARE_METHOD_WECHAT = 2;
    /**
     * This is 1, the same value as the phone method and the history-class content bit, so it is
     * told apart only by the value it is tested against.
     */
    public static final int ENABLE_ASSISTANT_SHARE_OTHER_POWER_HISTORY_CLASS = 1;

    /** 老师分享内容 */
    public static final int ENABLE_TEACHER_SHARE_CONTENT_HISTORY_CLASSES = 1;
    /**
     * The teacher content bits mirror the assistant ones value for value, so the same worked masks
     * apply.
     */
    public static final int ENABLE_TEACHER_SHARE_CONTENT_MINI_COURSE = 2;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_COURSE = 4;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_HOMEWORK = 8;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_TUTOR = 16;
    /** 老师分享方式 */
    public static final int ENABLE_TEACHER_SHARE_METHOD_PHONE = 1;
    /**
     * With the phone bit, this gives 3 when both teacher share methods are on.
     */
    public static final int ENABLE_TEACHEE_SHARE_METHOD_WECHAT = 2;
    /**
     * Also 1, equal to ENABLE_TEACHER_SHARE_METHOD_PHONE and the teacher history-class content
     * bit.
     */
    public static final int ENABLE_TEACHER_SHARE_OTHER_POWER_HISTORY_CLASS = 1;

}
