/*
 * Static fields hold naming data for the current recording and are read to build its display name
 * and a shortened student name. Callers set the fields directly. init clears every field except
 * topic.
 */
package cn.briretix.yxt.base.util.minilesson;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;

public class MiniNameUtil {

    public static boolean isAnswer = false;
    public static long createTime;
    public static String title = "";
    public static String topic = "";
    public static String studentName = "";

    /**
     * A non-empty topic is returned as it is. Otherwise the name is built as "student-title-MMdd":
     * the student part is left out when empty, and the video string stands in for an empty title.
     * Example: an empty student and title "Review" give "Review-" followed by createTime formatted
     * as MMdd.
     */
    public static String getGongguName(Context mContext) {
        if (!TextUtils.isEmpty(topic)) {
            return topic;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(studentName)) {
            stringBuilder.append(studentName);
            stringBuilder.append("-");
        }
        if (!TextUtils.isEmpty(title)) {
            stringBuilder.append(title);
        } else {
            stringBuilder.append(mContext.getString(R.string.video));
        }
        stringBuilder.append("-");
        stringBuilder.append(TimeFormatUtil.getDateMMdd(createTime));
        return stringBuilder.toString();
    }

    public static void init() {
        title = "";
        createTime = 0;
        studentName = "";
        isAnswer = false;
    }

    /**
     * Only on pads are names longer than 20 characters shortened: a 25-character name becomes its
     * first 20 characters plus an ellipsis, 21 characters in all.
     */
    public static String getStudentName() {
        if (DeviceUtil.isPad() && studentName.length() > 20) {
            return studentName.substring(0,20)+"\u2026";
        }
        return studentName;
    }
}
