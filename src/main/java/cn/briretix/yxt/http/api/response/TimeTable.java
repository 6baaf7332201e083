/*
 * Public-field page of LiveClassEntity items with the overall total.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.LiveClassEntity;

import java.util.List;

/**
 * 课表：一页直播课和总数
 */
public class TimeTable {
    public int total;
    public List<LiveClassEntity> list;
}
