/*
 * Builds a user entry from a Student plus a role, and converts it back to a plain User with the
 * avatar resolved to its real image URL.
 */
package com.briretix.student.lib.model;

import cn.briretix.yxt.http.model.Student;

import android.text.TextUtils;

import cn.briretix.data.User;

import com.briretix.student.lib.util.picture.ImageUtil;

public class UserBean extends User {
    public String roleId;

    /**
     * student must be non-null; any non-zero getPermanentMute counts as permanently muted.
     */
    public UserBean(String role, Student student) {
        setRole(role);
        setName(student.getName());
        setLoginName(student.getLoginName());
        this.avatar = student.getAvatarUrl();
        this.roleId = student.getRoleId();
        this.permanentlyMuted = student.getPermanentMute() != 0;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * 获取图片的原始url
     *
     * @return url
     */
    private String getRealAvatarUrl() {
        if (!TextUtils.isEmpty(avatar)) {
            return ImageUtil.getRealImgUrl(avatar);
        }
        return null;
    }

    /**
     * Copies role, name, login name, hidden, score and mute state, but not roleId. The avatar
     * passes through ImageUtil.getRealImgUrl and becomes null when empty.
     */
    public User toUser() {
        User user = new User();
        user.setRole(getRole());
        user.setName(getName());
        user.setLoginName(getLoginName());
        user.avatar = getRealAvatarUrl();
        user.hidden = hidden;
        user.score = score;
        user.permanentlyMuted = permanentlyMuted;

        return user;
    }
}
