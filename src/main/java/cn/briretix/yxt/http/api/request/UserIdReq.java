/*
 * Wraps a list of user ids; setUserId returns this, so new UserIdReq().setUserId(ids) builds one
 * inside an expression.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

public class UserIdReq extends BasicReq {
    public List<Integer> userId;

    public List<Integer> getUserId() {
        return userId;
    }

    public UserIdReq setUserId(List<Integer> userId) {
        this.userId = userId;
        return this;
    }
}
