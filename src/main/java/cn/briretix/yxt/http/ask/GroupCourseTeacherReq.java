/*
 * Request that carries only a group id, set by the constructor.
 */
package cn.briretix.yxt.http.ask;

import cn.briretix.yxt.http.api.request.BasicReq;

public class GroupCourseTeacherReq extends BasicReq {

    public int groupId;

    public GroupCourseTeacherReq(int groupId) {
        this.groupId = groupId;
    }
}
