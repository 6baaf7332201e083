/*
 * Extends BasicResp with a private share type reachable through its getter and setter.
 */
package cn.briretix.yxt.http.api.response;

public class ShareToStudentResponse extends BasicResp {
    // 分享类型
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
