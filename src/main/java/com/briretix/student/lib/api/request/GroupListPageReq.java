/*
 * Paging request for one group: groupId, pageStart and pageSize all come from the constructor,
 * while the private xx string starts empty and is reached through its getter and setter.
 */
package com.briretix.student.lib.api.request;

public class GroupListPageReq extends BasicReq{

    public int groupId;
    public int pageStart;
    public int pageSize;

    public GroupListPageReq(int groupId, int pageStart, int pageSize) {
        this.groupId = groupId;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
    }

    private String xx = "";

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }
}
