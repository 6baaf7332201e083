/*
 * Holds int bit-flag constants for organisation and feature settings, grouped by comment into sets
 * such as student edit fields, device management, sharing options and mall display items. Almost
 * every constant is a single power of two, so flags combine with | and a flag is set when (value &
 * FLAG) != 0. For example, ENABLE_STUDENT_EDIT_EMAIL | ENABLE_STUDENT_EDIT_PHONE is 4 | 8 = 12.
 * The same number appears under many names: 16 is both disableteacher_create_class and
 * ENABLE_STUDENT_EDIT_SCHOOL. A bit value alone therefore does not say which constant it belongs
 * to; the group it is read from does.
 */
package cn.briretix.yxt.http.util.orgsetting;

public class OrgSettingValue {
    public static final int disableteacher_create_class = 16;
    /**
     * 262144 is 1 << 18, the same bit as teacherLive and supportZyPigaiOcr.
     */
    public static final int supportyxt = 262144; // 是否支持 yxt

    // 学生编辑字段
    public static final int ENABLE_STUDENT_EDIT_HOME = 1;
    /**
     * The eight student edit flags use bits 0 to 7 (1 to 128), so a value with every field
     * editable is 255.
     */
    public static final int ENABLE_STUDENT_EDIT_AREA = 2;
    public static final int ENABLE_STUDENT_EDIT_EMAIL = 4;
    public static final int ENABLE_STUDENT_EDIT_PHONE = 8;
    public static final int ENABLE_STUDENT_EDIT_SCHOOL = 16;
    public static final int ENABLE_STUDENT_EDIT_GRADE = 32;
    public static final int ENABLE_STUDENT_EDIT_AVATAR = 64;
    public static final int ENABLE_STUDENT_EDIT_NAME = 128;
    // 隐藏登录名
    public static final int HIDE_STUDENT_LOGIN_NAME = 16384;


    //教师编辑字段
    public static final int ENABLE_TEACHER_EDIT_AVATAR = 134217728;
    /**
     * 67108864 is 1 << 26. The avatar flag above is 134217728 = 1 << 27, which is also the value
     * of ENABLE_EXITED_CLASS.
     */
    public static final int ENABLE_TEACHER_EDIT_NAME = 67108864;


    public static final int auto_upload_bk = 1; // 自动上传板书
    public static final int auto_upload_wk = 2; // 自动上传微课


    /**
     * 设备管理
     */
    public static final int enableStudentDeviceManage = 0x400000;//学生移动设备管理
    /**
     * 0x800000 is 8388608 (1 << 23), the same as enableShareLockWx and auxiliaryCamera. The
     * student flag above, 0x400000 = 4194304, matches enableVideoWall and enableShareLockMobile.
     */
    public static final int enableTeacherDeviceManage = 0x800000;//老师移动设备管理



    public static final int teacherLive = 262144; // 教师端直播
    /**
     * autoApprove, ENABLE_MULTI_TEACHER, auto_upload_bk, pintuan and several others are all 1, the
     * lowest bit.
     */
    public static final int autoApprove = 1;//自动审批
    public static final int customReport = 2;
    public static final int delStudent = 4;//删除学生
    public static final int manCheck = 16384;//人工签到
    public static final int hidespt = 2048;
    public static final int dynamicPPT = 4;//动态ppt
    public static final int briretixPPT = 8;
    public static final int teaching = 64;
    public static final int supportCast = 8192; // 是否支持投屏
    public static final int enableRecordClass = 16;
    /**
     * 2097152 is 1 << 21, equal to enableZuoyeRevise and residentCamera.
     */
    public static final int admin_test_center = 2097152;//测试中心管理员
    /**
     * 16777216 is 1 << 24, equal to ENABLE_COURSE_SHARE.
     */
    public static final int enableQuiz = 16777216;//随堂练
    public static final int enableVideoWall = 4194304;//上课预览
    public static final int enableClassIconTag = 256;//班级个性化标识
    public static final int showLiveRecord = 128;
    public static final int ENABLE_MULTI_TEACHER = 1;
    /**
     * Shift form and decimal form are interchangeable: 1<<4 is 16 and 1 << 5 is 32, the same
     * values as enableRecordClass and enableH5Link.
     */
    public static final int enableClassRecordAvator = 1<<4;
    public static final int enableWkTree = 1 << 5; // 微课树
    public static final int shareZuoyeByStu = 131072; // 允许作业分享（学生端）
    public static final int enableZuoyeRevise = 2097152; // 作业修订模式
    public static final int enableClassWindow = 524288;
    public static final int supportsdk = 32768; // 支持SDK
    public static final int enableStuDownloadZyFile = 1048576; // 允许学生下载作业（学生端）
    public static final int enableH5Link = 32;
    /**
     * 1 << 25 is 33554432.
     */
    public static final int enableZyCourse = 1 << 25;
    public static final int enableRedPacket = 32; // 开启红包功能
    public static final int supportZySpeakOcr = 512;//作业口语测评
    public static final int supportZyPigaiOcr = 262144;//作业批改识别
    public static final int supportFaceAI = 16384;//支持人脸识别
    public static final int addHistoryHomeWork = 524288;

