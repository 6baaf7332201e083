/*
 * Serializable holder of the Long user ids an item is shared with; setUserId can replace the whole
 * list.
 */
package cn.briretix.yxt.http.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * 已分享给的用户
 */
public class SharedUsersResponse implements Serializable {
    private List<Long> userId;

    public List<Long> getUserId() {
        return userId;
    }

    public void setUserId(List<Long> userId) {
        this.userId = userId;
    }
}
