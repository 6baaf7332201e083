/*
 * A result code is mapped to a user-facing reaction: a toast, an app-wide broadcast or an EventBus
 * event. dealError can run on any thread. Toasts and most broadcasts are posted to a Handler on
 * the main looper, while the token-error and old-interface broadcasts and the teacher-rejected
 * event go out on the caller's thread. Receivers listen for the action strings declared here, and
 * codes without a case are only logged.
 */
package cn.briretix.yxt.http.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.briretix.yxt.http.R;
import com.briretix.student.lib.model.event.ErrorEvent;
import cn.briretix.yxt.http.model.liveclass.event.LiveClassListRefreshEvent;
import cn.briretix.yxt.util.logger.YXTLog;

import org.greenrobot.eventbus.EventBus;

public class ErrorHandler {

    /**
     * These are Intent action strings for the broadcasts sent below; a receiver must register the
     * same exact string to receive one.
     */
    public static final String ACTION_TOKEN_ERROR = "token error";
    public static final String ACTION_OLD_INTERFACE = "old_interface";
    public static final String ACTION_TOKEN_TIP = "action_token_tip";
    public static final String DISMATCH_BROADCAST = "dismatch_broadcast";
    public static final String ALREADY_EXISTS_BROADCAST = "already_exists_broadcast";
    public static final String WRONG_IMG_CODE_BROADCAST="wrong_img_code_broadcast";
    public static final String WRONG_SMS_CODE_BROADCAST="wrong_sms_code_broadcast";
    public static final String WRONG_USER_CODE_BROADCAST="wrong_user_code_broadcast";
    public static final String EXCEED_MAX_SMS_SEND_TIMES_BROADCAST="exceed_max_sms_send_times_broadcast";
    public static final String MOBILE_LOGINNAME_MIS_MATCH_BROADCAST = "mobile_loginname_mis_match_broadcast";

    private static final String TAG = ErrorHandler.class.getName();

    /**
     * Read once from HttpConfig.INSTANCE in the constructor and used for every toast and
     * broadcast.
     */
    private final Context context;
    /**
     * Bound to the main looper so that posted toasts run on the UI thread even when dealError is
     * called from a background thread.
     */
    private final Handler handler;

    public ErrorHandler() {
        context = HttpConfig.INSTANCE.getAppContext();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same as dealError(code, null). For COMMON_CLIENT_VERSION_OLD this always falls through to
     * the old-interface broadcast, since there is no message.
     */
    public void dealError(int code) {
        dealError(code, null);
    }

    /**
     * 处理错误码，弹出提示
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public void dealError(int code, final String msg) {
        YXTLog.i(TAG, "Error cod on dealError: " + code + ", msg: " + msg);
        // Codes with no matching case, such as COMMON_SUCCESS or COMMON_FAILED, leave the switch
        // with nothing done but the log line above.
        switch (code) {
            case ErrorCode.COMMON_ACCESS_TOKEN_ERROR://token错误
                // Sent directly on the calling thread, because sendBroadcast does not need the
                // main thread, unlike Toast.
                context.sendBroadcast(new Intent(ACTION_TOKEN_ERROR));
                break;
            case ErrorCode.COMMON_INADEQUATE_PRIVILEGE://权限不足
                // Toasts are posted rather than shown inline because Toast.makeText needs a thread
                // with a Looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.token_tip, Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case ErrorCode.COMMON_CLIENT_VERSION_OLD://不是最新版本客户端
                // A null, empty or whitespace-only msg, for example "  ", counts as no message and
                // takes the broadcast branch.
                if (msg != null && !msg.trim().isEmpty()) {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    context.sendBroadcast(new Intent(ACTION_OLD_INTERFACE));
                }
                break;
            // NO_RESOURCE and LIVECLASS_DELETED show the same content-deleted toast.
            case ErrorCode.NO_RESOURCE:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.toast_content_deleted, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case ErrorCode.TEACHER_REJECTED:
                // Posted on the caller's thread, so EventBus subscribers receive it on that thread
                // unless they ask for another thread mode.
                EventBus.getDefault().post(ErrorEvent.COURSE_NOT_SPEAKER_REJECT);
                break;
            case ErrorCode.MOBILE_REJECT:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.toast_mobile_reject, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case ErrorCode.LIVECLASS_DELETED:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.toast_content_deleted, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case ErrorCode.LiVE_CLASS_NOT_EXIST:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.tips_live_class_not_exist, Toast.LENGTH_SHORT).show();
                        // Posted inside the Runnable, so the refresh event goes out from the main
                        // thread after the toast is queued.
                        EventBus.getDefault().post(new LiveClassListRefreshEvent());
                    }
                });
                break;
            case ErrorCode.LIVE_CLASS_REJECT:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.tips_offline_class, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // These login-related broadcasts are posted through the handler, so they run after
            // earlier queued main-thread work, unlike the direct token-error broadcast.
            case ErrorCode.DISMATCH:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(DISMATCH_BROADCAST));
                    }
                });
                break;
            case ErrorCode.WRONG_IMG_CODE:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(WRONG_IMG_CODE_BROADCAST));
                    }
                });
                break;
            case ErrorCode.WRONG_SMS_CODE:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(WRONG_SMS_CODE_BROADCAST));
                    }
                });
                break;
            case ErrorCode.EXCEED_MAX_SMS_SEND_TIMES:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(EXCEED_MAX_SMS_SEND_TIMES_BROADCAST));
                    }
                });
                break;
            case ErrorCode.MOBILE_LOGINNAME_MIS_MATCH:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(MOBILE_LOGINNAME_MIS_MATCH_BROADCAST));
                    }
                });
                break;
            // REQUEST_LIMIT is 429, the HTTP Too Many Requests status, and gets a short toast.
            case ErrorCode.REQUEST_LIMIT:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.request_limit, Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }
}
