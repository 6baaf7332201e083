/*
 * Serializable, read-only user summary of an int id, a name and an avatar URL; fields missing from
 * the answer stay 0 or null.
 */
package cn.briretix.yxt.http.api.response;

import java.io.Serializable;

/**
 * 用户的名字和头像
 */
public class NcUserInfo implements Serializable {
    private int id;
    private String name;
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
