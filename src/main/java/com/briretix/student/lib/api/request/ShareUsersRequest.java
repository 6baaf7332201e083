/*
 * Wraps a single content id, set at construction and replaceable with setContentId, with no
 * getter.
 */
package com.briretix.student.lib.api.request;

public class ShareUsersRequest extends BasicReq {

    private String contentId;

    public ShareUsersRequest(String contentId) {
        this.contentId = contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
