/*
 * Holds booking limits and checks a date or an hour range against them.
 */
package cn.briretix.yxt.http.api.response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetLimitTimeResp extends BasicResp {
    public List<String> days; // 不能预约的
    public List<Integer> hours;
    public List<String> noLimitDays; // 周六和周日能预约的时间

    /**
     * Checks the yyyy-MM-dd form of millTime in the default time zone. Weekdays pass unless listed
     * in days. Saturday and Sunday (6 and 0 after subtracting 1) pass only if noLimitDays lists
     * them.
     */
    public boolean isValid(long millTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = new Date(millTime);
        String str = formatter.format(myDate);
        boolean isValid = !days.contains(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i == 6 || i == 0) {
            isValid = noLimitDays.contains(str);
        }
        return isValid;
    }

    /**
     * Open all day when hours is null, has fewer than two entries, or runs from 0 to 24.
     */
    public boolean isNoTimeLimit() {
        return hours == null || hours.size() < 2 || (hours.get(0) == 0 && hours.get(1) == 24);
    }

    /**
     * Needs at least two hours whose first two entries compare equal with ==.
     */
    public boolean isAllLimit() {
        return hours != null && hours.size() >= 2 && hours.get(0) == hours.get(1);
    }
}
