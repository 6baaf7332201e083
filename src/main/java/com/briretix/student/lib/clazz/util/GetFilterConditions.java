/*
 * Builds the option lists for filter pickers: a two-item expiry state list, a year list, and share
 * validity choices read from a string array resource.
 */
package com.briretix.student.lib.clazz.util;

import android.content.Context;

import com.briretix.student.lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class GetFilterConditions {

    public  static List<String> getFilterState(Context context){
        List<String> timeList = new ArrayList<>();
        timeList.add(context.getString(R.string.not_overdue));
        timeList.add(context.getString(R.string.overdue));
        return timeList;
    }

    /**
     * 年份筛选：全部、当年及前六年
     * @param context
     * @return
     */
    public static List<String> getFilterYear(Context context) {
            List<String> timeList = new ArrayList<>();
            timeList.add(context.getString(R.string.general_all));
            //获取年份
            int curYear = Calendar.getInstance().get(Calendar.YEAR);
            // The loop runs 7 times, from the current year backwards. For example, in year Y the
            // list is All, Y, Y-1 … Y-6, eight items in total.
            for (int i = 0; i <= 6; i++) {
                timeList.add(String.valueOf(curYear - i));
            }
            return timeList;
    }

    public static List<String> getShareValid(Context context) {
        List<String> shareValids = new ArrayList<>();
        // The resource array is copied into an ArrayList, so callers get a list that can grow,
        // which the Arrays.asList view cannot.
        String[] shares = context.getResources().getStringArray(R.array.share_valid);
        shareValids.addAll(Arrays.asList(shares));
        return shareValids;
    }
}
