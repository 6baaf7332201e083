/*
 * Query for scheduled classes between start and end times; the constructor fixes taskType to [1,
 * 2], and pageStart stays 0 unless assigned.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;
import java.util.List;

// 待上课
public class ScheducedReq extends BasicReq {

    public ScheducedReq(long start, long end) {
        startTime = start;
        endTime = end;
        taskType = new ArrayList<>();
        taskType.add(1);
        taskType.add(2);
    }

    public long startTime;
    public long endTime;
    public int pageStart;
    public List<Integer> taskType;
}
