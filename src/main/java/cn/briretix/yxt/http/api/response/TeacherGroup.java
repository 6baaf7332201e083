package cn.briretix.yxt.http.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * A class (group) with its teachers, as picked in the teacher picker.
 */
public class TeacherGroup implements Serializable {
    private String orgId;
    private int groupId;
    private String groupName;
    private String groupAlias;
    private String teachingDir;
    private boolean serviceGroup;
    private List<Long> teacherIds;
    private List<TeacherInfo> teachers;
    /** Set once the group's teachers were loaded; not sent by the server. */
    private transient boolean teacherFetched;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }

    public String getTeachingDir() {
        return teachingDir;
    }

    public boolean isServiceGroup() {
        return serviceGroup;
    }

    public void setServiceGroup(boolean serviceGroup) {
        this.serviceGroup = serviceGroup;
    }

    public List<Long> getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(List<Long> teacherIds) {
        this.teacherIds = teacherIds;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public boolean isTeacherFetched() {
        return teacherFetched;
    }

    public void setTeacherFetched(boolean teacherFetched) {
        this.teacherFetched = teacherFetched;
    }
}
