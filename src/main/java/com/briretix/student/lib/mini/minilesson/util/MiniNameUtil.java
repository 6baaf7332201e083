/*
 * Builds display names for mini-lesson videos from static fields that other code sets before a
 * recording. The values persist across uses until init clears them.
 */
package com.briretix.student.lib.mini.minilesson.util;

import android.content.Context;
import android.text.TextUtils;

import com.briretix.student.lib.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MiniNameUtil {

    public static String topic = "";
    public static String title = ""; // 作业标题
    public static long createTime = 0; // 作业创建时间
    public static String studentName = ""; // 学生名字
    public static boolean isAnswer = false; // 是否为答复

    /**
     * A non-empty topic is returned as is. Otherwise the name is student-title-date, with the
     * video string standing in for an empty title; for example "Ann", "Essay" and a March 5
     * createTime give "Ann-Essay-0305".
     */
    public static String getGongguName(Context context) {
        if (!TextUtils.isEmpty(topic)) {
            return topic;
        }
        StringBuilder gongguName = new StringBuilder();
        if (!TextUtils.isEmpty(studentName)) {
            gongguName.append(studentName).append("-");
        }
        if (!TextUtils.isEmpty(title)) {
            gongguName.append(title);
        } else {
            gongguName.append(context.getResources().getString(R.string.video));
        }
        gongguName.append("-").append(formatDate(createTime));
        return gongguName.toString();
    }

    public static String getMiniBookName(String value, long createTime) {
        return value + "-" + formatDate(createTime);
    }

    /**
     * Formats month and day as MMdd in the default time zone; a createTime of 0 uses the current
     * date instead.
     */
    public static String formatDate(long createTime) {
        DateFormat df = new SimpleDateFormat("MMdd");
        Date currentDate = createTime != 0 ? new Date(createTime) : new Date();
        return df.format(currentDate);
    }

    /**
     * topic is not reset here, so a topic set earlier keeps taking priority in getGongguName.
     */
    public static void init() {
        title = "";
        createTime = 0;
        studentName = "";
        isAnswer = false;
    }
}
