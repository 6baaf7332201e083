/*
 * Counts how many correction submissions appear in a homework's file list. Each file location is
 * judged once, by its first non-null entry. It counts when that entry's genFrom is ZUOYEPIGAIDZ or
 * ZUOYEDINGZHENG.
 */
package cn.briretix.yxt.homework.util;

import cn.briretix.yxt.http.api.response.ZyDetailResp;
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 作业工具类
 */
public class HomeworkUtil {

    private static final String TAG = "HomeworkUtil";

    /**
     * 根据提交文件列表计算订正作业提交次数
     * @param filesList
     * @return
     */
    public static int reviseWorkTimes(List<ZyDetailResp.Files> filesList) {
        if (ObjectUtils.isEmpty(filesList)) {
            return 0;
        }

        int times = 0;
        Map<String, Boolean> commited = new HashMap<>();

        for (int i = 0; i < filesList.size(); i++) {
            ZyDetailResp.Files file = filesList.get(i);
            if (file == null) {
                continue;
            }

            Boolean isCommited = false;
            // Example: locations A, A, B where both A entries are corrections and B is not give 1,
            // because the second A is skipped.
            if (commited.get(file.location) != null) {
                isCommited = commited.get(file.location);
            }

            if (!isCommited) {
                if (FileGenFrom.ZUOYEPIGAIDZ == file.genFrom || FileGenFrom.ZUOYEDINGZHENG == file.genFrom) {
                    ++times;
                }
                // The location is marked even when the type does not match, so a later matching
                // entry at the same location is not counted.
                commited.put(file.location, true);
            }
        }

        YXTLog.i(TAG, "Get revise work times: " + times);
        return times;
    }

}
