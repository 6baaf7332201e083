/*
 * Integer error codes are collected as constants, grouped under Javadoc headings by area, plus a
 * nested Web interface whose fields are implicitly public static final and start again at 0.
 * Values are not unique across groups, so a code's meaning depends on where it came from.
 * ErrorHandler.dealError switches on a subset of these constants, and any value equal to one of
 * its cases takes that branch whichever group it was declared in.
 */
package cn.briretix.yxt.http.base;

/**
 * 错误码
 */
public class ErrorCode {
    /**
     * 通用错误码
     */
    public static final int COMMON_SUCCESS = 0;
    /**
     * 系统
     */
    public static final int COMMON_FAILED = -1;
    /**
     * Codes 1 to 9 form the common set. Values 1, 2, 3, 4 and 7 are reused below by ERROR_REPEAT,
     * ERROR_SOLD_OUT, GET_CODE_OVER_LIMITED, MOBILE_NO_EXISTS and REQUEST_FORBIDDEN, and Web
     * reuses 0 to 5.
     */
    public static final int COMMON_SERVER_INTERNAL_ERROR = 1;
    /**
     * dealError turns the value 2 into the token-error broadcast, so ERROR_SOLD_OUT, which is also
     * 2, takes the same branch if it is passed there.
     */
    public static final int COMMON_ACCESS_TOKEN_ERROR = 2;
    public static final int COMMON_API_NOT_SUPPORT = 3;
    public static final int COMMON_INPUT_DATA_ERROR = 4;
    public static final int COMMON_NO_RECORD_FOUND = 5;
    public static final int COMMON_RECORD_ALREADY_EXIST = 6;
    public static final int COMMON_INADEQUATE_PRIVILEGE = 7;
    public static final int COMMON_NULL_RES = 8;
    /**
     * For this code, dealError shows the accompanying message as a long toast when the message has
     * non-blank text, and otherwise broadcasts the old-interface action.
     */
    public static final int COMMON_CLIENT_VERSION_OLD = 9;

    /**
     * 登陆
     */
    //登陆验证码错误
    public static final int LOGIN_WRONG_IMG_CODE = 101;
    //短信验证码错误
    public static final int LOGIN_WRONG_SMS_CODE = 102;
    //发送次数超过上限
    public static final int LOGIN_EXCEED_MAX_SMS_SEND_TIMES = 103;
    //账号错误,在服务器内没有
    public static final int LOGIN_WRONG_LOGIN_NAME = 104;
    //手机号与账号错误
    public static final int LOGIN_WRONG_NOT_MATCH = 105;
    //手机号不正确
    public static final int LOGIN_INCORRECT_PHONE_NUMBER = 119;
    //密码错误
    public static final int USER_PASSWORD_ERROR = 118;
    //手机号错误
    public static final int LOGIN_WRONG_MOBILE = 155;
    //登陆服务器请求受限
    public static final int REQUEST_LIMIT = 429;
    //登陆错误次数超限
    public static final int LOGIN_ERROR_TIMES_OUT = 9001;

    /**
     * 系统
     */
    public static final int MOBILE_REJECT = 10000;
    /**
     * Sits next to the class-related codes 2103 to 2106 declared further down.
     */
    public static final int ERR_GROUP_CODE = 2102;

    /**
     * 短链相关
     */
    //已加密
    public static final int ERROR_SHARE_ENCRYPT = 200001;
    //已转链
    public static final int ERROR_SHARE_TRACED = 200002;

    /**
     *商品
     */
    public static final int MALL_PRODUCT_OFF = 201;
    /**
     * Mall product codes are spread through the class: 201 and 202 here, and 203 to 205 and 220
     * near the end.
     */
    public static final int MALL_PRODUCT_SOLD_OUT = 202;


    /**
     * 商城服务相关
     */
    public static final int MOBILE_NO_EXISTS = 4;

    /**
     * 购物
     */
    //库存不足
    public static final int ERROR_SOLD_OUT = 2;
    //重复操作
    public static final int ERROR_REPEAT = 1;

