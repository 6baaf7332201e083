/*
 * Builds the option lists for the course filters. The state list has two entries, the year list is
 * built from the current calendar year, and the share-validity list is a resource string array
 * copied into a mutable list.
 */
package cn.briretix.yxt.base.share.classshare.filter;

import android.content.Context;

import cn.briretix.yxt.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 获取课程列表筛选条件数据
 *
 */
public class GetFilterConditions {

    public static List<String> getFilterState(Context context) {
        List<String> data = new ArrayList<>();
        String[] courseState = {context.getString(R.string.not_overdue), context.getString(R.string.overdue)};
        for (String state : courseState) {
            data.add(state);
        }
        return data;
    }

    public static List<String> getFilterYear(Context context) {
        List<String> data = new ArrayList<>();
        data.add(context.getString(R.string.general_all));
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The year list is the "all" entry followed by seven years, counting down from the current
        // year to six years before it.
        for (int i = 0; i <= 6; i++) {
            data.add(String.valueOf(year - i));
        }
        return data;
    }

    public static List<String> getShareValid(Context context) {
        List<String> data = new ArrayList<>();
        data.addAll(Arrays.asList(context.getResources().getStringArray(R.array.share_valid)));
        return data;
    }
}