    // 消息发送
    public static final int sendMsgByAssistant = 32;
    public static final int sendMsgByTeacher = 64;

    public static final int s_show_susuan = 32768;
    /**
     * s_show_user_phone is 1 << 16 = 65536 and t_show_user_phone is 1 << 10 = 1024, so the
     * student-side and teacher-side switches are different bits.
     */
    public static final int s_show_user_phone = 1 << 16; // 学生端：手机号是否可见
    public static final int t_show_user_phone = 1<<10; // 教师端：手机号是否可见
    public static final int shareWaterMarkSwitch = 1<<17;
    public static final int s_wk_share = 1 << 6; // 开启学生端分享微课
    public static final int enableLunboClass = 1024; // 轮播课堂
    
    public static final int innerWaterMarkSwitch = 1 << 13; // 内部数据水印开关
    /**
     * 1 << 1 is 2.
     */
    public static final int ENABLE_STUDENT_CHECK_BOARD = 1 << 1;
    /*
     * 开启微信支付功能
     */
    public static final int wxPay = 1 << 7;

    public static final int hold_zong = 1 << 12;

    public static final int enableZyVideo = 1 << 13;

    public static final int enableOverSea = 1 << 11;

    public static final int ENABLE_EXITED_CLASS = 1 << 27;

    public static final int ENABLE_COURSE_SHARE = 1 << 24; // 课程分享

    // 分享锁定
    public static final int enableShareLockMobile = 4194304;
    public static final int enableShareLockWx = 8388608;

    public static final int enableStudentDownload = 1048576;

    public static final int enable_appshouke = 1048576;

    public static final int enable_subOrg_deposit = 512; // 允许下级单位存入


 //退班授权
    public static final int ENABLE_COURSE_QUIT_CLASS = 1 << 1; // 课程授权列表退班按钮
    /**
     * The quit-class buttons use bits 1 to 4 (2, 4, 8, 16) and leave bit 0 unassigned, so all four
     * together give 30.
     */
    public static final int ENABLE_HOMEWORK_QUIT_CLASS = 1 << 2; //作业列表退班按钮
    public static final int ENABLE_QA_QUIT_CLASS = 1 << 3; //答疑授权列表退班按钮
    public static final int ENABLE_EXAM_QUIT_CLASS = 1 << 4; //测试列表退班按钮

    //微信渠道设置
    public static final int pintuan = 1; // 拼团
    public static final int zyjtoolset = 2048;
    public static final int supportzyj = 4096;

    //商城显示项
    public static final int showMallCourse = 1<<2;	 //课程
    /**
     * Mall display items occupy 4, 8 and 16; all three shown gives 28.
     */
    public static final int showMallGrade = 1<<3;	 //年级
    public static final int showMallQuantity = 1<<4;	 //数量

    public static final int zyjCustomerService = 1<<10;



    public static final int netschoolupdate = 1<<6;


    public static final int auxiliaryCamera = 1<<23; //辅助摄像头
    public static final int residentCamera = 1<<21; //常驻摄像头

    public static final int inClassExam = 1 << 15;//课上随堂练
    /**
     * nzuoye and videoLiveClass are both 1 << 16 = 65536.
     */
    public static final int nzuoye = 1 << 16;
    public static final int videoLiveClass = 1 << 16;//视频直播
    public static final int audioLiveClass = 1 << 17;//音频直播

    //微课
    public static final int enable_zhuiwen = 1<<8;	//追问
    public static final int enable_zhibo = 1<<12; // 直播


    //m端功能开关
    public static final int disable_liveclassrecord_m_s = 1; // 直播录制审核功能，m端

    public static final int disable_liveclassrecord_m_t = 1<<1; // 直播录制审核功能，m端

    public static final int disable_weike_m = 1<<2; // 微课审核功能，m端

    public static final int enable_zuoye_m = 1<<14; //作业功能，m端

    public static final int disable_weike_student = (1<<3);//学生提交微课审核

    public static final int disable_weike_teacher = (1<<4);

    public static final int disable_qa_m = (1<<7); // m端智能答疑入口

    public static final int disable_liveclass_m = (1<<9); // 直播功能

