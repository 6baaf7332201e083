/*
 * Holds time-based entry limits (restricted dates, an hours window and weekend exceptions) and
 * answers questions about them. isValid checks dates only, while isNoTimeLimit and isAllLimit look
 * only at hours, so none of the three combines dates with hours.
 */
package com.briretix.student.lib.api.response;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetLimitTimeResp extends BasicResp {
    /**
     * 开启分时限制
     */
    public List<String> days;
    /**
     * 开启分时限制的时间段
     */
    public List<Integer> hours;
    /**
     * 代表周末可以进入,日期形式 2019-12-21
     */
    public List<String> noLimitDays;

    /**
     * 是否能正常进入
     *
     * @param beginTime 时间戳
     */
    public boolean isValid(long beginTime) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date string and the weekday both use the device's default time zone, so one
        // timestamp can land on different days on different devices.
        Date date = new Date(beginTime);
        String strDate = sdf.format(date);
        boolean limitEnter = true;
        // A listed date blocks entry on a weekday. Both days and noLimitDays are read without null
        // checks.
        if (this.days.contains(strDate)){
            limitEnter = false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;//0 = 周日

        // Weekend dates ignore days entirely: a Saturday or Sunday passes only when listed in
        // noLimitDays. For example, a Saturday absent from that list returns false even if days
        // does not name it.
        if ((dayWeek == 6) || (dayWeek == 0)){
            if (noLimitDays.contains(strDate)){
                limitEnter = true;
            }else {
                limitEnter = false;
            }
        }
        return limitEnter;
    }

    /**
     * 是否不限制时间
     */
    public boolean isNoTimeLimit() {
        // Counts as unlimited when hours is null, has fewer than two entries, or spans 0 to 24;
        // for example [8, 20] is limited.
        return hours == null || hours.size() < 2 || (hours.get(0) == 0 && hours.get(1) == 24);
    }

    /**
     * 是否全天都限制
     */
    public boolean isAllLimit() {
        // Equal first and second entries, such as [8, 8], mean a window of zero length. A null or
        // short list returns false here.
        return hours != null && hours.size() >= 2 && hours.get(0) == hours.get(1);
    }

}
