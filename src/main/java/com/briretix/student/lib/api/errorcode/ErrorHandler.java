/*
 * Maps numeric error codes to user-visible reactions: broadcasts, toasts, or an EventBus event.
 * The static dealError covers only the token, old-version and forbidden cases against a Context
 * the caller supplies. The instance dealError handles a wider set using the application Context
 * from HttpConfig. It sends most work through a main-looper Handler so it can be called from any
 * thread, and it ignores codes it does not list.
 */
package com.briretix.student.lib.api.errorcode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.briretix.yxt.http.R;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.model.event.ErrorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 错误处理
 */

public class ErrorHandler {
    private static final String TAG = ErrorHandler.class.getName();

    /**
     * Token错误广播
     */
    public static final String ACTION_TOKEN_ERROR = "token error";

    /**
     * 老版本广播
     */
    public static final String ACTION_OLD_INTERFACE = "old_interface";


    /**
     * 错误类型常量声明
     */
    public static final int TOKEN_ERROR = 2;    //token错误
    public static final int OLD_INTERFACE = 9;  //旧版本错误
    public static final int NO_RESOURCE = 4002;   //没有找到资源文件
    /**
     * Shares the value 130004 with TEACHER_JOIN_DENIED, so the switch case for that constant also
     * catches this one.
     */
    public static final int TEACHER_REJECTED = 130004;//老师身份拒绝参加课堂

    public static final int TEACHER_JOIN_DENIED = 130004;  //不允许老师参课
    public static final int LIVE_CLASS_REJECT = 130005; //不能在移动上课
    public static final int REQUEST_FORBIDDEN = 7;  //禁止访问
    public static final int LIVECLASS_DELETED = 23003;   //班课已删除/解散

    public static final int CLASS_LIMIT_ADD_STUDENT = 2103; //邀请码验证--班级2103-超出班级扩员限制
    public static final int CLASS_INVALID_INVITATION_CODE = 2105; //邀请码验证--班级2105-无效邀请码
    public static final int CLASS_SIZE_LIMIT = 2106; //加入班级--班级2106-班级已达人数上限
    public static final int WRONG_IMG_CODE = 111000;    //图形验证码错误
    public static final int WRONG_SMS_CODE = 111001;          //短信验证码错误
    public static final int EXCEED_MAX_SMS_SEND_TIMES = 111002; //超过短信次数上限
    public static final int MOBILE_LOGINNAME_MIS_MATCH = 111003;    //手机号与登录名不匹配
    public static final int DISMATCH = 110001;    //openId不匹配
    public static final int REQUEST_LIMIT = 429; //接口超限另请求
    public static final int MOBILE_REJECT = 10000; //服务端要求禁止移动端使用
    public static final String ALREADY_EXISTS_BROADCAST = "already_exists_broadcast"; //加入班级已经存在的统一广播
    public static final String WRONG_SMS_CODE_BROADCAST = "wrong_sms_code_broadcast";   //短信验证码错误广播
    public static final String WRONG_IMG_CODE_BROADCAST = "wrong_img_code_broadcast";   //图片验证码错误广播
    public static final String EXCEED_MAX_SMS_SEND_TIMES_BROADCAST = "exceed_max_sms_send_times_broadcast"; //超过次数上限广播
    public static final String WRONG_USER_CODE_BROADCAST = "wrong_user_code_broadcast"; //用户输入学号与系统查询结果不匹配
    public static final String MOBILE_LOGINNAME_MIS_MATCH_BROADCAST = "mobile_loginname_mis_match_broadcast";
    public static final String DISMATCH_BROADCAST = "dismatch_broadcast";

