/*
 * Routes a tapped notification to the matching screen, based on a numeric type code carried as a
 * string extra on the broadcast. After bringing the app forward, each type picks a target from the
 * OEM flag, the device kind (pad or not) and, for homework, the user's role. On non-"ai" pads the
 * code usually starts MainActivity and then sends an action broadcast, presumably so that screen
 * can switch to the right section. On "ai" builds it opens CustomSecondaryActivity with a page
 * key, and on other devices it opens StudyCenterActivity or the order screen directly.
 */
package com.briretix.student.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.app.ai.CustomSecondaryActivity;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.util.BriretixProp;

/**
 * ======================================================
 * Description:消息点击结果广播
 * ======================================================
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * Extra key read in onReceive; the sender stores a code such as "1", "9" or "15" under it.
     */
    public static final String EXTRA_NOTIFICATION_TYPE = "extra_notification_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_NOTIFICATION_TYPE);
        // Runs for every type, including types no case handles, so an unknown code still brings
        // the app forward.
        AppUtil.setAppToFront(context);
        // Built once and shared by every case that opens the main screen; NEW_TASK is needed
        // because a receiver's context is not an Activity.
        Intent intentMain = new Intent(context, MainActivity.class);
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        YXTLog.i("NotificationClickReceiver", "type = " + type);
        // Codes not listed here fall through with no screen started.
        switch (type) {
            case "1":
                if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                    toAiPage(context, "page_class");
                } else {
                    context.startActivity(intentMain);
                    context.sendBroadcast(new Intent("teacher_class"));
                }
                break;
            // "2" and "1001" share one route, the group section.
            case "2":
            case "1001":
                if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                    toAiPage(context, "page_class");
                } else {
                    context.startActivity(intentMain);
                    context.sendBroadcast(new Intent("to_group"));
                }
                break;
            //云课堂的各种通知
            case "3":
            case "7":
            case "8":
                // On a pad, live classes open through the main screen or the AI page; on other
                // devices they open StudyCenterActivity, where class_label 1 goes with the
                // live-class fragment.
                if (MainApplication.getApplication().isPad()) {
                    if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                        toAiPage(context, "page_classroom");
                    } else {
                        context.startActivity(intentMain);
                        context.sendBroadcast(new Intent("to_liveclass"));
                    }
                } else {
                    Intent intentLive = new Intent(context, StudyCenterActivity.class);
                    intentLive.putExtra("fragment_content", "fragment_my_liveclass");
                    intentLive.putExtra("class_label", 1);
                    intentLive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentLive);
                }
                break;
            //新的作业
            case "9":
                // Students go to their homework list; teachers and assistants get the
                // "teacher_new_zy" broadcast instead. A user with neither role gets no screen.
                if (MainApplication.getApplication().isStudent()) {
                    if (MainApplication.getApplication().isPad()) {
                        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                            toAiPage(context, "page_homework");
                        } else {
                            context.startActivity(intentMain);
                            context.sendBroadcast(new Intent("to_homework"));
                        }
                    } else {
                        Intent intentNew = new Intent(context, StudyCenterActivity.class);
                        intentNew.putExtra("fragment_content", "fragment_my_homework");
                        intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentNew);
                    }
                } else if (MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication().isAssistant()) {
                    if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                        toAiPage(context, "page_homework");
                    } else {
                        context.startActivity(intentMain);
                        context.sendBroadcast(new Intent("teacher_new_zy"));
                    }

                }
                break;
            //最新课程
            case "11":
                // Same pad/phone split as the live-class case, but the phone route uses the lesson
                // fragment and sets no class_label.
                if (MainApplication.getApplication().isPad()) {
                    if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
                        toAiPage(context, "page_course");
                    } else {
                        context.startActivity(intentMain);
                        context.sendBroadcast(new Intent("to_course"));
                    }
                } else {
                    Intent intentLesson = new Intent(context, StudyCenterActivity.class);
                    intentLesson.putExtra("fragment_content", "fragment_my_lesson");
                    intentLesson.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentLesson);
                }
                break;
            //新闻
            case "14":
                // No activity is started here; only a flag on the application is set, and which
                // flag depends on whether the app is in the foreground.
                if (AppUtil.isAppForeground(context)) {
                    MainApplication.getApplication().setShowNews("action show activity", true);
                } else {
                    MainApplication.getApplication().setTeachingNotice(true);
                }
                break;
            //订单
            case "15":
                // Unlike the other cases, "ai" builds skip toAiPage here: only a non-"ai" pad goes
                // through the main screen, while "ai" builds and non-pad devices open
                // SMyOrderActivity directly.
                if (!TextUtils.equals(BriretixProp.getOem(), "ai") && MainApplication.getApplication().isPad()) {
                    context.startActivity(intentMain);
                    context.sendBroadcast(new Intent("to_my_order"));
                } else {
                    Intent intentOrder = new Intent(context, SMyOrderActivity.class);
                    intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentOrder);
                }
                break;
        }
    }

    /**
     * Shared by the "ai" OEM routes; type is one of page_class, page_classroom, page_homework or
     * page_course and is passed on as the page_type extra.
     */
    private void toAiPage(Context context, String type) {
        Intent intent = new Intent(context, CustomSecondaryActivity.class);
        intent.putExtra("page_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
