/*
 * Holds exam detail paging filters; the group id list starts empty rather than null, and the page
 * size defaults to 50.
 */
package cn.briretix.yxt.http.api.request;

import java.util.ArrayList;

public class ExamDetailReq extends BasicReq {

    //班级id列表
    public ArrayList<Integer> groupId = new ArrayList<>();
    //考试id
    public String groupExamId;
    //考试状态
    public int status;
    //分页页码，从1开始
    public int pageStart;
    //分页大小
    public int pageSize = 50;
}