    /**
     * Read once when the handler is constructed, so HttpConfig must already hold the application
     * context by then.
     */
    private final Context context = HttpConfig.INSTANCE.getAppContext();
    /**
     * Bound to the main looper so posted toasts and broadcasts run on the UI thread, whatever
     * thread calls dealError.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Token错误发送广播，老版本发送广播
     *
     * @param cod 错误码
     */
    public static void dealError(Context context, int cod) {
        // Compares against TErrorCode values rather than this class's TOKEN_ERROR and
        // OLD_INTERFACE constants.
        if (cod == TErrorCode.COMMON_ACCESS_TOKEN_ERROR.getValue()) {
            context.sendBroadcast(new Intent(
                    ACTION_TOKEN_ERROR));
        } else if (cod == TErrorCode.COMMON_CLIENT_VERSION_OLD.getValue()) {
            context.sendBroadcast(new Intent(
                    ACTION_OLD_INTERFACE));
        } else if (cod == REQUEST_FORBIDDEN) {  //禁止访问
            // Unlike the instance method, this toast is shown on the caller's thread rather than
            // posted through a Handler.
            Toast.makeText(context, context.getResources().getString(R.string.token_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 错误类型判断
     */
    public void dealError(int cod) {
        // Every code is logged before dispatch, including those the switch ignores.
        YXTLog.i(TAG, "Error cod on dealError: " + cod);
        switch (cod) {
            // The token and old-version broadcasts are sent directly on the calling thread, unlike
            // the later broadcasts, which go through the main handler.
            case TOKEN_ERROR: // Token错误
                context.sendBroadcast(new Intent(
                        ACTION_TOKEN_ERROR));
                break;

            case REQUEST_FORBIDDEN:// 禁止访问
                handler.post(() -> Toast.makeText(context, R.string.token_tip,
                        Toast.LENGTH_SHORT).show());
                break;

            // NO_RESOURCE and LIVECLASS_DELETED show the same deleted-content toast.
            case NO_RESOURCE:// 没有找到资源
                handler.post(() -> Toast.makeText(context, R.string.toast_content_deleted,
                        Toast.LENGTH_SHORT).show());
                break;

            case LIVE_CLASS_REJECT:// 不能移动端参课
                handler.post(() -> Toast.makeText(context, R.string.tips_offline_class,
                        Toast.LENGTH_SHORT).show());
                break;
            // These verification and login-name cases send a fixed action string with no extras,
            // so receivers learn only which error happened.
            case WRONG_IMG_CODE:
                handler.post(() -> context.sendBroadcast(new Intent(WRONG_IMG_CODE_BROADCAST)));
                break;
            case WRONG_SMS_CODE:
                handler.post(() -> context.sendBroadcast(new Intent(WRONG_SMS_CODE_BROADCAST)));
                break;
            case EXCEED_MAX_SMS_SEND_TIMES:
                handler.post(() -> context.sendBroadcast(new Intent(EXCEED_MAX_SMS_SEND_TIMES_BROADCAST)));
                break;
            case MOBILE_LOGINNAME_MIS_MATCH:
                handler.post(() -> context.sendBroadcast(new Intent(MOBILE_LOGINNAME_MIS_MATCH_BROADCAST)));
                break;

            case LIVECLASS_DELETED:// 班课,已被删除
                handler.post(() -> Toast.makeText(context, R.string.toast_content_deleted,
                        Toast.LENGTH_SHORT).show());
                break;

            case DISMATCH:
                handler.post(() -> context.sendBroadcast(new Intent(DISMATCH_BROADCAST)));
                break;
            case OLD_INTERFACE:
                context.sendBroadcast(new Intent(
                        ACTION_OLD_INTERFACE));
                break;

            // 429 matches the HTTP too-many-requests status, but here it is handled as an
            // application code and only shown as a toast.
            case REQUEST_LIMIT:
                handler.post(() -> Toast.makeText(context, R.string.request_limit,
                        Toast.LENGTH_SHORT).show());
                break;

            case MOBILE_REJECT:
                handler.post(() -> Toast.makeText(context, R.string.toast_mobile_reject,
                        Toast.LENGTH_SHORT).show());
                break;
            // Posts to the default EventBus instead of the handler, so each subscriber's thread
            // mode decides the delivery thread. TEACHER_REJECTED arrives here too because it has
            // the same value.
            case TEACHER_JOIN_DENIED:
                EventBus.getDefault().post(ErrorEvent.COURSE_NOT_SPEAKER_REJECT);
                break;
            // Any other code, including the CLASS_ invitation codes, is logged above and otherwise
            // dropped.
            default:
                break;
        }
    }
}
