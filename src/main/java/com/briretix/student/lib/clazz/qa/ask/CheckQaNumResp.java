/*
 * Adds three independent booleans to BasicResp, one for each period over which the asking limit is
 * counted.
 */
package com.briretix.student.lib.clazz.qa.ask;

import com.briretix.student.lib.api.response.BasicResp;

public class CheckQaNumResp extends BasicResp {

    /**
     * 是否超过个人总提问上限
     */
    public boolean hasExceedTotalQaLimit;
    /**
     * 是否超过个人今日提问上限
     */
    public boolean hasExceedTodayQaLimit;
    /**
     * 是否超过个人本周提问上限
     */
    public boolean hasExceedWeekQaLimit;
}
