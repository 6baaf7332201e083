/*
 * Two static helpers for the homework-checking screen: getXY clamps a drag position so a
 * fixed-size label stays inside the activity's boundary, and reviseWorkTimes counts
 * correction-type files, counting each location at most once.
 */
package com.briretix.student.lib.homework.util;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkUtil {
    private static final String TAG = "HomeworkUtil";
    /**
     * 控制View的最大位置
     */
    public static List<Integer> getXY(CheckHomeWorkActivity mActivity, int x, int y) {
        // The result is a new two-element list [x, y]; with no activity the input position comes
        // back unchanged.
        List<Integer> l = new ArrayList<>();
        l.add(x);
        l.add(y);
        if (mActivity == null) {
            return l;
        }
        // The label is 70×30 dp on phones and 140×60 dp on tablets, converted to pixels; x plus
        // width must not pass the third boundary entry, and y plus height must not pass the
        // fourth.
        int dragViewWidth = ViewUnitConversionUtil.dp2px(mActivity,
                MainApplication.getApplication().isPad() ? 140 : 70);
        int dragViewHeight = ViewUnitConversionUtil.dp2px(mActivity,
                MainApplication.getApplication().isPad()? 60 : 30);
        List<Integer> boundary = mActivity.getBoundary();
        // Example: width 210 px, limit 1000 and x 900 give 790; if the limit is smaller than the
        // width the value goes negative and the checks below clamp it to 0.
        if (x + dragViewWidth > boundary.get(2)) {
            l.set(0, boundary.get(2) - dragViewWidth);
        }
        if (y + dragViewHeight > boundary.get(3)) {
            l.set(1, boundary.get(3) - dragViewHeight);
        }
        if (l.get(0) < 0) {
            l.set(0, 0);
        }
        if (l.get(1) < 0) {
            l.set(1, 0);
        }
        return l;
    }

    /**
     * 修正打开作业订正的次数（同一location只计一次）
     */
    public static int reviseWorkTimes(List<ZyDetailResp.Files> filesList) {
        if (ObjectUtils.isEmpty(filesList)) {
            return 0;
        }
        int reviseWorkTimes = 0;
        // cacheMark records every location already seen, whether or not its file matched, so the
        // first file at a location decides whether that location counts; null entries are skipped,
        // and null locations share one HashMap key.
        Map<String, Boolean> cacheMark = new HashMap<>();
        for (ZyDetailResp.Files files : filesList) {
            boolean isRecord = files != null && cacheMark.get(files.location) != null && cacheMark.get(files.location);
            if (files != null && !isRecord) {
                // Only these two genFrom kinds add to the count.
                if (FileGenFrom.ZUOYEPIGAIDZ == files.genFrom ||
                        FileGenFrom.ZUOYEDINGZHENG == files.genFrom) {
                   reviseWorkTimes++;
                }
                cacheMark.put(files.location, true);
            }
        }
        YXTLog.i(TAG, "Get revise work times: " + reviseWorkTimes);
        return reviseWorkTimes;
    }
}
