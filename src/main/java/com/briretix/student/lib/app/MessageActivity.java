/*
 * Receives push messages and turns each one into app state, broadcasts and a system notification.
 * onCreate picks a pad or phone layout and calls initData, which caches the application object and
 * locks the orientation. onMessage must come after that, because processMessage reads the cached
 * application. processMessage reads the message's "type" extra and sets flags on the application
 * through setShowNews. For most types it also builds a notification from one shared builder. It
 * then posts that notification under one fixed id, or shows a dialog on the UI thread when
 * notifications are disabled.
 */
package com.briretix.student.lib.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.NotificationUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.view.RecallTestDialog;
import com.briretix.student.lib.logger.UploaderAsyncTask;
import com.briretix.student.lib.receiver.NotificationClickReceiver;
import com.briretix.util.BriretixProp;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

public class MessageActivity extends UmengNotifyClickActivity {

    /**
     * Flag key passed to setShowNews for types 1, 2 and 1001; it is public so other code can read
     * the same flag.
     */
    public static final String CLASS_LABEL_SHOW_TIP = "class_label_show_tip";
    private static final String TAG = MessageActivity.class.getSimpleName();
    protected MainApplication mMainApplication;
    /**
     * Created on the UI thread the first time notifications are found disabled, then reused so
     * repeated pushes share one dialog.
     */
    private RecallTestDialog mRecallTestDialog = null;
    /**
     * Matched like the public type codes below: each is compared with the message's "type" extra
     * as an exact string, not as a number.
     */
    private static final String TYPE_MSG_NOTICE = "16"; // 新增的消息推送类型

    // 老师答疑的推送补救措施
    public static final String TEA_QA = "1";
    // 辅导课的推送消息
    public static final String STU_TUTOR = "2";
    // 开课的消息
    public static final String STU_LIVECLSS = "3";
    // 答疑机推送
    public static final String STU_AND_TEA_USER = "4"; // 名单发生变化
    public static final String TEA_ZY = "5"; // 老师上传直播资源
    public static final String STU_REPLAY_OR_TEA_ANSWER = "6"; // 课堂回放/老师解答
    public static final String STU_LIVECLASS_BEGIN = "7"; // 开课(仅学生收)
    public static final String STU_LIVECLASS_FIFTY_MINUTIES = "8"; // 上课五分钟后(仅学生收)
    public static final String STU_ZY = "9"; // 学生的作业
    public static final String TEA_ZYJ = "10"; // 老师布置作业,作业提交
    public static final String TEA_SHARE = "11"; // 老师及答疑机共享
    public static final String SCORE_NOTICE = "12"; // 分数和考勤公布推送
    public static final String PUSH_LOG = "13";  // 操作日志上报


    // 教研活动推送
    public static final String TEACHING_ACTIVITY = "14";


