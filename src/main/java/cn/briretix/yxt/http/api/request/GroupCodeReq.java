/*
 * Holds one group code string, given at construction.
 */
package cn.briretix.yxt.http.api.request;

public class GroupCodeReq extends BasicReq {

    public String groupCode;

    public GroupCodeReq(String groupCode) {
        this.groupCode = groupCode;
    }
}
