/*
 * Holds paging and start-time filters; the constructor always fills the package-private taskType
 * with 1 and 2, and the page size defaults to 20.
 */
package cn.briretix.yxt.http.api.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下架直播课程列表
 */

public class LiveClassReq extends BasicReq {
    //分页页码，从1开始
    public int pageStart;
    //分页大小
    public int pageSize = 20;
    //开始时间
    public long startTime;
    //任务类型：1、单次任务，2周期任务（必传）
    List<Integer> taskType;

    public LiveClassReq(long startTime, int pageStart) {
        taskType = new ArrayList<>();
        taskType.add(1);
        taskType.add(2);
        this.startTime = startTime;
        this.pageStart = pageStart;
    }
}