    /**
     * Type code checked last in processMessage; unlike the other types, it posts a notification
     * only when the message carries text.
     */
    public static final String TEST_TEACHER_SUBMIT = "1001";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPad = MainApplication.getApplication().isPad();
        YXTLog.i(TAG, "Is pad on onCreate: " + isPad);
        // Layout chosen by device class; screenOrientation, called from initData, applies the
        // matching orientation lock.
        setContentView(isPad ? R.layout.activity_main_pad : R.layout.activity_main_phone);
        initData();
    }


    /**
     * 友盟消息推送
     *
     * @param msg
     */
    @Override
    public void onMessage(UMessage msg) {
        super.onMessage(msg);  //必须调用此方法
        processMessage(msg);
    }

    private void initData() {
        // Cached here because processMessage and screenOrientation both dereference this field, so
        // it must be set before any message is processed.
        mMainApplication = MainApplication.getApplication();
        screenOrientation();
    }


    private void processMessage(UMessage msg) {
        // A null message is ignored: no flags are set, no notification is posted and no dialog is
        // shown.
        if (msg == null) {
            return;
        }

        // 当应用未启动，点击通知
        Intent appLaunchIntent = new Intent(this, BriretixProp.getLaunchClass());
        // MAIN plus LAUNCHER gives the click the same action and category as the app's launcher
        // entry.
        appLaunchIntent.setAction(Intent.ACTION_MAIN);
        appLaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent and
        // replace its extras, rather than create a new one.
        PendingIntent appLaunchPendingIntent =
                PendingIntent.getActivity(this, 0, appLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 通知的接收
        // 8.0上，需要传channel id
        Notification.Builder builder = new Notification.Builder(this, "msg");
        // Settings shared by every branch; branches add only the content text, and type 14 also
        // replaces the content intent.
        builder.setContentIntent(appLaunchPendingIntent)
                .setSmallIcon(R.mipmap.notify_oem)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())    // 设置通知栏时间戳
                .setAutoCancel(true)    // 收到通知后，自动取消
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle("通知");

        // 发推送的类型
        String pushType = msg.extra.get("type");

        // pushType is null when the extra is absent. Every comparison below calls equals on the
        // constant, so a null type matches no branch and only the final enabled/dialog check runs.
        Log.e("推送类型", String.valueOf(pushType));
        // Stays null for branches that only update state, so nothing is posted for them.
        Notification notification = null;
        if (!TextUtils.isEmpty(pushType)) {
            YXTLog.d(TAG, "友盟推送的类型信息  " + pushType + ", msg:" + msg);
        }

        // Types 1 and 2 raise the class-label flag and send a refresh broadcast chosen by role; no
        // notification is built for them.
        if (STU_TUTOR.equals(pushType) || TEA_QA.equals(pushType)) {
            // 有新的消息，老师端需要暖色标识，学生端需要标红提示
            if (mMainApplication.isTeacherOrAssistant()) {
                sendBroadcast(new Intent("refresh_teacher_qa"));
            } else {
                sendBroadcast(new Intent("refresh"));
            }
            mMainApplication.setShowNews(CLASS_LABEL_SHOW_TIP, true);

        } else if (STU_AND_TEA_USER.equals(pushType)) {
            // 学生名单因为老师操作,收到此推送
            if (!mMainApplication.isTeacherOrAssistant()) {
                mMainApplication.setShowNews("action_show_news_msg", true);
                mMainApplication.setShowNews("action show news user", true);
            } else {
                mMainApplication.setShowNews("teacher_user", true);
                mMainApplication.setShowNews("teacher_msg", true);
            }

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (STU_ZY.equals(pushType) || TEA_ZY.equals(pushType)) {
            // Type 9 sets the student homework flag and type 5 sets the teacher one; both then
            // post the message text.
            if (STU_ZY.equals(pushType)) {
                mMainApplication.setShowNews("action show news ZY", true);
            } else {
                mMainApplication.setShowNews("teacher_new_zy", true);
            }

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (STU_REPLAY_OR_TEA_ANSWER.equals(pushType)) {
            // 老师端及学生端上课消息通知标红推送
            if (mMainApplication.isTeacherOrAssistant()) {
                // Type 6 reuses the same two homework flags as types 5 and 9, but chooses between
                // them by role rather than by type.
                mMainApplication.setShowNews("teacher_new_zy", true);
            } else {
                mMainApplication.setShowNews("action show news ZY", true);
            }

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (STU_LIVECLSS.equals(pushType)
                || STU_LIVECLASS_BEGIN.equals(pushType)
                || STU_LIVECLASS_FIFTY_MINUTIES.equals(pushType)) {
            // 开课,学生端以及答疑机离线推送
            if (STU_LIVECLSS.equals(pushType)) {
                // Only type 3 sets the live-class flag; types 7 and 8 just post the notification.
                mMainApplication.setShowNews("action show news liveclass", true);
            }
            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (TEA_ZYJ.equals(pushType)) {
            // 老师片段功能- 更新作业推送
            mMainApplication.setShowNews("action show news zyj", true);

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (TEA_SHARE.equals(pushType)) {
            // 老师及答疑机共享移动
            mMainApplication.setShowNews("action show news less", true);

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (TEA_SHARE.equals(pushType)) {
            // 老师片段功能作业提交推送
            mMainApplication.setShowNews("action show news zyj", true);

            builder.setContentText(msg.text);
            notification = builder.build();

        } else if (SCORE_NOTICE.equals(pushType)) {
            // 分数和考勤公布推送
            mMainApplication.setShowNews("action show score", true);

            builder.setContentText(msg.text);
            notification = builder.build();
        } else if (PUSH_LOG.equals(pushType)) {
            // Type 13 starts a log upload in the background and builds no notification.
            YXTLog.i(TAG, "准备发送日志");
            // 操作日志上报
            new UploaderAsyncTask(null).execute();
        }else if (TEACHING_ACTIVITY.equals(pushType)) {

            YXTLog.i("MainActivity", "教研活动");
            // 点击通知交给广播处理
            Intent nIntent = new Intent(this, NotificationClickReceiver.class);
            // The receiver gets the type as an extra, so a click on this notification goes through
            // the broadcast instead of the launcher intent set above.
            nIntent.putExtra(NotificationClickReceiver.EXTRA_NOTIFICATION_TYPE, pushType);
            // FLAG_IMMUTABLE fixes the intent's contents once it is created, while
            // FLAG_UPDATE_CURRENT still refreshes the extras for the shared request code 0.
            PendingIntent appPendingIntent = PendingIntent.getBroadcast(this,
                    0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Re-applying the shared settings changes only the content intent in effect; the other
            // values match what the builder already holds.
            builder.setContentIntent(appPendingIntent)
                    .setSmallIcon(R.mipmap.notify_oem)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())    // 设置通知栏时间戳
                    .setAutoCancel(true)    // 收到通知后，自动取消
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentTitle("通知");

            // This branch stores false for its flag, unlike every other setShowNews call in this
            // method.
            mMainApplication.setShowNews("action show activity", false);

            builder.setContentText(msg.text);
            notification = builder.build();


        } else if (TYPE_MSG_NOTICE.equals(pushType)) {
            // Type 16 sets the notice flag and posts the message text.
            mMainApplication.setShowNews("action show notice", true);
            builder.setContentText(msg.text);
            notification = builder.build();
        }else if (TEST_TEACHER_SUBMIT.equals(pushType)) {
            mMainApplication.setShowNews(CLASS_LABEL_SHOW_TIP,true);
            // With text, type 1001 posts a notification; without text, it only sends the
            // refresh_exam_list broadcast and posts nothing.
            if(!TextUtils.isEmpty(msg.text)){
                builder.setContentText(msg.text);
                notification = builder.build();
            } else {
                sendBroadcast(new Intent("refresh_exam_list"));
            }
        }


        // 不允许通知的处理
        if (NotificationUtil.isNotifyEnabled(this)) {
            // State-only types reach this point with notification still null, so even with
            // notifications enabled they post nothing.
            if (notification != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Every type shares this one id, so cancelling and then notifying replaces the
                // previous push's notification with the newest one.
                notificationManager.cancel(6666666);
                notificationManager.notify(6666666, notification);
            }
        } else {
            // runOnUiThread lets the dialog be shown whatever thread delivered the message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecallTestDialog == null) {
                        mRecallTestDialog = RecallTestDialog.getNotificationDialog(MessageActivity.this);
                    }
                    // The early return stops a second push from showing a dialog that is already
                    // on screen.
                    if (mRecallTestDialog.isShowing()) {
                        return;
                    }
                    mRecallTestDialog.show();
                }
            });
        }
    }

    public void screenOrientation() {
        // Pads may rotate between both landscape orientations by sensor; phones are held in
        // portrait.
        if (mMainApplication.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
