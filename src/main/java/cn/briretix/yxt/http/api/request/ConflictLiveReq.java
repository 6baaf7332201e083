/*
 * Holds a teacher id, a list of group ids and a start/end time pair, all public fields assigned
 * directly by callers.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

public class ConflictLiveReq extends BasicReq {
    //老师id
    public int teacherId;
    //班级id,任意传一个班级id即可
    public List<Long> groupIds;
    //开始时间
    public long startTime;
    //结束时间
    public long endTime;
}
