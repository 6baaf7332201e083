/*
 * Read-only answer for an invite code: the class name and the teacher's name.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 班级邀请码对应的班级
 */
public class GroupCodeResp {
    private String groupName;
    private String teacherName;

    public String getGroupName() {
        return groupName;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
