/*
 * Describes a share: a content id and title, user ids to add and to remove, a share type and a
 * content type. No getters are declared; values go in only through the constructors or setters.
 */
package com.briretix.student.lib.api.request;

public class ShareStudentRequest extends  BasicReq {

    private String contentId;
    private long[] delUserIds;
    private int shareType;
    private String title;
    private long[] userIds;
    private int contentType;

    /**
     * Presets shareType to 2; every other field stays at its default until a setter runs.
     */
    public ShareStudentRequest() {
        this.shareType = 2;
    }

    /**
     * Leaves contentType at 0, since only setContentType assigns it.
     */
    public ShareStudentRequest(String contentId, long[] delUserIds, int shareType, String title, long[] userIds) {
        this.contentId = contentId;
        this.delUserIds = delUserIds;
        this.shareType = shareType;
        this.title = title;
        this.userIds = userIds;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDelUserIds(long[] delUserIds) {
        this.delUserIds = delUserIds;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserIds(long[] userIds) {
        this.userIds = userIds;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
