/*
 * Response with a package-private groupCode, read and set through its getter and setter.
 */
package cn.briretix.yxt.http.api.response;

public class GroupInviteCodeResp extends BasicResp {
    String groupCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
