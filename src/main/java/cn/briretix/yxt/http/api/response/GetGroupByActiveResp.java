/*
 * Response with curPageNum and total alongside a list of TeacherGroupEntity items.
 */
package cn.briretix.yxt.http.api.response;

import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.List;

public class GetGroupByActiveResp extends BasicResp {
    public int curPageNum;
    public int total; // 总条数
    public List<TeacherGroupEntity> list;
}
