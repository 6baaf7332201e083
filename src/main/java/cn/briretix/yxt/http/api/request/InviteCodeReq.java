/*
 * Holds one integer group id, given at construction.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 班级管理 学生
 */
public class InviteCodeReq extends BasicReq {


    public int groupId;

    public InviteCodeReq(int groupId) {
        this.groupId = groupId;
    }
}