    /**
     * 新的学分相关
     */
    public static final int CREDIT_NOT_ENOUGH_CREDIT=1001;//学员学分不足


    /**
     * 个人空间相关
     */
    public static final int BROWSER_FAVORITE_LIMIT_REACHED = 130012; // 超过收藏上限数量
    /**
     * dealError answers this code with a short offline-class toast.
     */
    public static final int LIVE_CLASS_REJECT=130005; // 直播课程老师已拒绝授课。

    /**
     * 教学中心通用error code
     */
    public static final int TEACHER_REJECTED = 130004;

    /**
     * dealError shows a toast for this code and then posts LiveClassListRefreshEvent, both on the
     * main thread.
     */
    public static final int LiVE_CLASS_NOT_EXIST=130008; // 课程不存在

    /**
     * 课堂问答相关
     */

    //学员在本班已无提问名额
    public static final int CREDIT_NOT_STUDENT_HAVE_ROOM_THIS_MONTH = 1002;
    //学员未启用学分
    public static final int CREDIT_STUDENT_NOT_ENABLED = 1003;
    //学员不属于该班级，不能提问
    public static final int STUDENT_NOT_IN_CURRENT_CLASS = 1004;
    //当日学员名额已满,请明日再试
    public static final int STUDENT_NO_QA_QUOTA_FOR_TODAY = 1005;
    //本周学员在本班已无提问名额,请本班其他同学
    public static final int STUDENT_NO_QA_QUOTA_FOR_GROUP = 1006;

    /**
     * 教学中心共通错误码
     */
    public static final int TEACHING_NOT_UNPUBLISH = 2001;
    /**
     * dealError turns DISMATCH, MOBILE_LOGINNAME_MIS_MATCH and EXCEED_MAX_SMS_SEND_TIMES into
     * broadcasts whose action strings are declared in ErrorHandler.
     */
    public static final int DISMATCH = 110001;
    public static final int ALREADY_EXISTS = 110002;
    public static final int MOBILE_LOGINNAME_MIS_MATCH=111003; // 账号和手机号不匹配
    public static final int EXCEED_MAX_SMS_SEND_TIMES = 111002;



    public static final int ZY_NOT_ACTIVE = 2203;
    //答案超时
    public static final int ZY_TIMEOUT = 2204;

    //课程已删除，编辑权限和预览功能均不可用
    public static final int LIVECLASS_DELETED = 23003;

    //班级人数受限，无法添加学生
    public static final int CLASS_LIMIT_ADD_STUDENT = 2103;
    //班级无效
    public static final int CLASS_INVALID_INVITATION_CODE = 2105;
    //班级人数超过上限
    public static final int CLASS_SIZE_LIMIT = 2106;

    /**
     * TAdminService
     */
    public static final int TADMINSERVICE_ORG_ABB_ALREADY_EXIST=109;// 机构/年级名字已经存在
    public static final int TADMINSERVICE_ORG_MAX_COUNT=113;// 班级数量已达上限，无法添加班级。
    // CountTUserService
    public static final int TUSERSERVICE_NO_ADD_QUOTA = 111; // 年级可添加老师数量已达上限

    //团购
    public static final int ERROR_TEAM_ORDER_FAIL = 310003;

    //云CA
    public static final int SIGN_INITIATE_ERR = 170014;

    // 组织相关返回值
    // CountTUserService
    public static final int TUSERSERVICE_NO_SUCH_USER=101;//没有该用户

    // CountTUserService
    public static final int TUSERSERVICE_WRONG_USER_OR_PASSWORD=102;//用户名或密码不正确


    /**
     * Like 101 and 102 above, each value from 101 to 105 in this group equals a LOGIN_ constant,
     * so the two groups cannot be told apart by value alone.
     */
    public static final int TUSERSERVICE_USER_ALREADY_EXIST=103;//用户已经存在

    public static final int TUSERSERVICE_USER_EXPIRED=104;//当前用户已过期

    public static final int TUSERSERVICE_USER_INACTIVE=105;//没有激活

