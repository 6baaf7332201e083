/*
 * Request body that adds only a group id to BasicReq, set once in the constructor.
 */
package com.briretix.student.lib.clazz.qa.ask;

import com.briretix.student.lib.api.request.BasicReq;

public class GroupCourseTeacherReq extends BasicReq {

    public int groupId;

    public GroupCourseTeacherReq(int groupId) {
        this.groupId = groupId;
    }
}
