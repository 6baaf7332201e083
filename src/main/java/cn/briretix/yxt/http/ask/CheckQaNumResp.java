/*
 * Response with three flags that report whether the daily, weekly or total question limit is
 * exceeded.
 */
package cn.briretix.yxt.http.ask;

import cn.briretix.yxt.http.api.response.BasicResp;

public class CheckQaNumResp extends BasicResp {

    //今日超过数量
    public boolean hasExceedTodayQaLimit;

    //本周超过数量
    public boolean hasExceedWeekQaLimit;

    //总数量
    public boolean hasExceedTotalQaLimit;
}
