/*
 * Holds a start time and an end time from the constructor, which also fills taskType with 1 and 2;
 * pageStart is left at 0 for callers to set.
 */
package cn.briretix.yxt.http.api.request;

import java.util.ArrayList;
import java.util.List;

public class ScheducedReq extends BasicReq {

    //任务类型：1、单次任务，2周期任务
    public List<Integer> taskType;
    //开始时间
    public long startTime;
    //结束时间
    public long endTime;
    //分页页码，从1开始
    public int pageStart;

    public ScheducedReq(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

        taskType = new ArrayList<>();
        taskType.add(1);
        taskType.add(2);
    }
}
