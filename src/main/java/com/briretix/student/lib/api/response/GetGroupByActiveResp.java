/*
 * One page of TeacherGroupEntity records, with the current page number and a total count.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.List;

public class GetGroupByActiveResp extends BasicResp {
    public List<TeacherGroupEntity> list;
    public int curPageNum;
    public int total;
}
