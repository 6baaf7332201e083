/*
 * Response that exposes only a share type integer, through a getter and setter, plus the BasicResp
 * fields.
 */
package com.briretix.student.lib.api.response;

public class ShareToStudentResponse extends BasicResp{
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
