/*
 * Holds a role string, an array of user ids and an optional current user id. The no-argument
 * constructor defaults the role to Role.STUDENT and leaves the ids null. The two-argument
 * constructor leaves currentUserId null, and the three-argument one sets all three fields.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 查询老师或学生(用于分享学生的请求消息)
 */

public class QueryUserInfoRequest extends BasicReq {

    /**
     * teacher老师、 student学生
     */
    private String role;// teacher老师、 student学生
    /**
     * 用户id（老师id或学生id）
     */
    private long[] userId;
    /**
     * 返回红色字体的配置,根据是否我的用户，是否免费来控制
     */
    private Integer currentUserId;

    public interface Role {
        /**
         * 老师
         */
        String TEACHER = "teacher";
        /**
         * 学生
         */
        String STUDENT = "student";
    }

    public QueryUserInfoRequest() {
        role = Role.STUDENT;
    }

    public QueryUserInfoRequest(String role, long[] userId) {
        this.role = role;
        this.userId = userId;
        this.currentUserId = null;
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
     * These accessors are private, so from outside the class currentUserId can only be set through
     * the three-argument constructor.
     */
    private Integer getCurrentUserId() {
        return currentUserId;
    }

    private void setCurrentUserId(Integer currentUserId) {
        this.currentUserId = currentUserId;
    }
}
