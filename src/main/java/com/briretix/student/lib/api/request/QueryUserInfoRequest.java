/*
 * Holds a role, an array of user ids and an optional current user id; the three constructors set
 * different subsets, and the Role interface supplies the two role strings.
 */
package com.briretix.student.lib.api.request;

public class QueryUserInfoRequest extends BasicReq {

    private String role;
    private long[] userId;
    private Integer currentUserId;

    /**
     * Sets role to "student" only; userId and currentUserId stay null.
     */
    public QueryUserInfoRequest() {
        this.role = "student";
    }

    public QueryUserInfoRequest(String role, long[] userId) {
        this.role = role;
        this.userId = userId;
        currentUserId = null;
    }

    public QueryUserInfoRequest(String role, long[] userId, Integer currentUserId) {
        this.role = role;
        this.userId = userId;
        this.currentUserId = currentUserId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserId(long[] userId) {
        this.userId = userId;
    }

    /**
     * These accessors are private, so from outside the class currentUserId can be set only through
     * the three-argument constructor.
     */
    private Integer getCurrentUserId() {
        return currentUserId;
    }

    private void setCurrentUserId(Integer currentUserId) {
        this.currentUserId = currentUserId;
    }

    public interface Role {
        String TEACHER = "teacher";
        String STUDENT = "student";
    }
}