    /**
     * The four mall flags are 2, 256, 512 and 1024; all four together make 1794.
     */
    public static final int disable_mall_m = (1<<1); //作业商城功能手机端

    public static final int disable_mall_ios = (1<<8); //作业商城功能iOS

    public static final int disable_mall_android = (1<<9); //作业商城功能安卓

    public static final int disable_mall_pc = (1<<10); //作业商城功能PC

    public static final int disable_createtag = (1<<7); // 禁止标签功能

    public static final int disable_openshare = (1<<3); // 禁用共享公开课程

    /**
     * SDK 本地文件
     */
    public static final int ENABLE_SDK_LOCAL_FILE = 1 << 28;

    /**
     * 课件离线缓存开关
     */
    public static final int ENABLE_LOCAL_CACHE = 1 << 29;

    /**
     * 高光笔开关
     */
    public static final int ENABLE_HIGHLIGHTER = 1 << 29;

    /**
     * Zero cannot work as a bit, since (value & 0) is always 0. These two differ only as whole
     * values, 0 and 1.
     */
    public static final int ENABLE_RECORD_WITH_DEFAULT_WRITE = 0;
    public static final int ENABLE_RECORD_WITH_NO_WRITE = 1;


    /**
     * 1v1 课堂模式：高清流畅 / 标清流畅
     */
    public static final int CLASS_MODE_1V1_HD_SMOOTH = 1024;
    /**
     * 1024 * 2 is 2048, that is 1 << 11, the bit just above the HD mode's 1 << 10.
     */
    public static final int CLASS_MODE_1V1_SD_SMOOTH = 1024 * 2;

    /**
     * 观看历史直播模式
     */
    public static final int WATCH_LIVE_HIS_MODE = 1 << 29;


    /**
     * 1<<28 is 268435456, the same as ENABLE_SDK_LOCAL_FILE. ENABLE_LOCAL_CACHE,
     * ENABLE_HIGHLIGHTER and WATCH_LIVE_HIS_MODE all share 1 << 29 = 536870912.
     */
    public static final int ENABLE_CONSULTANT_QR = 1<<28;//顾问二维码

    /**
     * 1<<30 is 1073741824, the highest bit that still gives a positive int; 1<<31 would be
     * Integer.MIN_VALUE.
     */
    public static final int ENABLE_QA_COURSE_OPTION = 1<<30;

    /**
     * 1<<4 is 16.
     */
    public static final int ENABLE_SNAP_SHOT = 1<<4;//截图
    
    // 助手分享配置
    public static final int ENABLE_ASSISTANT_HISTORY = 1;
    /**
     * Share methods and share contents are separate masks that reuse the same low bits. phone |
     * wechat is 3, and all five content flags together are 1 + 2 + 4 + 8 + 16 = 31.
     */
    public static final int ENABLE_ASSISTANT_SHARE_METHOD_PHONE = 1;
    public static final int ENABLE_ASSISTANT_SHARE_METHOD_WECHAT = 2;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_HISTORY_CLASSES = 1;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_MINI_COURSE = 2;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_COURSE = 4;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_HOMEWORK = 8;
    public static final int ENABLE_ASSISTANT_SHARE_CONTENT_TUTOR = 16;
    public static final int ENABLE_ASSISTANT_SHARE_OTHER_POWER_HISTORY_CLASS = 1;


    //学生端微信渠道分享
    public static final int ENABLE_TEACHEE_SHARE_METHOD_WECHAT = 2;

    // 教师分享配置
    public static final int ENABLE_TEACHER_SHARE_METHOD_PHONE = 1;
    /**
     * Same layout as the assistant share content flags, 1 to 16.
     */
    public static final int ENABLE_TEACHER_SHARE_CONTENT_HISTORY_CLASSES = 1;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_MINI_COURSE = 2;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_COURSE = 4;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_HOMEWORK = 8;
    public static final int ENABLE_TEACHER_SHARE_CONTENT_TUTOR = 16;
    public static final int ENABLE_TEACHER_SHARE_OTHER_POWER_HISTORY_CLASS = 1;

    //WebView模式
    public static final int webViewMode = 524288;

    // 课程设置显示项
    public static final int COURSE_SETTING_ENABLE_SHOW_TASK_COUNT = 1;
    /**
     * All five course display items set gives 1 + 2 + 4 + 8 + 16 = 31.
     */
    public static final int COURSE_SETTING_ENABLE_SHOW_DIR_DURATION = 2;
    public static final int COURSE_SETTING_ENABLE_SHOW_STUDY_COUNT = 4;
    public static final int COURSE_SETTING_ENABLE_SHOW_PURCHASE_COUNT = 8;
    public static final int COURSE_SETTING_ENABLE_SHOW_COVER_PROGRESS = 16;
}