    public static final int TUSERSERVICE_EMAIL_ALREADY_EXIST=106;//当前邮箱已注册

    public static final int TUSERSERVICE_REGISTER_NOT_ACTIVE=107;//注册用户还没有激活

    public static final int TUSERSERVICE_ORG_NOT_ACTIVE=108;//组织还没有激活

    public static final int TUSERSERVICE_ORG_CODE_ERROR=110;//组织邀请码错误

    public static final int TUSERSERVICE_ORG_MISMATCH=112;//老师无法在当前学校中

    //支付服务返回资金账户余额不足信息码
    public static final int INSUFFICIENT_BALANCE = 3000;

    /**
     * 直播
     */
    //直播课堂已经被签退
    public static final int LIVE_CLASS_INVALID = 3001;
    //课堂还没有开始
    public static final int LIVE_CLASS_NOT_STARTED = 3002;
    //直播课堂不存在 or 已下课
    public static final int LIVE_CLASS_CODE_NOT_EXIST = 3003;
    /**
     * Live-class codes occupy 3001 to 3004, directly after INSUFFICIENT_BALANCE at 3000.
     */
    public static final int LIVE_CLASS_USE_TEACHING = 3004;


    //用户在直播黑名单
    public static final int USER_IN_BLACKLIST = 116001;
    /**
     * WRONG_IMG_CODE and WRONG_SMS_CODE differ from LOGIN_WRONG_IMG_CODE (101) and
     * LOGIN_WRONG_SMS_CODE (102); dealError sends broadcasts for these two and not for those.
     */
    public static final int WRONG_IMG_CODE=111000; // # 验证码错误
    public static final int WRONG_SMS_CODE=111001; // # 验证码错误
    public static final int WRONG_USER_CODE=110000; // # 人员code错误
    public static final int DEVICE_LIMIT_LOGIN=113000; // # 该账号登录设备数已达上限
    // asset common
    public static final int NO_RESOURCE = 4002; // 该内容已删除,



    /**
     * webeditor
     */
    public interface Web {
        /**
         * 请求成功
         */
        static final int SUCCESS = 0;

        /**
         * 未知错误
         */
        static final int UNKNOWN = 1;

        /**
         * 文件读取失败
         */
        final int FILE_READ_FAILURE = 2;//文件读取失败

        /**
         * 文件写入失败
         */
        final int FILE_WRITE_FAILURE = 3;//文件写入失败

        /**
         * 草稿不存在
         */
        final int DRAFT_NOT_EXIST = 4;//草稿不存在
        /**
         * 参数格式错误
         */
        final int PARAMETER_FORMAT_ERROR = 5;//参数格式错误

    }
    public static final int MALL_ADMIN_CATEGORY_HAVE_CHILD = 220;
    //商品不存在|| 已过期 || 已暂停访问
    public static final int MALL_PRODUCT_NOT_EXIST = 204;
    //产品价格不是零 请访问支付页面
    public static final int MALL_PRODUCT_NOT_FREE = 205;
    //超出数量限制
    public static final int MALL_PRODUCT_OVER_BUY = 203;

    /**
     * Value 3 is also COMMON_API_NOT_SUPPORT and Web.FILE_WRITE_FAILURE.
     */
    public static final int GET_CODE_OVER_LIMITED = 3;         //找回密码获取短信验证码次数超限



    /**
     * Value 7 equals COMMON_INADEQUATE_PRIVILEGE, so dealError answers it with the token_tip
     * toast.
     */
    public static final int REQUEST_FORBIDDEN = 7;         //权限不足

    //支付
    //无对应支付方式
    public static final int ERROR_NO_PAY_FUNCTION = 8003;
    public static final int ERROR_NO_PICKUP_POINT = 8006;
    public static final int ERROR_SHIPPING_TYPE_CHANGED = 8007;

    /**
     * Belongs with the short-link codes 200001 and 200002 near the top.
     */
    public static final int ERROR_SHARE_FORBIDDEN_BY_COURSE = 200006;

}
