/*
 * Holds one integer group id, given at construction.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 直播 预约列表 requestModel
 */
public class GroupListReq extends BasicReq {
    public int groupId;

    public GroupListReq(int groupId) {
        this.groupId = groupId;
    }


}
