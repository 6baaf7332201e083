/*
 * Serializable record of a class member, with public fields and getters and setters. TYPE_ID, 1,
 * has the same value as TUserType.STUDENT. serviceFlag is read only through isServiceStudent, and
 * groupType only through its getter.
 */
package cn.briretix.yxt.http.model;

import java.io.Serializable;

/**
 * A user of a class (student, or teacher when looked up by id). roleId is "userType_id".
 */
public class Student implements Serializable {

    /** User type of a student, the prefix of a student's role id. */
    public static final int TYPE_ID = 1;

    public int id;
    public String name;
    public String loginName;
    /**
     * Example: a student with id 25 has roleId "1_25". The field is a plain string; it is neither
     * rebuilt from id nor checked against it.
     */
    public String roleId;
    public String avatarUrl;
    public String mobile;
    public long joinTime;
    public int permanentMute;
    public int serviceFlag;
    /**
     * List state that travels with the object when it is serialized; no other method here reads
     * it.
     */
    public boolean selected;
    public int groupType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getPermanentMute() {
        return permanentMute;
    }

    public void setPermanentMute(int permanentMute) {
        this.permanentMute = permanentMute;
    }

    /**
     * groupType has a getter but no setter, so it changes only through the public field.
     */
    public int getGroupType() {
        return groupType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** serviceFlag 1: the student's service has expired. */
    public boolean isServiceStudent() {
        return serviceFlag == 1;
    }
}
