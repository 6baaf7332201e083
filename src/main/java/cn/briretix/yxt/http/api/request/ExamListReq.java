/*
 * Holds exam list filters; the group id list starts empty rather than null so callers can add to
 * it, and the page size defaults to 20.
 */
package cn.briretix.yxt.http.api.request;

import java.util.ArrayList;

public class ExamListReq extends BasicReq {

    //班级id列表
    public ArrayList<Integer> groupId = new ArrayList<>();
    //考试分类
    public int type;
    //考试状态
    public int status;
    //分页页码，从1开始
    public int pageStart;
    //分页大小
    public int pageSize = 20;

    public String xx = "";
}
